/*
 * Pages through a round's tricks one at a time, drawing the four played cards around a square and
 * labelling the trick's position and which side won it. The constructor rejects an empty list,
 * copies it and builds the layout, which starts on the last trick. The previous and next arrows
 * send 1 or 2 to result(), which moves trickIndex within bounds, redraws through showTrickAt and
 * cancels the hide so the dialog stays open. The close button carries no value and lets the dialog
 * hide. No ResultListener is notified and onDismiss does nothing, so Escape or Back simply hides
 * it.
 */
package dialog;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.StringBuilder;

import assets.Resources;
import game.cards.Trick;
import app.core.ActorUtils;
import app.core.SoundManager;
import deck.Card;
import game.GameApp;
import player.Seat;

public class TrickHistoryDialog extends GameDialog {

    // Bundle
    private I18NBundle bundle;

    // Assets
    private TextureAtlas atlas;

    // Table buttons
    private ImageButton prevButton;
    private ImageButton nextButton;
    private Group cardGroup;

    // Labels
    private Label indexLabel;
    private Label winnerLabel;

    // Card images by seat
    private Image northImage;
    private Image eastImage;
    private Image southImage;
    private Image westImage;

    /**
     * Index of the trick on screen, from 0 to tricks.size - 1; only showTrickAt changes it.
     */
    private int trickIndex;
    private Array<Trick> tricks;

    public TrickHistoryDialog(Array<Trick> tricks, Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);

        // An empty list would leave no trick for the first showTrickAt(tricks.size - 1) call to
        // show.
        if (tricks.size == 0) {
            throw new IllegalArgumentException("Trick history is empty!");
        }
        this.tricks = new Array<>(tricks);

        buildLayout();
    }

    /**
     * Both arrows come from the same two atlas regions. An align with the right bit set mirrors
     * them horizontally, so Align.right gives the next arrow and Align.left the previous one.
     */
    private ImageButton createNavButton(final TextureAtlas atlas, final int align) {
        final ImageButtonStyle style = new ImageButtonStyle();
        // The regions are wrapped in new TextureRegion objects, so flipping them does not alter
        // the shared atlas regions.
        final TextureRegion up = new TextureRegion(atlas.findRegion("navi_button_up"));
        final TextureRegion down = new TextureRegion(atlas.findRegion("navi_button_down"));

        if ((align & Align.right) != 0) {
            up.flip(true, false);
            down.flip(true, false);
        }
        style.up = new TextureRegionDrawable(up);
        style.down = new TextureRegionDrawable(down);

        return new ImageButton(style);
    }

    /**
     * Each seat has one reusable Image placed inside the 230 by 320 card group, with cards 115 by
     * 160. North and south are centred at x 57.5, which is (230 - 115) / 2, at the top (y 160) and
     * the bottom (y 0). West and east sit at x 0 and x 115, halfway up at y 80.
     */
    private Image positionImage(Seat position) {
        Image img = null;
        switch (position) {
            case NORTH:
                img = northImage;
                img.setPosition(57.5f, 160);
                break;
            case EAST:
                img = eastImage;
                img.setPosition(115, 80);
                break;
            case SOUTH:
                img = southImage;
                img.setPosition(57.5f, 0);
                break;
            case WEST:
                img = westImage;
                img.setPosition(0, 80);
                break;
        }
        return img;
    }

    private Group showTrick(Trick trick) {
        // Clearing first removes the previous trick's images, so a seat with no card in this trick
        // shows nothing.
        cardGroup.clear();
        for (ObjectMap.Entry<Seat, Card> entry : trick.cards.entries()) {
            final Image img = positionImage(entry.key);
            // Card art is looked up in the game screen atlas by the card's region name.
            img.setDrawable(new TextureRegionDrawable(atlas.findRegion(entry.value.regionName)));
            img.setSize(115, 160);
            cardGroup.addActor(img);
        }
        return cardGroup;
    }

    private void buildLayout() {
        final Resources resources = GameApp.instance.getResources();

        atlas = resources.get(R.gameScreen.atlas);
        bundle = resources.get(R.text.strings);
        Skin skin = getSkin();

        // Init actors
        cardGroup = new Group();
        // The labels and seat images are created once here and only refilled by later showTrickAt
        // and showTrick calls.
        indexLabel = new Label("", skin);
        winnerLabel = new Label("", skin);
        northImage = new Image();
        eastImage = new Image();
        southImage = new Image();
        westImage = new Image();

        final Table contentTable = getContentTable();
        contentTable.row().padTop(30).padBottom(30);
        contentTable.add(ActorUtils.createNamedLabel(bundle.get("game.dialog.history.title"), skin, "title"))
                .height(50);

        contentTable.row().padBottom(30);
        contentTable.add(indexLabel).height(40);

        final Table buttonTable = getButtonTable();
        // The arrows and the card group share one row of the button table, so the arrows go
        // through the dialog's button handling and reach result().
        buttonTable.row().pad(10).align(Align.center);
        buttonTable.add(prevButton = createNavButton(atlas, Align.left))
                .width(50).height(70);
        setObject(prevButton, 1);
        buttonTable.add(cardGroup)
                .width(230).height(320);
        buttonTable.add(nextButton = createNavButton(atlas, Align.right))
                .width(50).height(70);
        setObject(nextButton, 2);

        // colspan 3 lets the winner label and the close button span the arrow, card and arrow
        // columns.
        buttonTable.row().padTop(20).padBottom(30).colspan(3);
        buttonTable.add(winnerLabel).height(40);

        buttonTable.row().colspan(3);
        // No value is given, so this button calls result() with null.
        button(bundle.get("game.dialog.history.close"));

        showTrickAt(tricks.size - 1);
    }

    private void showTrickAt(int index) {
        trickIndex = index;

        // Show index label
        final StringBuilder stringBuilder = new StringBuilder();
        // The position is shown one-based; for example, the last of 8 tricks reads 8, then the
        // separator text, then 8.
        stringBuilder.append(index + 1).append(bundle.get("game.dialog.history.separtor"))
                .append(tricks.size);
        indexLabel.setText(stringBuilder.toString());

        // Show actual trick
        final Trick trick = tricks.get(index);

        // After the cards are drawn, the winner is worded from the south seat's side: a winner
        // opposing south reads as "they won", and any other as "we won".
        showTrick(trick);

        // Show winner label
        winnerLabel.setText(Seat.SOUTH.isOpponent(trick.winner)
                ? bundle.get("game.dialog.history.theywon")
                : bundle.get("game.dialog.history.wewon"));

        // Hide nav buttons at the ends
        prevButton.setVisible(index != 0);
        // Hiding the arrows at index 0 and at the last index stops paging past either end;
        // result() also clamps the index.
        nextButton.setVisible(index != tricks.size - 1);

        // Force relayout
        invalidate();
    }

    @Override
    public void onDismiss() {
        // do nothing
    }

    @Override
    protected void result(Object object) {
        SoundManager.instance.playSound(R.sound.click);
        if (!(object instanceof Integer)) {
            // Close button is hit
            return;
        }
        // A local copy is stepped and then handed to showTrickAt, which stores it back into the
        // field.
        int trickIndex = this.trickIndex;

        if ((Integer) object == 1) {
            if (trickIndex > 0) {
                --trickIndex;
            }
        } else {
            if (trickIndex < tricks.size - 1) {
                ++trickIndex;
            }
        }
        showTrickAt(trickIndex);
        // Without cancel(), the dialog would hide after each arrow press.
        cancel();
    }
}
