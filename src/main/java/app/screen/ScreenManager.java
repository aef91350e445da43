/*
 * Keeps one screen per factory and a stack of earlier factories for back navigation, held by an
 * app-wide singleton. showScreen looks the factory up in the cache, creating the screen on a miss,
 * then pushes the current factory onto history and hands the screen to the game. goBack pops
 * history, shows that screen and disposes the one it left. keyUp turns escape or back into goBack
 * unless the current screen handles the key. initialize must run before instance is used.
 */
package app.screen;

import app.game.MainGame;
import app.util.Validation;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

public final class ScreenManager extends InputAdapter implements Disposable{

    public static ScreenManager instance;

    private MainGame game;
    private ObjectMap<ScreenFactory<?>, Screen> screenCache;
    private Array<ScreenFactory<?>> history;
    private ScreenFactory<?> currentFactory;

    private ScreenManager(){
    }

    private void init(MainGame game){
        Validation.checkNotNull(game);
        this.game = game;
        this.screenCache = new ObjectMap<ScreenFactory<?>, Screen>(10);
        this.history = new Array<ScreenFactory<?>>();
    }

    public static void initialize(MainGame game){
        // Re-initializing first disposes every screen cached by the old instance.
        if(instance != null) disposeInstance();
        instance = new ScreenManager();
        instance.init(game);
    }

    public static void disposeInstance(){
        if(instance != null){
            instance.dispose();
            instance = null;
        }
    }

    @Override
    public void dispose(){
        ObjectMap.Values<Screen> screenIterator = screenCache.values();
        screenIterator.iterator();

        while(screenIterator.hasNext()){
            screenIterator.next().dispose();
        }

        // After this, showScreen throws IllegalStateException because game is null.
        this.game = null;
        this.screenCache.clear();
        this.screenCache = null;
        this.history.clear();
        this.history = null;
        this.currentFactory = null;
    }

    public <T> void setScreen(ScreenFactory<T> factory){
        showScreen(factory, null);
    }

    public <T> void showScreen(ScreenFactory<T> factory, T param){
        if(game == null) throw new IllegalStateException("Game instance is null");
        if(factory == null) throw new IllegalStateException("Game instance is null");

        // If a screen is already cached for the factory, it is returned as is and param is
        // ignored; param only reaches the factory when the screen is first created.
        Screen screen = getScreen(factory, param);

        // The first screen shown has no predecessor, so nothing is pushed. Showing the same
        // factory twice pushes it, and goBack then skips disposing it.
        if(currentFactory != null) history.add(currentFactory);
        currentFactory = factory;

        game.setScreen(screen);
    }

    public void goBack(){
        if(history.size > 0){
            ScreenFactory<?> oldFactory = currentFactory;
            ScreenFactory<?> previousFactory = history.pop();

            // A null param is passed. If the previous screen was disposed and removed earlier, a
            // new one is created with that null param.
            final Screen screen = getScreen(previousFactory, null);
            game.setScreen(screen);
            currentFactory = previousFactory;

            // The old screen is disposed only after the previous one has been passed to game.setScreen, so
            // the screen being disposed is no longer the one in use.
            if(oldFactory != previousFactory) disposeScreen(oldFactory);
        }
    }

    private <T> Screen getScreen(ScreenFactory<T> factory, T param){
        Screen screen = screenCache.get(factory);

        if(screen == null){
            screen = createScreen(factory, param);
            screenCache.put(factory, screen);
        }

        return screen;
    }

    private void disposeScreen(ScreenFactory<?> factory){
        // Removing the entry means the next request for this factory creates a new screen.
        if(screenCache.containsKey(factory)){
            Screen screen = screenCache.remove(factory);
            screen.dispose();
        }
    }

    private <T> Screen createScreen(ScreenFactory<T> factory, T param){
        return factory.create(game, param);
    }

    @Override
    public boolean keyUp(int keycode){
        // 111: escape, 4: back
        if(keycode == 111 || keycode == 4){
            // Every screen shown must be a BaseScreen or this cast fails. handleBack can do more than
            // answer: MenuScreen's version logs and calls Gdx.app.exit().
            BaseScreen screen = (BaseScreen)game.getScreen();
            // A true from handleBack means the screen dealt with the key, and false is returned
            // here. Otherwise goBack runs and the key is consumed.
            if(screen != null && !screen.handleBack()){
                goBack();
                return true;
            }
        }

        return false;
    }
}
