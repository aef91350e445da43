package app.screen;

import app.game.MainGame;
import app.util.Validation;

import c.b.a.o;

import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.w;

/**
 * Single-instance navigator that caches one screen per factory and keeps a history of factories
 * for goBack.
 */
public final class ScreenManager extends c.b.a.i implements com.badlogic.gdx.utils.i{

    public static ScreenManager instance;

    private MainGame game;
    private w<ScreenFactory<?>, o> screenCache;
    private a_2<ScreenFactory<?>> history;
    private ScreenFactory<?> currentFactory;

    private ScreenManager(){
    }

    private void init(MainGame game){
        Validation.checkNotNull(game);
        this.game = game;
        this.screenCache = new w<ScreenFactory<?>, o>(10);
        this.history = new a_2<ScreenFactory<?>>();
    }

    public static void initialize(MainGame game){
        // The old instance and its cached screens are disposed first.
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
        w.e<o> screenIterator = screenCache.g();
        screenIterator.iterator_2();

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

        o screen = getScreen(factory, param);

        // Moving forward keeps the screen left behind in the cache, since only goBack disposes.
        // Showing the same factory again pushes it again.
        if(currentFactory != null) history.add(currentFactory);
        currentFactory = factory;

        game.a(screen);
    }

    public void goBack(){
        if(history.b > 0){
            ScreenFactory<?> oldFactory = currentFactory;
            ScreenFactory<?> previousFactory = history.f();

            // The previous screen is taken from the cache with a null param. If it is no longer
            // cached, it is built anew without a param.
            final o screen = getScreen(previousFactory, null);
            game.a(screen);
            currentFactory = previousFactory;

            // The old screen is disposed only after the previous one has been passed to game.a, so
            // the screen being disposed is no longer the one in use.
            if(oldFactory != previousFactory) disposeScreen(oldFactory);
        }
    }

    private <T> o getScreen(ScreenFactory<T> factory, T param){
        // A cached screen is returned as is, and the new param is ignored.
        o screen = screenCache.b(factory);

        if(screen == null){
            screen = createScreen(factory, param);
            screenCache.a(factory, screen);
        }

        return screen;
    }

    private void disposeScreen(ScreenFactory<?> factory){
        if(screenCache.a(factory)){
            o screen = screenCache.remove(factory);
            screen.dispose();
        }
    }

    private <T> o createScreen(ScreenFactory<T> factory, T param){
        return factory.create(game, param);
    }

    @Override
    public boolean b(int keycode){
        // 111: escape, 4: back
        if(keycode == 111 || keycode == 4){
            // Every screen shown must be a BaseScreen or this cast fails. isModal can do more than
            // answer: MenuScreen's version logs and calls c.b.a.f.a.a().
            BaseScreen screen = (BaseScreen)game.c();
            if(screen != null && !screen.isModal()){
                goBack();
                return true;
            }
        }

        return false;
    }
}
