package app.core;

import com.badlogic.gdx.utils.Scaling;

import app.content.GameAssets;

import app.files.FileResolver;

import app.platform.Platform;

import app.resolvers.InternalResolver;
import app.resolvers.ResolutionResolver;

import app.view.GameViewport;

public final class Viewports {
	private static int currentValue() {
		return AdsManager.instance.getState();
	}

	/**
	 * Needs AdsManager initialized. With state 1, density 2 and aspect 0.5: 2 + 1 * 2 * 0.5 = 3.
	 */
	public static float computeScale(GameViewport v) {
		return 2F + (currentValue() * Platform.graphics.getDensity()) * getAspectRatio(v);
	}

	public static FileResolver createViewport() {
		return new ResolutionResolver(new InternalResolver(), GameAssets.SCREEN_SIZES);
	}

	/**
	 * Fill-scales the screen to cover 450x800 and returns the width. 1080x1920 gives 450 and
	 * 1200x1600 gives 600, so the result is never below 450.
	 */
	public static float getViewportScale() {
		return Scaling.fill.apply(Platform.graphics.getWidth(), Platform.graphics.getHeight(), 450, 800).x;
	}

	public static float getAspectRatio(GameViewport viewport) {
		return viewport.getScreenWidth() / viewport.getScreenHeight();
	}

	public static float getWidthRatio(ResolutionResolver.Resolution[] sizes) {
		return ResolutionResolver.choose(sizes).width / 450f;
	}
}
