/*
 * Defines a fixed set of keys, one per screen kind, and each key builds a new Screen for the game
 * when asked. The constructor is private, so the anonymous subclasses declared here are the only
 * instances. Since equals and hashCode are not overridden, ScreenManager compares these keys by
 * identity in its cache and stack.
 */
package app.screens;

import app.game.MainGame;
import app.screens2.ConsentScreen;
import app.tricks.engine.Deal;
import com.badlogic.gdx.Screen;

public abstract class ScreenFactory<T> {
  /**
   * Builds a MenuScreen; SplashScreen opens it once assets are loaded and consent is stored.
   */
  public static final ScreenFactory<Void> startup =
      new ScreenFactory<Void>() {
        @Override
        public Screen createScreen(MainGame game, Void settings) {
          return new MenuScreen(game);
        }
      };
  public static final ScreenFactory<Void> game =
      new ScreenFactory<Void>() {
        @Override
        public Screen createScreen(MainGame game, Void settings) {
          return new HowToPlayScreen(game);
        }
      };
  /**
   * The only factory that reads its settings, passing the Deal on to GameScreen.
   */
  public static final ScreenFactory<Deal> levelSelect =
      new ScreenFactory<Deal>() {
        @Override
        public Screen createScreen(MainGame game, Deal settings) {
          return new GameScreen(game, settings);
        }
      };
  public static final ScreenFactory<Void> settings =
      new ScreenFactory<Void>() {
        @Override
        public Screen createScreen(MainGame game, Void settings) {
          return new SettingsScreen(game);
        }
      };
  public static final ScreenFactory<Void> menu =
      new ScreenFactory<Void>() {
        @Override
        public Screen createScreen(MainGame game, Void settings) {
          return new CreditsScreen(game);
        }
      };
  public static final ScreenFactory<Void> options =
      new ScreenFactory<Void>() {
        @Override
        public Screen createScreen(MainGame game, Void settings) {
          return new LobbyScreen(game);
        }
      };
  /**
   * Both privacy and about build a ConsentScreen. Because they are separate keys, each one gets
   * its own cache entry in ScreenManager.
   */
  public static final ScreenFactory<Void> privacy =
      new ScreenFactory<Void>() {
        @Override
        public Screen createScreen(MainGame game, Void settings) {
          return new ConsentScreen(game);
        }
      };

  public static final ScreenFactory<Void> about =
	      new ScreenFactory<Void>() {
	        @Override
	        public Screen createScreen(MainGame game, Void settings) {
	          return new ConsentScreen(game);
	        }
	      };

  private ScreenFactory() {}

  /**
   * ScreenManager calls this only when no screen for the key is cached; settings is null when the
   * call comes through setScreen or popScreen.
   */
  public abstract Screen createScreen(MainGame game, T settings);
}
