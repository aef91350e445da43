package com.solbevo.omithetrumps.resources;

import java.util.Locale;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

import app.resources.ResourceKey;

/**
 * The game's resource keys: one key per asset that {@code game.Assets} registers.
 */
public final class R {

	public static final class bg {
		public static final ResourceKey<AtlasRegion> region = ResourceKey.of("bg.region", AtlasRegion.class);
	}

	public static final class menuScreen {
		public static final ResourceKey<TextureAtlas> atlas = ResourceKey.of("menuScreen.atlas", TextureAtlas.class);
		public static final ResourceKey<TextureRegion> logo = ResourceKey.of("menuScreen.logo", TextureRegion.class);
	}

	public static final class gameScreen {
		public static final ResourceKey<TextureAtlas> atlas = ResourceKey.of("gameScreen.atlas", TextureAtlas.class);
	}

	public static final class skin {
		public static final ResourceKey<Skin> gameSkin = ResourceKey.of("skin.gameSkin", Skin.class);
	}

	public static final class text {
		public static final ResourceKey<I18NBundle> bundle = ResourceKey.of("text.bundle", I18NBundle.class);
		public static final ResourceKey<String> howToPlay = ResourceKey.of("text.howToPlay", String.class);
		public static final ResourceKey<String> omiRules = ResourceKey.of("text.omiRules", String.class);
	}

	public static final class font {
		public static final ResourceKey<BitmapFont> big = ResourceKey.of("font.big", BitmapFont.class);
		public static final ResourceKey<BitmapFont> medium = ResourceKey.of("font.medium", BitmapFont.class);
		public static final ResourceKey<BitmapFont> small = ResourceKey.of("font.small", BitmapFont.class);
	}

	public static final class sound {
		public static final ResourceKey<Sound> buttonClick = ResourceKey.of("sound.buttonClick", Sound.class);
		public static final ResourceKey<Sound> cardPlay = ResourceKey.of("sound.cardPlay", Sound.class);
		public static final ResourceKey<Sound> clearTable = ResourceKey.of("sound.clearTable", Sound.class);
		public static final ResourceKey<Sound> shuffle = ResourceKey.of("sound.shuffle", Sound.class);
		public static final ResourceKey<Sound> win = ResourceKey.of("sound.win", Sound.class);
		public static final ResourceKey<Sound> lost = ResourceKey.of("sound.lost", Sound.class);
	}

	public static final class locale {
		public static final Locale defaultLocale = Locale.ENGLISH;
	}

	private R() {
	}
}
