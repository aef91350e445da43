/*
 * Shows the current trump suit in a 55 by 85 group: one prebuilt suit image fills the top 60
 * pixels above a fixed label.
 */
package app.game.actor;

import game.cards.Suit;
import app.core.ActorUtils;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

public class TrumpPanel extends Group {
    ObjectMap<Suit, Image> suitImages;
    Label label;

    public TrumpPanel(
    TextureAtlas atlas, Label.LabelStyle labelStyle, I18NBundle i18n) {
        setSize(55, 85);

        suitImages = new ObjectMap<>(4);

        label = new Label("", labelStyle);
        label.setAlignment(Align.center);
        label.setText(i18n.get("game.trump"));
        ActorUtils.centerActor(label, 27.5f, 10);

        for (Suit suit : Suit.values()) {
            Image suitImageView = new Image(atlas.findRegion(suit.regionName));
            suitImageView.setSize(55, 60);
            suitImages.put(suit, suitImageView);
        }
    }

    public void showSuit(Suit suit) {
        // Clearing first leaves only the chosen image and the label, so a previous trump is
        // replaced rather than stacked.
        clearChildren();
        Image trump = suitImages.get(suit);
        trump.setPosition(0, 25);
        addActor(trump);
        addActor(label);
    }

    public void clearSuit() {
        // Group.clear also drops the panel's actions and listeners, not just its children.
        clear();
    }
}
