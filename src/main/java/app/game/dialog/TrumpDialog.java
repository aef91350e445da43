/*
 * Lets the player pick a trump suit from four image buttons and then confirm it. buildUi lays the
 * suit buttons out in a 2x2 grid, each mapped through addSuitButton to its Suit, and adds a
 * disabled select button mapped to true. Picking a suit reaches result, which stores it, enables
 * select and cancels the hide. Pressing select calls the registered SuitListener with the stored
 * suit and lets the dialog close. Back throws instead of closing.
 */
package app.game.dialog;

import game.Assets;
import app.resources.ResourceSource;
import app.core.SoundManager;
import app.core.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import game.cards.Suit;

/** Lets the player select the trump suit. */
public class TrumpDialog extends GameDialog {
	//--------------------------------------------------------------------------------------------------------------------

	/** Selected trump suit. */
	private Suit selectedSuit;

	/** Button to close the dialogd. */
	private TextButton selectButton;

	/**
	 * When null, confirming closes the dialog without passing the suit on.
	 */
	private SuitListener suitListener;

	//--------------------------------------------------------------------------------------------------------------------

	public TrumpDialog(Skin skin, String styleName) {
		super("", skin, styleName);
		cancelable = false;

		// Create UI elements.
		buildUi();
	}

	//--------------------------------------------------------------------------------------------------------------------

	public Cell<Button> addSuitButton(Button button, Object object) {
		// Puts the button in the button table, where the dialog's click handling looks for it.
		// setObject ties each click to the given object for result.
		Cell<Button> cell = getButtonTable().add(button);
		setObject(button, object);
		return cell;
	}

	//--------------------------------------------------------------------------------------------------------------------

	@Override protected void result(Object object) {
		if (object instanceof Suit) {
			selectedSuit = (Suit)object;
			// cancel() keeps the dialog open after a suit click; clicking another suit just
			// replaces selectedSuit.
			selectButton.setDisabled(false);
			cancel();
		} else {
			// Only the select button lands here, because its object is true and not a Suit.
			SoundManager.instance.playSound(R.sound.buttonClick);
			if (suitListener != null) {
				suitListener.onSuitSelected(selectedSuit);
			}
		}
	}

	//--------------------------------------------------------------------------------------------------------------------

	@Override public void onBack() {
		// Never close trump selection dialog.
		throw new IllegalStateException("Should not force hide Trump selection dialog!");
	}

	//--------------------------------------------------------------------------------------------------------------------

	private void buildUi() {
		ResourceSource store = Assets.instance.getStore();
		I18NBundle bundle = store.get(R.text.bundle);
		TextureAtlas atlas = store.get(R.gameScreen.atlas);
		Skin skin = getSkin();

		// Content
		Table table = getContentTable();
		table.row().padTop(30).padBottom(30);
		table.add(ActorUtils.createSkinLabel(bundle.get("game.dialog.trump.title"), skin)).height(50);

		// Buttons
		Button btn1 = createSuitButton(Suit.DIAMONDS.regionName, atlas);
		Button btn2 = createSuitButton(Suit.CLUBS.regionName, atlas);
		Button btn3 = createSuitButton(Suit.HEARTS.regionName, atlas);
		Button btn4 = createSuitButton(Suit.SPADES.regionName, atlas);

		// Building the group links the four buttons so at most one stays checked. The buttons keep
		// the group, so this local is not read again.
		@SuppressWarnings("unused")
		ButtonGroup<Button> group = new ButtonGroup<Button>(btn1, btn2, btn3, btn4);
		table = getButtonTable();

		// Simple 2x2 grid of buttons.
		table.row().uniform();
		// Clubs and Diamonds fill the top row, and Hearts and Spades the bottom. Right then left
		// alignment pulls each pair toward the middle.
		addSuitButton(btn2, Suit.CLUBS).width(65).height(70).align(Align.right);
		addSuitButton(btn1, Suit.DIAMONDS).width(65).height(70).align(Align.left);

		table.row().uniform();
		addSuitButton(btn3, Suit.HEARTS).width(65).height(70).align(Align.right);
		addSuitButton(btn4, Suit.SPADES).width(65).height(70).align(Align.left);

		// Submit choice and close dialog.
		selectButton = new TextButton(bundle.get("game.dialog.select"), skin);
		selectButton.setDisabled(true);  // not enabled until suit is selected
		// colspan(2) centres the select button under both grid columns.
		table.row().padTop(30).colspan(2);
		// true is the object result receives from this button; it reaches the listener branch once
		// the button is enabled.
		button(selectButton, true);
	}

	//--------------------------------------------------------------------------------------------------------------------

	private Button createSuitButton(String suitName, TextureAtlas atlas) {
		ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		// Region names are the suit's regionName followed by _button_up or _button_down.
		style.up = new TextureRegionDrawable(atlas.findRegion(suitName + "_button_up"));
		style.down = new TextureRegionDrawable(atlas.findRegion(suitName + "_button_down"));
		// Using the down image for checked keeps the picked suit looking pressed while the group
		// holds it checked.
		style.checked = style.down;
		return new ImageButton(style);
	}

	//--------------------------------------------------------------------------------------------------------------------

	public void setSuitListener(SuitListener listener) {
		// Replaces any earlier listener, so only one is called.
		this.suitListener = listener;
	}

	//--------------------------------------------------------------------------------------------------------------------

	public interface SuitListener {
		//----------------------------------------------------------------------------------------------------------------

		void onSuitSelected(Suit suit);

		//----------------------------------------------------------------------------------------------------------------

	}

	//--------------------------------------------------------------------------------------------------------------------

}

//----------------------------------------------------------------------------------------------------------------------

// EOF
