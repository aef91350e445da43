/*
 * Small helpers for placing actors, attaching click listeners and building labels.
 */
package app.util2;

import app.ui.CopyOnClickListener;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class WidgetUtils {

    public static void centerAt(Actor actor, float x, float y) {
        // Uses the actor's current size, so size it first; a 100x40 actor centred at (200, 300)
        // ends up at (150, 280).
        actor.setPosition(x - actor.getWidth() / 2, y - actor.getHeight() / 2);
    }

    public static void centerAt(Actor actor, Vector2 position) {
        centerAt(actor, position.x, position.y);
    }

    /**
     * Returns the same actor so the call can wrap a constructor inline.
     */
    public static <T extends Actor> T withClickSound(T actor, String sound) {
        actor.addListener(new CopyOnClickListener(sound));
        return actor;
    }

    public static Label createLabel(String text, Skin skin) {
        return new Label(text, skin);
    }

    public static Label createLabel(String text, Skin skin, String style) {
        return new Label(text, skin, style);
    }

    public static Label createLabel(String text, Label.LabelStyle style) {
        return new Label(text, style);
    }

    /**
     * A label with empty text serves as a layout spacer.
     */
    public static Actor createEmptyLabel(Skin skin) {
        return createLabel("", skin);
    }

}
