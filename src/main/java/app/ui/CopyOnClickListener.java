/*
 * Scene2d click listener that, on each click, asks Gdx.net to open the text given at construction
 * as a URI.
 */
package app.ui;

import app.util.Validation;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class CopyOnClickListener extends ClickListener {

    private String text;

    public CopyOnClickListener(String text) {
        // Null text fails at construction rather than on click.
        Validation.checkNotNull(text);
        this.text = text;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.net.openURI(text);
    }

}
