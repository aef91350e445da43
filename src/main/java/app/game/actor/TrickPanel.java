/*
 * Builds a scene2d panel showing a player's trick count, arranged by bits of layout. Bit 4 gives a
 * 245 by 45 bar holding only a background and the count. Otherwise a face image and a background
 * carry a title and the count, side by side when bit 2 is set and stacked vertically when it is
 * not, with bit 8 choosing the background's rotation. initialize creates everything once;
 * setTricks then only rewrites the count label, and showSuit and hideSuit add and remove one
 * shared suit icon.
 */
package app.game.actor;

import game.cards.Suit;
import app.core.ActorUtils;
import app.resources.ResourceSource;
import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;

public class TrickPanel extends Group {
    private String title;
    private String faceRegion;
    // bit flags selecting the panel arrangement
    private int layout;
    private ResourceSource assets;

    private Image faceImage;
    private Image backImage;
    private Label countLabel;
    private String prefix;
    private Image suitIcon;
    private Label.LabelStyle labelStyle;
    ObjectMap<Suit, Image> suitIcons;

    public TrickPanel(int layout, ResourceSource assets) {
        // An empty title and face region suit a layout with bit 4 set, where neither is read.
        this("", "", layout, assets);
    }

    public TrickPanel(String title, String faceRegion, int layout, ResourceSource assets) {
        this.title = title;
        this.faceRegion = faceRegion;
        this.layout = layout;
        this.assets = assets;
        initialize();
    }

    private void layoutMe() {
        setSize(245, 45);

        // The background was sized 245 by 45 in initialize and left at 0,0, so it covers the
        // panel. It is added first so that it draws beneath the label, which is centred at half
        // the panel size.
        countLabel = new Label(prefix + "0", labelStyle);
        countLabel.setAlignment(Align.center);

        ActorUtils.centerActor(countLabel, 122.5f, 22.5f);

        addActor(backImage);
        addActor(countLabel);
    }

    private void layoutTwoCards() {
        setSize(175, 100);

        ActorUtils.centerActor(backImage, 87.5f, 50);
        // The 75-wide face centred at x 52.5 spans 15 to 90, leaving a right column at x 132.5 for
        // the title above the count.
        ActorUtils.centerActor(faceImage, 52.5f, 50);

        Label titleLabel = new Label(title, labelStyle);
        titleLabel.setAlignment(Align.center);

        ActorUtils.centerActor(titleLabel, 132.5f, 67);

        countLabel = new Label(prefix + "0", labelStyle);
        countLabel.setAlignment(Align.center);

        ActorUtils.centerActor(countLabel, 132.5f, 33);

        addActor(backImage);
        addActor(faceImage);
        addActor(titleLabel);
        addActor(countLabel);
    }

    private void layoutVertical() {
        setSize(100, 175);

        // The 175 by 100 background has its origin at its centre, so a quarter turn in either
        // direction fits it to this 100 by 175 panel.
        if ((layout & 8) != 0)
            backImage.setRotation(90);
        else
            backImage.setRotation(-90);
        
        ActorUtils.centerActor(backImage, 50, 87.5f);

        ActorUtils.centerActor(faceImage, 50, 93);

        Label titleLabel = new Label(title, labelStyle);
        titleLabel.setAlignment(Align.center);

        ActorUtils.centerActor(titleLabel, 50, 155);

        countLabel = new Label(prefix + "0", labelStyle);
        countLabel.setAlignment(Align.center);

        ActorUtils.centerActor(countLabel, 50, 22);

        addActor(backImage);
        addActor(faceImage);
        addActor(titleLabel);
        addActor(countLabel);
    }

    private void initialize() {
        TextureAtlas atlas = assets.get(R.gameScreen.atlas);
        Skin skin = assets.get(R.skin.gameSkin);
        I18NBundle bundle = assets.get(R.text.bundle);

        suitIcons = new ObjectMap<>(4);
        
        labelStyle = skin.get(Label.LabelStyle.class);
        prefix = bundle.get("game.trickswon") + " ";

        suitIcon = new Image();
        for (Suit suit : Suit.values()) {
            Image icon = new Image(atlas.findRegion("" + suit.regionName + "_small"));
            icon.setSize(18, 20);
            suitIcons.put(suit, icon);
        }
        
        // Bit 4 is tested before bit 2, so a layout with both set gets the single bar and
        // faceImage stays null.
        if ((layout & 4) != 0) {
            backImage = new Image(atlas.findRegion("me_back"));
            backImage.setSize(245, 45);

            layoutMe();
        }
        else {
            faceImage = new Image(atlas.findRegion(faceRegion));
            
            backImage = new Image(atlas.findRegion("player_back"));
            backImage.setSize(175, 100);
            backImage.setOrigin(Align.center);

            faceImage.setSize(75, 100);

            if ((layout & 2) != 0)
                layoutTwoCards();
            else
                layoutVertical();
        }
    }

    public void setTricks(int tricks) {
        // prefix already ends in a space, so 3 tricks shows the bundle text, then a space, then 3.
        countLabel.setText(prefix + tricks);
    }

    public void showSuit(Suit suit) {
        Image icon = suitIcon;
        // Removing and then re-adding puts the icon last among the children, so it draws on top.
        removeActor(icon);
        icon.setDrawable(suitIcons.get(suit).getDrawable());
        
        // Bit 2 is checked before bit 4 here, so a layout with both set places the icon at 15, 0.
        if ((layout & 2) != 0)
            icon.setPosition(15, 0);
        else if ((layout & 4) != 0)
            icon.setPosition(50, 7.5f);
        else
            icon.setPosition(12.5f, 43);

        icon.setSize(18, 20);
        addActor(icon);
        // Five pulses, each 0.2 s up to 1.3 by 1.2 and 0.5 s back, run 3.5 s in total.
        icon.addAction(Actions.repeat(5, Actions.sequence(
            Actions.scaleTo(1.3f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.5f))));
    }

    public void hideSuit() {
        removeActor(suitIcon);
    }
}
