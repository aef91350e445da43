/*
 * Loads the game's atlases, fonts, skin, sounds, texts and translation bundle and keeps them in a
 * ResourceManager for lookup by key. create builds the single instance and initAssets queues every
 * file on the AssetManager; the caller then polls update until it returns true, and only after
 * that may loadAll pull the finished assets into the registry. applyStyles points the skin's
 * styles at the generated fonts and a theme-dependent title colour, and runs again whenever the
 * locale, background theme or font scale changes. dispose releases the AssetManager and with it
 * every asset it loaded.
 */
package game;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader.I18NBundleParameter;
import com.badlogic.gdx.assets.loaders.SkinLoader.SkinParameter;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver.Resolution;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;

import app.core.GamePreferences;
import app.core.Logger;
import app.core.Viewports;

import app.resources.font.FontLoader;

import app.locale.LocaleManager;

import app.resources.ResourceSource;
import app.resources.ResourceManager;

import java.util.Locale;

/**
 * Registered as the AssetManager's error listener in initAssets, so load failures reach the error
 * method instead of being thrown by the manager.
 */
public class Assets implements Disposable, AssetErrorListener {
	private static final String TAG = "a";

	//SINGLETON
	public static Assets instance;

	//RESOLUTION
	public static final Resolution[] SCREEN_SIZES = new Resolution[]{
																	  new Resolution(225, 400, "ld"), new Resolution(337, 600, "md"),
																	  new Resolution(450, 800, "md"), new Resolution(585, 1040, "hd"),
																	  new Resolution(720, 1280, "hd")};

	/**
	 * Width ratio taken from Viewports once in initAssets; inverseScale is its reciprocal, so a
	 * scale of 0.5 gives 2.
	 */
	public float scale = 1f;
	public float inverseScale = 1;

	private AssetManager loader;
	private ResourceManager registry;
	private ResolutionFileResolver resolver;

	private Assets() {
	}

	/**
	 * The region kept is the one named by the theme in GamePreferences, and its name later decides
	 * the title colour.
	 */
	private void loadBackgroundAtlas() {
		TextureAtlas bgAtlas = loader.get("data/bg.atlas", TextureAtlas.class);
		applyLinearFilter(bgAtlas);
		registry.put(R.bg.region, bgAtlas.findRegion(GamePreferences.instance.theme));
	}

	private void loadFonts() {
		registry.put(R.font.big, loader.get("data/boogaloo-big.fnt", BitmapFont.class));
		registry.put(R.font.medium, loader.get("data/boogaloo-med.fnt", BitmapFont.class));
		registry.put(R.font.small, loader.get("data/boogaloo-sml.fnt", BitmapFont.class));
	}

	private void loadGameScreenAtlas() {
		TextureAtlas gameScreenAtlas = loader.get("data/game_screen.atlas", TextureAtlas.class);
		applyLinearFilter(gameScreenAtlas);
		registry.put(R.gameScreen.atlas, gameScreenAtlas);
	}

	/**
	 * Only the logo region is kept from the splash atlas, while the whole menu atlas is stored.
	 */
	private void loadMenuScreenAtlas() {
		TextureAtlas splashAtlas = loader.get("data/splash_screen.atlas", TextureAtlas.class);
		TextureAtlas menuAtlas = loader.get("data/menu_screen.atlas", TextureAtlas.class);
		applyLinearFilter(splashAtlas);
		applyLinearFilter(menuAtlas);
		registry.put(R.menuScreen.logo, splashAtlas.findRegion("logo"));
		registry.put(R.menuScreen.atlas, menuAtlas);
	}

	/**
	 * Read straight from internal files as UTF-8 on the calling thread, outside the AssetManager,
	 * so these texts need no queueing in initAssets.
	 */
	private void loadTexts() {
		registry.put(R.text.howToPlay, Gdx.files.internal("data/text/how_to_play.txt").readString("UTF-8"));
		registry.put(R.text.omiRules, Gdx.files.internal("data/text/omi_rules.txt").readString("UTF-8"));
	}

	/**
	 * The atlas is filtered here because the skin draws its regions from it, as named by the
	 * SkinParameter in initAssets. Styles are applied at once, so the fonts and background region
	 * must already be in the registry.
	 */
	private void loadSkin() {
		applyLinearFilter(loader.get("data/gameSkin.atlas", TextureAtlas.class));
		Skin s = loader.get("data/gameSkin.json", Skin.class);
		registry.put(R.skin.gameSkin, s);
		applyStyles(s);
	}

	private void loadSounds() {
		//load sounds
		registry.put(R.sound.buttonClick, loader.get("data/sound/button_click.wav", Sound.class));
		registry.put(R.sound.cardPlay, loader.get("data/sound/card_play.wav", Sound.class));
		registry.put(R.sound.clearTable, loader.get("data/sound/clear_table.wav", Sound.class));
		registry.put(R.sound.shuffle, loader.get("data/sound/shuffle.wav", Sound.class));
		registry.put(R.sound.win, loader.get("data/sound/win.wav", Sound.class));
		registry.put(R.sound.lost, loader.get("data/sound/lost.wav", Sound.class));
	}

	/**
	 * AssetManager.get throws if the bundle is not loaded, so this runs only after loading has
	 * finished or after finishLoading in reloadLocale.
	 */
	private void loadBundle() {
		registry.put(R.text.bundle, loader.get("data/text/TextBundle", I18NBundle.class));
	}

	/**
	 * Unloads the old bundle and queues a new one with the locale LocaleManager now holds;
	 * finishLoading blocks until it is ready so loadBundle can fetch it, and styles are applied
	 * again afterwards.
	 */
	private void reloadLocale(Locale locale) {
		loader.unload("data/text/TextBundle");
		loader.load("data/text/TextBundle", I18NBundle.class, createBundleParameter());
		loader.finishLoading();
		loadBundle();

		applyStyles(registry.get(R.skin.gameSkin));
	}

	/**
	 * Sets both the minification and magnification filters of every page texture in the atlas to
	 * linear, so scaled regions are smoothed.
	 */
	public static void applyLinearFilter(TextureAtlas atlas) {
		for (Texture t : atlas.getTextures()) {
			t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		}
	}

	/**
	 * Big font for titles, medium for buttons and the medium label, small for fields, plain labels
	 * and links. Each skin.get call throws if the skin lacks that style.
	 */
	private void applyStyles(Skin skin) {
		Color titleColor = getTitleColor();

		BitmapFont big = registry.get(R.font.big);
		BitmapFont med = registry.get(R.font.medium);
		BitmapFont sml = registry.get(R.font.small);

		WindowStyle windowStyle = skin.get(WindowStyle.class);
		windowStyle.titleFont = big;
		windowStyle.titleFontColor = titleColor;

		skin.get(TextFieldStyle.class).font = sml;

		skin.get(TextButtonStyle.class).font = med;

		skin.get(LabelStyle.class).font = sml;

		LabelStyle titleStyle = skin.get("title", LabelStyle.class);
		titleStyle.font = big;
		titleStyle.fontColor = titleColor;

		skin.get("medium", LabelStyle.class).font = med;

		LabelStyle linkStyle = skin.get("link", LabelStyle.class);
		linkStyle.font = sml;
		linkStyle.fontColor = Color.CYAN;
	}

	private void applyResolution(Resolution[] resolutions) {
		scale = Viewports.getWidthRatio(resolutions);
		inverseScale = 1 / scale;
	}

	/**
	 * Does nothing when no instance exists; afterwards instance stays null until create runs
	 * again.
	 */
	public static void disposeInstance() {
		if (instance != null) {
			instance.dispose();
			instance = null;
		}
	}

	/** Creates a font parameter with the viewport scale applied */
	private FontLoader.FontParameter createFontParameter(String ref, String file, int size) {
		// FreeType settings: the given pixel size, a black shadow offset by one pixel on each
		// axis, and linear filtering for the glyph textures.
		FreeTypeFontParameter param = new FreeTypeFontParameter();
		param.size = size;
		param.shadowColor = Color.BLACK;
		param.shadowOffsetX = 1;
		param.shadowOffsetY = 1;
		param.magFilter = param.minFilter = TextureFilter.Linear;

		FontLoader.FontParameter fontParam = new FontLoader.FontParameter();
		fontParam.fontName = ref;
		fontParam.fontFile = file;
		// The world width is copied when the font is queued, so this parameter keeps that
		// value.
		fontParam.scale = Viewports.getWorldWidth();
		fontParam.fontParams = param;
		return fontParam;
	}

	private I18NBundleParameter createBundleParameter() {
		return new I18NBundleParameter(LocaleManager.getCurrentLocale(), "UTF-8");
	}

	/**
	 * Any earlier instance is disposed first, which also disposes the AssetManager it held.
	 */
	public static void create(AssetManager loader) {
		if (instance != null) {
			disposeInstance();
		}
		instance = new Assets();
		instance.initAssets(loader);
	}

	/**
	 * Background and fonts go in before loadSkin, because applying styles reads the background
	 * region for the title colour and all three fonts. The final reloadLocale replaces the bundle
	 * just fetched by loadBundle with one reloaded for the current locale.
	 */
	public void loadAll() {
		loadBackgroundAtlas();
		loadBundle();
		loadFonts();
		loadSkin();
		loadSounds();

		loadGameScreenAtlas();
		loadMenuScreenAtlas();
		loadTexts();

		reloadLocale(LocaleManager.getCurrentLocale());
	}

	/**
	 * The atlas object is the one already filtered at load, so only the region lookup is redone;
	 * styles are reapplied so the title colour follows the theme, e.g. the blue theme turns titles
	 * cyan.
	 */
	public void reloadBackground() {
		TextureAtlas bgAtlas = loader.get("data/bg.atlas", TextureAtlas.class);
		registry.put(R.bg.region, bgAtlas.findRegion(GamePreferences.instance.theme));

		applyStyles(registry.get(R.skin.gameSkin));
	}

	/**
	 * Scales the three fonts in place through their font data, so every style holding these font
	 * objects draws at the new scale.
	 */
	public void setFontScale(float scale) {
		Logger.infof(TAG, "Font scale = %f", scale);

		registry.get(R.font.big, R.locale.defaultLocale).getData().setScale(scale);
		registry.get(R.font.medium, R.locale.defaultLocale).getData().setScale(scale);
		registry.get(R.font.small, R.locale.defaultLocale).getData().setScale(scale);

		applyStyles(registry.get(R.skin.gameSkin));
	}

	/**
	 * An unchanged locale skips the unload and blocking reload. LocaleManager is updated before
	 * reloadLocale because the new bundle parameter reads the locale from there.
	 */
	public void setLocale(Locale loc) {
		if (!LocaleManager.getCurrentLocale().equals(loc)) {
			LocaleManager.setCurrentLocale(loc);
			reloadLocale(loc);
		}
	}

	/**
	 * Advances queued loading by one step and returns true once every queued asset is done; it
	 * must keep being called until then.
	 */
	public boolean update() {
		return loader.update();
	}

	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		Gdx.app.error(Assets.class.getSimpleName(), asset.fileName + " not found", throwable);
	}

	/**
	 * Disposing the AssetManager disposes every asset it loaded; with the fields nulled, any later
	 * use of this instance throws NullPointerException.
	 */
	@Override
	public void dispose() {
		Logger.info(TAG, "Assets disposed");
		registry.clear();
		registry = null;
		loader.dispose();
		loader = null;
		resolver = null;
	}

	public ResourceSource getStore() {
		return registry;
	}

	/**
	 * Maps the background region's name to a colour: blue gives cyan, red gives pink, and green or
	 * any other name gives chartreuse.
	 */
	public Color getTitleColor() {
		Color titleColor = Color.CHARTREUSE;
		String theme = registry.get(R.bg.region).name;
		if (!theme.equals("green")) {
			if (theme.equals("blue")) {
				titleColor = Color.CYAN;
			} else if (theme.equals("red")) {
				titleColor = Color.PINK;
			}
		}
		return titleColor;
	}

	/**
	 * Loaders are replaced before any file is queued, so every atlas goes through the resolution
	 * resolver and every font through FontLoader.
	 */
	public void initAssets(AssetManager loader) {
		Logger.info(TAG, "Assets initialized");
		this.loader = loader;
		this.registry = new ResourceManager();
		// The resolver picks one entry of SCREEN_SIZES from the screen size and looks for each
		// atlas under the folder named by its suffix; two pairs of entries share the md and hd
		// suffixes, so each pair loads the same files.
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), SCREEN_SIZES);
		applyResolution(SCREEN_SIZES);

		this.loader.setErrorListener(this);

		this.loader.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
		this.loader.setLoader(BitmapFont.class, new FontLoader(new InternalFileHandleResolver()));

		this.loader.load("data/gameSkin.atlas", TextureAtlas.class);
		this.loader.load("data/bg.atlas", TextureAtlas.class);
		this.loader.load("data/game_screen.atlas", TextureAtlas.class);
		this.loader.load("data/menu_screen.atlas", TextureAtlas.class);
		this.loader.load("data/splash_screen.atlas", TextureAtlas.class);

		// The skin takes its regions from gameSkin.atlas, queued above under the same path.
		this.loader.load("data/gameSkin.json", Skin.class, new SkinParameter("data/gameSkin.atlas"));
		this.loader.load("data/text/TextBundle", I18NBundle.class, createBundleParameter());
		// All three fonts are generated from one TrueType file, at sizes 35, 30 and 26.
		this.loader.load("data/boogaloo-big.fnt", BitmapFont.class,
				createFontParameter("boogaloo", "data/fonts/boogaloo.ttf", 35));

		this.loader.load("data/boogaloo-med.fnt", BitmapFont.class,
				createFontParameter("boogaloo", "data/fonts/boogaloo.ttf", 30));

		this.loader.load("data/boogaloo-sml.fnt", BitmapFont.class,
				createFontParameter("boogaloo", "data/fonts/boogaloo.ttf", 26));

		// Sounds use the AssetManager's default loader, not the resolution resolver.
		this.loader.load("data/sound/button_click.wav", Sound.class);
		this.loader.load("data/sound/card_play.wav", Sound.class);
		this.loader.load("data/sound/clear_table.wav", Sound.class);
		this.loader.load("data/sound/shuffle.wav", Sound.class);
		this.loader.load("data/sound/win.wav", Sound.class);
		this.loader.load("data/sound/lost.wav", Sound.class);
	}
}
