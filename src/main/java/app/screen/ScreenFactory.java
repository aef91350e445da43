/*
 * Names each screen the app can show as a singleton factory constant that builds a fresh screen
 * instance on request. T is the parameter a screen needs: Void for screens built from the game
 * alone, Deal for the game screen. ScreenManager uses these constants as keys for its screen cache
 * and its back history.
 */
package app.screen;

import app.game.MainGame;
import app.tricks.engine.Deal;

import com.badlogic.gdx.Screen;

public abstract class ScreenFactory<T>{

    /**
     * The private constructor allows subclasses only inside this class, so the constants below are
     * the only factories. Being anonymous classes, they compare by identity as map keys.
     */
    private ScreenFactory(){
    }

    public abstract Screen create(MainGame game, T param);

    public static final ScreenFactory<Void> menuFactory = new ScreenFactory<Void>(){

        @Override
        public Screen create(MainGame game, Void param){
            return new MenuScreen(game);
        }
    };

    public static final ScreenFactory<Void> settingsFactory = new ScreenFactory<Void>(){

        @Override
        public Screen create(MainGame game, Void param){
            return new SettingsScreen(game);
        }
    };

    public static final ScreenFactory<Void> lobbyFactory = new ScreenFactory<Void>(){

        @Override
        public Screen create(MainGame game, Void param){
            return new LobbyScreen(game);
        }
    };

    public static final ScreenFactory<Deal> gameFactory = new ScreenFactory<Deal>(){

        @Override
        public Screen create(MainGame game, Deal param){
            return new GameScreen(game, param);
        }
    };

    public static final ScreenFactory<Void> helpFactory = new ScreenFactory<Void>(){

        @Override
        public Screen create(MainGame game, Void param){
            return new CreditsScreen(game);
        }
    };

    public static final ScreenFactory<Void> aboutFactory = new ScreenFactory<Void>(){

        @Override
        public Screen create(MainGame game, Void param){
            return new HowToPlayScreen(game);
        }
    };
}
