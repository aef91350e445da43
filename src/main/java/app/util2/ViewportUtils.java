/*
 * Size and scale helpers built around a 450x800 design size, plus a resolution-aware file
 * resolver.
 */
package app.util2;

import app.game.assets.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class ViewportUtils {

    public static float scaleFor(ResolutionFileResolver.Resolution resolutions[]) {
        // For example, a chosen portrait width of 900 gives 2.
        return ResolutionFileResolver.choose(resolutions).portraitWidth / 450f;
    }

    public static float aspectOf(Viewport viewport) {
        // World units per screen pixel: a world of 450 over a screen of 900 gives 0.5.
        return viewport.getWorldWidth() / viewport.getScreenWidth();
    }

    /**
     * Scales the 450x800 design size to fill the screen.
     */
    public static float designScale() {
        // Scales the screen size uniformly until it covers 450x800 and returns the width;
        // 1200x1920 scales by 0.4167 to a width of 500.
        return Scaling.fill.apply(
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(),
                450f, 800f).x;
    }

    public static FileHandleResolver createLoader() {
        return new ResolutionFileResolver(new InternalFileHandleResolver(), Assets.resolutions);
    }

    public static float computeButtonSize(Viewport viewport) {
        float ratio = aspectOf(viewport);
        // For example, bucket 50, density 2 and ratio 0.5 give 50·2·0.5+2 = 52.
        return densityBucket() * Gdx.graphics.getDensity() * ratio + 2;
    }

    private static int densityBucket() {
        float density = Gdx.graphics.getDensity();
        // Display height in density-independent units; 1920/3 = 640 is at most 720, so it gives
        // 50.
        return (int) (Gdx.graphics.getDisplayMode().height / density) <= 720 ? 50 : 90;
    }

}
