/*
 * Wraps a libGDX AssetManager as a single shared instance that loads the game's atlases, skin,
 * text bundle, fonts and sounds, then files them into a ResourceManager keyed by R constants. The
 * call order is: setup queues everything through load, the caller calls update until it returns
 * true, and collectAssets copies the loaded assets into the store and restyles the skin. After
 * that, getStore, getThemeColor, updateBackground, setFontScale and setLocale read and change that
 * store. setLocale reloads the bundle synchronously, and every restyle reassigns the fonts and the
 * background-driven accent color to the skin styles.
 */
package app.game.assets;

import app.locale.LocaleManager;
import app.resources.ResourceManager;
import app.core.resource.ResourceProvider;
import app.core.resource.font.TtfFontLoader;
import app.util2.GamePreferences;
import app.util2.Log2;
import app.game.util.ResolutionUtil;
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

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Disposable;

import java.util.Iterator;
import java.util.Locale;

public class Assets implements Disposable, AssetErrorListener
{
	private static final String TAG = "a";

	/**
	 * Each entry gives a width, a height and a folder name. ResolutionFileResolver picks one by
	 * screen size to find atlas files, and ResolutionUtil.scaleFor derives fontScale from the same
	 * array; "md" and "hd" each appear twice.
	 */
	public static final Resolution resolutions[] =
	{
		new Resolution(225,  400, "ld"),
		new Resolution(337,  600, "md"),
		new Resolution(450,  800, "md"),
		new Resolution(585, 1040, "hd"),
		new Resolution(720, 1280, "hd"),
	};

	// singleton: prevent instantiation from other classes
	private Assets()
	{
	}

	/**
	 * Null until setup runs and again after destroy.
	 */
	public static Assets	instance;

	/** Resource Manager */
	private ResourceManager	store;

	private AssetManager		manager;
	/**
	 * Used only by the TextureAtlas loader, so fonts, sounds and the skin JSON resolve through
	 * plain internal paths.
	 */
	private ResolutionFileResolver				loader;

	/**
	 * Set once in load from the resolution table; setFontScale scales the fonts directly and
	 * leaves this field unchanged.
	 */
	public float				fontScale = 1;

	/**
	 * Store the loaded text bundle
	 */
	private void loadBundle() {
		I18NBundle			bundle;

		// AssetManager.get throws if the asset has not finished loading, so this runs only after
		// update has returned true or finishLoading has run.
		bundle = this.manager.get("data/text/TextBundle", I18NBundle.class);
		this.store.put(R.text.Bundle, bundle);
	}

	// convenience functions
	public static void setup(AssetManager manager )
	{
		// Replacing an existing instance disposes it first, and that also disposes the
		// AssetManager it held.
		if ( Assets.instance != null )
			Assets.destroy();
		Assets.instance = new Assets();
		Assets.instance.load( manager );
	}

	public static void destroy()
	{
		if ( Assets.instance != null )
		{
			Assets.instance.dispose();
			Assets.instance = null;
		}
	}

	private I18NBundleParameter createBundleParameters()
	{
		// The locale is read when this is called, so reloadBundle uses whatever
		// LocaleManager.setCurrentLocale stored just before.
		return new I18NBundleParameter(LocaleManager.getCurrentLocale(), "UTF-8");
	}

	private void loadBackground()
	{
		TextureAtlas atlas = this.manager.get("data/bg.atlas", TextureAtlas.class);
		setLinearFilter(atlas);
		// The region is chosen by the background name saved in preferences; getThemeColor later
		// compares this region's name.
		this.store.put(R.bg.Image, atlas.findRegion(GamePreferences.instance.background));
	}

	private void loadFonts()
	{
		this.store.put(R.font.Big, this.manager.get("data/boogaloo-big.fnt", BitmapFont.class));
		this.store.put(R.font.Medium, this.manager.get("data/boogaloo-med.fnt", BitmapFont.class));
		this.store.put(R.font.Small, this.manager.get("data/boogaloo-sml.fnt", BitmapFont.class));
	}

	private void loadGameScreen()
	{
		TextureAtlas atlas = this.manager.get("data/game_screen.atlas", TextureAtlas.class);
		setLinearFilter(atlas);
		this.store.put(R.gameScreen.Atlas, atlas);
	}

	private void loadMenuScreen()
	{
		TextureAtlas splashAtlas = this.manager.get("data/splash_screen.atlas", TextureAtlas.class);
		TextureAtlas menuAtlas = this.manager.get("data/menu_screen.atlas", TextureAtlas.class);
		setLinearFilter(splashAtlas);
		setLinearFilter(menuAtlas);
		this.store.put(R.menuScreen.Logo, splashAtlas.findRegion("logo"));
		this.store.put(R.menuScreen.Atlas, menuAtlas);
	}

	private void loadTexts()
	{
		this.store.put(R.text.HowToPlay, Gdx.files.internal("data/text/how_to_play.txt").readString("UTF-8"));
		this.store.put(R.text.OmiRules, Gdx.files.internal("data/text/omi_rules.txt").readString("UTF-8"));
	}

	private void loadSkin()
	{
		// The skin was loaded against this atlas through SkinParameter, so filtering it here
		// smooths the skin's drawables as well.
		setLinearFilter(this.manager.get("data/gameSkin.atlas", TextureAtlas.class));
		Skin skin = this.manager.get("data/gameSkin.json", Skin.class);
		this.store.put(R.skin.UI, skin);
		applySkinStyles(skin);
	}

	private void loadSounds()
	{
		this.store.put(R.sound.ButtonClick, this.manager.get("data/sound/button_click.wav", Sound.class));
		this.store.put(R.sound.CardPlay, this.manager.get("data/sound/card_play.wav", Sound.class));
		this.store.put(R.sound.ClearTable, this.manager.get("data/sound/clear_table.wav", Sound.class));
		this.store.put(R.sound.Shuffle, this.manager.get("data/sound/shuffle.wav", Sound.class));
		this.store.put(R.sound.Win, this.manager.get("data/sound/win.wav", Sound.class));
		this.store.put(R.sound.Lost, this.manager.get("data/sound/lost.wav", Sound.class));
	}

	/**
	 * Register the loaders and queue all assets for loading
	 */
	public void load(AssetManager manager)
	{
		// Only queues work: nothing is usable until update reports completion and collectAssets
		// has run.
		Log2.log(TAG, "Assets initialized");
		this.manager = manager;
		this.store = new ResourceManager();
		this.loader = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		initFontScale(resolutions);
		// This registers this instance as the listener whose error(descriptor, throwable) reports
		// assets that fail to load.
		this.manager.setErrorListener(this);
		// Loaders must be registered before the matching load calls below, or the manager would
		// use its default loaders for these types.
		this.manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(this.loader));
		this.manager.setLoader(BitmapFont.class, new TtfFontLoader(new InternalFileHandleResolver()));
		this.manager.load("data/gameSkin.atlas", TextureAtlas.class);
		this.manager.load("data/bg.atlas", TextureAtlas.class);
		this.manager.load("data/game_screen.atlas", TextureAtlas.class);
		this.manager.load("data/menu_screen.atlas", TextureAtlas.class);
		this.manager.load("data/splash_screen.atlas", TextureAtlas.class);
		// The SkinParameter names the atlas the skin takes its regions from, so that atlas is
		// queued first.
		this.manager.load("data/gameSkin.json", Skin.class, new SkinParameter("data/gameSkin.atlas"));
		this.manager.load("data/text/TextBundle", I18NBundle.class, createBundleParameters());
		// The big, medium and small fonts are all generated from one TTF at sizes 35, 30 and 26.
		this.manager.load("data/boogaloo-big.fnt", BitmapFont.class, fontParameters("boogaloo", "data/fonts/boogaloo.ttf", 35));
		this.manager.load("data/boogaloo-med.fnt", BitmapFont.class, fontParameters("boogaloo", "data/fonts/boogaloo.ttf", 30));
		this.manager.load("data/boogaloo-sml.fnt", BitmapFont.class, fontParameters("boogaloo", "data/fonts/boogaloo.ttf", 26));
		this.manager.load("data/sound/button_click.wav", Sound.class);
		this.manager.load("data/sound/card_play.wav", Sound.class);
		this.manager.load("data/sound/clear_table.wav", Sound.class);
		this.manager.load("data/sound/shuffle.wav", Sound.class);
		this.manager.load("data/sound/win.wav", Sound.class);
		this.manager.load("data/sound/lost.wav", Sound.class);
	}

	@Override
	public void dispose()
	{
		Log2.log(TAG, "Assets disposed");
		// Clears the store first; disposing the manager then unloads every asset it owns, so this
		// instance cannot be used again.
		this.store.clear();
		this.store = null;
		this.manager.dispose();
		this.manager = null;
		this.loader = null;
	}

	public ResourceProvider getStore()
	{
		return this.store;
	}

	/**
	 * Pick the accent color matching the current background
	 */
	public Color getThemeColor()
	{
		// Chartreuse is the fallback for any background name other than the three matched below.
		Color color = Color.CHARTREUSE;
		String background = this.store.get(R.bg.Image).name;
		if (background.equals("green")) {
			color = Color.CHARTREUSE;
		} else if (background.equals("blue")) {
			color = Color.CYAN;
		} else if (background.equals("red")) {
			color = Color.PINK;
		}
		return color;
	}

	/**
	 * Put the loaded assets into the resource store
	 */
	public void collectAssets()
	{
		// Order matters: the background and fonts must be in the store before loadSkin, because
		// applySkinStyles reads the theme color and all three fonts.
		loadBackground();
		loadBundle();
		loadFonts();
		loadSkin();
		loadSounds();
		loadGameScreen();
		loadMenuScreen();
		loadTexts();
		// Reloads the bundle for the current locale and restyles the skin once more.
		reloadBundle(LocaleManager.getCurrentLocale());
	}

	public void updateBackground()
	{
		TextureAtlas atlas = this.manager.get("data/bg.atlas", TextureAtlas.class);
		// The atlas was already filtered during collectAssets, so only the region is swapped;
		// restyling afterwards picks up the new accent color.
		this.store.put(R.bg.Image, atlas.findRegion(GamePreferences.instance.background));
		applySkinStyles(this.store.get(R.skin.UI));
	}

	public boolean update()
	{
		// Loads a step of the queue and returns true once every queued asset is loaded, so it is
		// called repeatedly, for example once per frame.
		return this.manager.update();
	}

	private void reloadBundle(Locale locale)
	{
		// The bundle is unloaded and queued again because its locale is fixed by the parameter at
		// load time; finishLoading then blocks until the new bundle is ready.
		this.manager.unload("data/text/TextBundle");
		this.manager.load("data/text/TextBundle", I18NBundle.class, createBundleParameters());
		this.manager.finishLoading();
		loadBundle();
		applySkinStyles(this.store.get(R.skin.UI));
	}

	public void setFontScale(float scale)
	{
		Log2.log(TAG, "Font scale = %f", scale);
		// Scaling changes each font's shared data, after which the skin styles are reassigned to
		// the same three fonts.
		this.store.get(R.font.Big, R.locale.English).getData().setScale(scale);
		this.store.get(R.font.Medium, R.locale.English).getData().setScale(scale);
		this.store.get(R.font.Small, R.locale.English).getData().setScale(scale);
		applySkinStyles(this.store.get(R.skin.UI));
	}

	private void initFontScale(Resolution[] resolutions)
	{
		this.fontScale = ResolutionUtil.scaleFor(resolutions);
	}

	private TtfFontLoader.Parameters fontParameters(String fontName, String fontFile, int size)
	{
		FreeTypeFontParameter generatorParams = new FreeTypeFontParameter();
		generatorParams.size = size;
		generatorParams.shadowColor = Color.BLACK;
		generatorParams.shadowOffsetX = 1;
		generatorParams.shadowOffsetY = 1;
		// Linear filtering for both magnification and minification, matching the atlases filtered
		// in setLinearFilter.
		generatorParams.magFilter = generatorParams.minFilter = TextureFilter.Linear;
		TtfFontLoader.Parameters parameters = new TtfFontLoader.Parameters();
		parameters.fontName = fontName;
		parameters.fontFile = fontFile;
		parameters.resolution = ResolutionUtil.currentResolution();
		parameters.generatorParameters = generatorParams;
		return parameters;
	}

	/**
	 * Assign the loaded fonts and theme color to the skin styles
	 */
	private void applySkinStyles(Skin skin)
	{
		// Assumes the background and all three fonts are already in the store, as collectAssets
		// arranges.
		Color color = getThemeColor();
		BitmapFont bigFont = this.store.get(R.font.Big);
		BitmapFont mediumFont = this.store.get(R.font.Medium);
		BitmapFont smallFont = this.store.get(R.font.Small);
		// skin.get without a name returns the "default" style; the "title", "medium" and "link"
		// styles must exist in the skin JSON, or get throws.
		Window.WindowStyle windowStyle = skin.get(Window.WindowStyle.class);
		windowStyle.titleFont = bigFont;
		windowStyle.titleFontColor = color;
		skin.get(TextField.TextFieldStyle.class).font = smallFont;
		skin.get(TextButton.TextButtonStyle.class).font = mediumFont;
		skin.get(Label.LabelStyle.class).font = smallFont;
		Label.LabelStyle titleStyle = skin.get("title", Label.LabelStyle.class);
		titleStyle.font = bigFont;
		titleStyle.fontColor = color;
		skin.get("medium", Label.LabelStyle.class).font = mediumFont;
		Label.LabelStyle linkStyle = skin.get("link", Label.LabelStyle.class);
		linkStyle.font = smallFont;
		// Links stay cyan whatever the theme, so with the blue background they match the title
		// color.
		linkStyle.fontColor = Color.CYAN;
	}

	public void setLocale(Locale locale)
	{
		// Does nothing when the requested locale is already current, which avoids a blocking
		// reload.
		if (!LocaleManager.getCurrentLocale().equals(locale)) {
			LocaleManager.setCurrentLocale(locale);
			reloadBundle(locale);
		}
	}

	@Override
	public void error(AssetDescriptor descriptor, Throwable throwable)
	{
		// Any load failure is logged as "not found" with its cause, whatever the actual reason.
		Gdx.app.error(Assets.class.getSimpleName(), descriptor.fileName + " not found", throwable);
	}

	public static void setLinearFilter(TextureAtlas atlas)
	{
		// Covers every page texture of the atlas, so multi-page atlases are filtered completely.
		Iterator iterator = atlas.getTextures().iterator();
		while (iterator.hasNext()) {
			GLTexture texture = (Texture) iterator.next();
			TextureFilter filter = TextureFilter.Linear;
			texture.setFilter(filter, filter);
		}
	}
}
