package app.util2;

import app.game.assets.Assets;

import c.b.a.q.g.p.d_2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.v0.b_2;

public final class ViewportUtils {

    public static float scaleFor(ResolutionFileResolver.Resolution resolutions[]) {
        return ResolutionFileResolver.choose(resolutions).a / 450f;
    }

    public static float aspectOf(b_2 viewport) {
        return viewport.k() / viewport.f();
    }

    /**
     * Scales the 450x800 design size to fill the screen.
     */
    public static float designScale() {
        return Scaling.fill.apply(
                Gdx.b.getWidth(),
                Gdx.b.getHeight(),
                450f, 800f).a;
    }

    public static FileHandleResolver createLoader() {
        return new ResolutionFileResolver(new d_2(), Assets.resolutions);
    }

    public static float computeButtonSize(b_2 viewport) {
        float ratio = aspectOf(viewport);
        return densityBucket() * Gdx.b.a() * ratio + 2;
    }

    private static int densityBucket() {
        float density = Gdx.b.a();
        return (int) (Gdx.b.f().b / density) <= 720 ? 50 : 90;
    }

}
