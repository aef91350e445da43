package app.game;

import anim.AnimatedAccessor;
import anim.GameStateStore;

import com.solbevo.omithetrumps.resources.R$locale;
import com.badlogic.gdx.graphics.g2d.k_2;

import graphics.Camera2D;
import graphics.GameWorld;

import app.tween.TweenEngine;

import app.screens.BaseScreen;
import app.screens.ScreenManager;
import app.screens.SplashScreen;

import app.core.AdsManager;
import app.core.GamePreferences;
import app.core.Logger;
import app.core.SoundManager;

import app.screens2.ConsentPrefs;

import common.Guard;

import config.GameConfig;

import dialog.DialogManager;

import engine.AppScreen;
import engine.BaseGame;
import engine.InputRouter;
import engine.Services;

import game.Assets;

import i18n.Translations;

import loading.AssetLoader;

import platform.AppInfo;

import ui.AnimatedElement;

import viewport.GameViewport;
import viewport.ScaledViewport;

public class MainGame extends BaseGame {

	private static final String TAG = "a";

	private GameWorld world;
	public ConsentPrefs inputProcessor;
	public k_2 batch;
	public GameStateStore sceneManager;
	public GameViewport viewport;
	public Camera2D assets;
	public GameConfig config;

	public MainGame(GameConfig config){
		Guard.notNull(config);
		this.config = config;
		if (AppInfo.tracker != null) AppInfo.tracker.log(TAG, "Construct");
	}

	private void registerSerializers(){
		TweenEngine.setWaypointsLimit(10);
		TweenEngine.setCombinedAttributesLimit(2);
		TweenEngine.registerAccessor(AnimatedElement.class, new AnimatedAccessor());
	}

	@Override
	public void resize(int width, int height) {
		// The viewport is updated first, so later resize handlers see the new size.
		viewport.update(width, height, true);
		DialogManager.instance.clickAt(width, height);
		super.resize(width, height);
	}

	@Override
	public void create() {
		Logger.info(TAG, "Creating game");
		if (AppInfo.tracker != null) AppInfo.tracker.log(TAG, "Create");

		world = new GameWorld();
		batch = new k_2();
		assets = new Camera2D();
		// World size is fixed at 450 by 800 units. Resize only rescales it.
		viewport = new ScaledViewport(450f, 800f, assets);
		Services.input.setCatchBackKey(true);
		GamePreferences.initialize();
		Translations.load(R$locale.strings);
		// Preferences must be initialized and strings loaded before the saved locale can be
		// applied.
		Translations.setLocale(GamePreferences.instance.locale);
		inputProcessor = new ConsentPrefs();
		Assets.create(new AssetLoader());
		DialogManager.create();
		AdsManager.init(config);
		sceneManager = new GameStateStore();
		registerSerializers();
		// ScreenManager and DialogManager must exist before setScreen, which reads both instances
		// when it builds the input chain.
		ScreenManager.create(this);
		this.setScreen(new SplashScreen(this));
	}

	@Override
	public void render() {
		float deltaTime = Services.graphics.getDeltaTime();
		// Scene state advances before super.render draws the frame. Dialog layout runs after it.
		sceneManager.update(deltaTime);
		super.render();
		DialogManager.instance.updateLayout(deltaTime);
	}

	@Override
	public void dispose() {
		Logger.info(TAG, "Disposing game");
		if (AppInfo.tracker != null) AppInfo.tracker.log(TAG, "Dispose");
		Services.input.setCatchBackKey(false);
		super.dispose();
		batch.dispose();
		AdsManager.dispose();
		Assets.disposeInstance();
		ScreenManager.disposeInstance();
		GamePreferences.releaseInstance();
		SoundManager.dispose();
		DialogManager.disposeInstance();
	}

	@Override
	public void setScreen(AppScreen screen) {
		super.setScreen(screen);
		// A null screen leaves the previous input processor in place.
		if (screen != null) {
			// Processors are added in this order: dialogs first, then ScreenManager, then the
			// screen's stage. Every non-null screen must be a BaseScreen, or the cast fails.
			InputRouter multiplexer = new InputRouter();
			multiplexer.addProcessor(DialogManager.instance.getController());
			multiplexer.addProcessor(ScreenManager.instance);
			multiplexer.addProcessor(((BaseScreen) screen).getStage());
			Services.input.setInputProcessor(multiplexer);
		}
		Logger.info(TAG, "Setting screen: " + (screen != null ? screen.getClass().getSimpleName() : "null"));
	}

	@Override
	public void pause() {
		super.pause();
		Logger.info(TAG, "Pausing game");
	}

	@Override
	public void resume() {
		super.resume();
		Logger.info(TAG, "Resuming game");
	}

}
