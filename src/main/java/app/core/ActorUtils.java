/*
 * Static helpers for scene2d actors: they attach a CopyOnClickListener holding a given string,
 * create labels from a skin or a style, and position an actor so that its center lies on a point.
 * Each add method returns the actor passed in, so calls can be chained.
 */
package app.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import com.badlogic.gdx.math.Vector2;

import app.ui.CopyOnClickListener;

public class ActorUtils {
  public static <T extends Actor> T addLinkListener(T actor, String url) {
    actor.addListener(new CopyOnClickListener(url));
    return actor;
  }

  public static Actor createEmptyLabel(Skin skin) {
    return createSkinLabel("", skin);
  }

  public static Label createLabel(String text, Label.LabelStyle style) {
    return new Label(text, style);
  }

  public static Label createSkinLabel(String text, Skin skin) {
    return new Label(text, skin);
  }

  public static Label createNamedLabel(String text, Skin skin, String styleName) {
    return new Label(text, skin, styleName);
  }

  public static void centerActor(Actor actor, float x, float y) {
    // The position is the actor's lower-left corner, so half the size is subtracted. A 100x40
    // actor centered on (200, 300) is placed at (150, 280).
    actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
  }

  public static void centerActorAt(Actor actor, Vector2 pos) {
    ActorUtils.centerActor(actor, pos.x, pos.y);
  }
}
