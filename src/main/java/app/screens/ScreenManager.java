/*
 * Keeps one live manager that switches the game between screens built from ScreenFactory keys. It
 * caches one Screen per key and keeps a stack of earlier keys for going back. create must run
 * before any other call. pushScreen reuses a cached screen or builds one, while popScreen returns
 * to the previous key and disposes the screen being left. As an input processor, it turns Escape
 * or Back into a pop.
 */
package app.screens;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

import app.game.MainGame;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import app.util.Validation;

public final class ScreenManager extends InputAdapter implements Disposable {
  public static ScreenManager instance = null;
  private MainGame game;
  private ObjectMap<ScreenFactory<?>, Screen> screenCache;
  private Array<ScreenFactory<?>> screenStack;
  private ScreenFactory<?> currentKey;

  private ScreenManager() {}

  private <T> Screen instantiate(ScreenFactory<T> key, T config) {
    return key.createScreen(game, config);
  }

  public static void disposeInstance() {
    if (instance != null) {
      instance.dispose();
      instance = null;
    }
  }

  private void disposeScreen(ScreenFactory<?> key) {
    if (screenCache.containsKey(key)) {
      screenCache.remove(key).dispose();
    }
  }

  /**
   * The settings are used only the first time a key is seen; later calls return the cached screen
   * and ignore them.
   */
  private <T> Screen getOrCreateScreen(ScreenFactory<T> key, T settings) {
    Screen screen = screenCache.get(key);
    if (screen == null) {
      screen = instantiate(key, settings);
      screenCache.put(key, screen);
    }
    return screen;
  }

  private void init(MainGame game) {
    Validation.checkNotNull(game);
    this.game = game;
    screenCache = new ObjectMap<>(10);
    screenStack = new Array<>();
  }

  public static void create(MainGame game) {
    if (instance != null) {
      disposeInstance();
    }
    instance = new ScreenManager();
    instance.init(game);
  }

  /**
   * Example: pushing A and then B gives stack [A] with B current. Popping shows A from the cache,
   * makes it current, and disposes B, removing it from the cache. When the stack is empty, nothing
   * happens.
   */
  public void popScreen() {
    if (screenStack.size > 0) {
      ScreenFactory<?> prevKey = currentKey;
      ScreenFactory<?> nextKey = screenStack.pop();
      Screen screen = getOrCreateScreen(nextKey, null);
      game.setScreen(screen);
      currentKey = nextKey;
      // If the same key was pushed twice, both entries share one cached screen, so that screen is
      // kept rather than disposed.
      if (prevKey != nextKey) disposeScreen(prevKey);
    }
  }

  public <T> void setScreen(ScreenFactory<T> key) {
    pushScreen(key, null);
  }

  public <T> void pushScreen(ScreenFactory<T> key, T settings) {
    if (game == null) {
      throw new IllegalStateException("Game instance is null");
    }
    if (key == null) {
      throw new IllegalStateException("Game instance is null");
    }
    Screen nextScreen = getOrCreateScreen(key, settings);
    // The first screen pushed has no predecessor, so it becomes the bottom of the stack, and
    // popping from it does nothing.
    if (currentKey != null) {
      screenStack.add(currentKey);
    }
    currentKey = key;
    game.setScreen(nextScreen);
  }

  @Override
  public void dispose() {
    for (Screen screen : screenCache.values()) {
      screen.dispose();
    }
    game = null;
    screenCache.clear();
    screenCache = null;
    screenStack.clear();
    screenStack = null;
    currentKey = null;
  }

  @Override
  public boolean keyUp(int keycode) {
    if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
      // The current screen is cast to BaseScreen. The pop happens only when handleBack returns
      // false, and only then is the key reported as handled.
      BaseScreen screen = (BaseScreen) game.getScreen();
      if (screen != null && !screen.handleBack()) {
        popScreen();
        return true;
      }
    }
    return false;
  }
}
