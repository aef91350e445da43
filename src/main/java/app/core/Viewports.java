/*
 * Derives screen-based sizes for layout. These are a world width fitted to a 450x800 design size,
 * a banner height scaled by density and aspect ratio, and a resolver and width ratio based on the
 * Assets.SCREEN_SIZES resolutions.
 */
package app.core;

import com.badlogic.gdx.utils.Scaling;

import game.Assets;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;

import com.badlogic.gdx.utils.viewport.Viewport;

public final class Viewports {
	private static int getBannerHeightDp() {
		return AdsManager.instance.getBannerHeight();
	}

	/**
	 * Needs AdsManager initialized. With a banner height of 1, density 2 and aspect 0.5: 2 + 1 * 2 * 0.5 = 3.
	 */
	public static float getBannerHeight(Viewport v) {
		return 2F + (getBannerHeightDp() * Gdx.graphics.getDensity()) * getAspectRatio(v);
	}

	public static FileHandleResolver createResolver() {
		return new ResolutionFileResolver(new InternalFileHandleResolver(), Assets.SCREEN_SIZES);
	}

	public static float getWorldWidth() {
		// Scaling.fill uses the larger of the two scale factors. A 1200x1600 screen gives
		// max(0.375, 0.5) = 0.5 and a width of 600, while 1080x1920 gives exactly 450.
		return Scaling.fill.apply(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 450, 800).x;
	}

	public static float getAspectRatio(Viewport viewport) {
		// The cast forces float division, so a 1080x1920 screen gives 0.5625 rather than 0.
		return (float) viewport.getScreenWidth() / viewport.getScreenHeight();
	}

	public static float getWidthRatio(ResolutionFileResolver.Resolution[] sizes) {
		// The chosen resolution's portrait width is measured against the 450 design width; a width
		// of 900 gives 2.
		return ResolutionFileResolver.choose(sizes).portraitWidth / 450f;
	}
}
