/*
 * Trump picker with four suit buttons in a 2 by 2 grid, where a ButtonGroup keeps at most one
 * checked, plus a Select button that stays disabled until a suit is clicked. Clicking a suit
 * stores it in selectedSuit and keeps the dialog open. Clicking Select passes that suit to the
 * TrumpListener and lets the dialog hide. Escape and Back are turned off, so Select is the only
 * way the dialog closes.
 */
package dialog;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

import assets.Resources;
import app.core.ActorUtils;
import app.core.SoundManager;
import deck.Suit;
import game.GameApp;

public class TrumpSelectDialog extends GameDialog {

    public interface TrumpListener {
        void onTrumpSelected(Suit suit);
    }

    private Suit selectedSuit;

    private TextButton selectButton;
    private TrumpListener trumpListener;

    public TrumpSelectDialog(Skin skin, String windowStyleName) {
        super("", skin, windowStyleName);
        // With backEnabled false, DialogManager's keyUp leaves this dialog alone and never calls
        // onDismiss on it.
        backEnabled = false;

        buildLayout();
    }

    private Button createSuitButton(String suitName, TextureAtlas atlas) {
        final ImageButtonStyle style = new ImageButtonStyle();
        style.up = new TextureRegionDrawable(atlas.findRegion(suitName + "_button_up"));
        // The down and checked states share the pressed image, so the picked suit keeps looking
        // pressed after release.
        style.down = style.checked
                = new TextureRegionDrawable(atlas.findRegion(suitName + "_button_down"));
        return new ImageButton(style);
    }

    private void buildLayout() {
        final Resources resources = GameApp.instance.getResources();
        final I18NBundle bundle = resources.get(R.text.strings);
        final TextureAtlas atlas = resources.get(R.gameScreen.atlas);
        final Skin skin = getSkin();

        final Table contentTable = getContentTable();
        contentTable.row().padTop(30).padBottom(30);
        contentTable.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.trump.title"), skin))
                .height(50);

        final Button diamondsButton = createSuitButton(Suit.DIAMONDS.regionName, atlas);
        final Button clubsButton = createSuitButton(Suit.CLUBS.regionName, atlas);
        final Button heartsButton = createSuitButton(Suit.HEARTS.regionName, atlas);
        final Button spadesButton = createSuitButton(Suit.SPADES.regionName, atlas);
        // The group needs no field, because adding the buttons registers it with each of them.
        new ButtonGroup<>(diamondsButton, clubsButton, heartsButton,
                spadesButton);

        final Table buttonTable = getButtonTable();
        buttonTable.row().uniform();
        // Left-column cells align right and right-column cells align left, so each pair of suits
        // meets in the middle.
        addSuitButton(clubsButton, Suit.CLUBS)
                .width(65).height(70)
                .align(Align.right);
        addSuitButton(diamondsButton, Suit.DIAMONDS)
                .width(65).height(70)
                .align(Align.left);
        buttonTable.row().uniform();
        addSuitButton(heartsButton, Suit.HEARTS)
                .width(65).height(70)
                .align(Align.right);
        addSuitButton(spadesButton, Suit.SPADES)
                .width(65).height(70)
                .align(Align.left);

        selectButton = new TextButton(bundle.get("game.dialog.select"), skin);
        selectButton.setDisabled(true);

        buttonTable.row().padTop(30).colspan(2);
        // Boolean.TRUE only has to differ from a Suit, since result() treats any value that is not
        // a Suit as Select.
        button(selectButton, Boolean.TRUE);
    }

    @Override
    public void onDismiss() {
        // Only reached if something bypasses the backEnabled check, since this dialog must end
        // with a chosen suit.
        throw new IllegalStateException("Should not force hide Trump selection dialog!");
    }

    /**
     * Binds the Suit as the button's result object, so clicking the button calls result() with
     * that Suit; the returned cell lets the caller set size and alignment.
     */
    public Cell<Button> addSuitButton(Button button, Object object) {
        final Cell<Button> cell = getButtonTable().add(button);
        setObject(button, object);
        return cell;
    }

    /**
     * @param l the listener to set
     */
    public void setListener(TrumpListener l) {
        // Sets trumpListener only. This class never notifies the inherited ResultListener.
        trumpListener = l;
    }

    @Override
    protected void result(Object object) {
        // Suit clicks play no click sound here; only Select does.
        if (object instanceof Suit) {
            selectedSuit = (Suit) object;
            selectButton.setDisabled(false);
            // cancel() keeps the dialog open, so the player can still switch suits.
            cancel();
        } else {
            SoundManager.instance.playSound(R.sound.click);
            if (trumpListener != null) {
                // Select stays disabled until a suit click, so selectedSuit is already set by the
                // time this runs.
                trumpListener.onTrumpSelected(selectedSuit);
            }
        }
    }
}
