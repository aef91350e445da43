/*
 * Shows one trick of a round at a time, with arrow buttons to step between tricks. The constructor
 * copies the list, and buildUi creates all actors once, then opens on the last trick. showTrick is
 * the only place trickIndex changes: it rewrites the counter, redraws the cards through
 * renderTrick and seatImage, sets the winner text and hides any arrow that has nowhere to go.
 * result moves the index by one within bounds and calls cancel so the dialog stays open. The close
 * button carries no object, so it only plays the sound before the dialog hides.
 */
package app.game.dialog;

import app.bot.Seat;
import game.Assets;
import app.resources.ResourceSource;
import app.tricks.engine.Trick;
import app.core.SoundManager;
import app.core.ActorUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.solbevo.omithetrumps.resources.R;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.ObjectMap;
import game.cards.Card;

/** Shows all tricks of the current round. */
public class TrickHistoryDialog extends GameDialog {
	//--------------------------------------------------------------------------------------------------------------------

	private Array<Trick> trickHistory;

	/**
	 * Card and arrow regions come from this atlas. It is set in buildUi and read again by
	 * renderTrick on every redraw.
	 */
	private TextureAtlas atlas;
	/**
	 * Kept for showTrick's counter and winner texts.
	 */
	private I18NBundle bundle;

	private Label counterLabel;
	/**
	 * Cleared and refilled on each showTrick; its children are the reused seat images, placed
	 * inside a 230 by 320 cell.
	 */
	private Group trickArea;
	private Label resultLabel;

	/**
	 * One Image per seat, created once and reused; renderTrick swaps only the drawable.
	 */
	private Image southImage;
	private Image eastImage;
	private Image northImage;
	private Image westImage;

	private ImageButton prevButton;
	private ImageButton nextButton;

	/**
	 * Index of the trick on screen, from 0 to size - 1; only showTrick writes it.
	 */
	private int trickIndex;

	//--------------------------------------------------------------------------------------------------------------------

	public TrickHistoryDialog(Array<Trick> trickHistory, Skin skin, String styleName) {
		super("", skin, styleName);
		// buildUi starts at index size - 1 and showTrick reads that entry, so a size of 0 is rejected
		// before any UI is built.
		if (trickHistory.size == 0) {
			throw new IllegalArgumentException("Trick history is empty!");
		}
		this.trickHistory = new Array<Trick>(trickHistory);
		buildUi();
	}

	//--------------------------------------------------------------------------------------------------------------------

	@Override protected void result(Object object) {
		SoundManager.instance.playSound(R.sound.buttonClick);

		if (object instanceof Integer) {
			int action = (Integer)object;
			Array<Trick> trickHistory = this.trickHistory;
			// Local copy; the new value takes effect only through showTrick, which stores it back.
			int trickIndex = this.trickIndex;

			// 1 = go to previous trick.
			// 2 = go to next trick.
			if (action == 1) {
				if (trickIndex > 0) {
					trickIndex--;
				}
			} else {
				// The index stays within 0..size - 1, so a click past either end redraws the same
				// trick.
				if (trickIndex < trickHistory.size - 1) {
					trickIndex++;
				}
			}
			showTrick(trickIndex);
			// cancel() stops the dialog's default hide after result, so stepping keeps it on
			// screen.
			cancel();
		}
	}

	//--------------------------------------------------------------------------------------------------------------------

	@Override public void onBack() {
		// Ignore back button press.
	}

	//--------------------------------------------------------------------------------------------------------------------

	private void buildUi() {
		ResourceSource store = Assets.instance.getStore();
		atlas = store.get(R.gameScreen.atlas);
		bundle = store.get(R.text.bundle);
		Skin skin = getSkin();

		trickArea = new Group();
		counterLabel = new Label("", skin);
		resultLabel = new Label("", skin);
		southImage = new Image();
		eastImage = new Image();
		northImage = new Image();
		westImage = new Image();

		// Header
		Table table = getContentTable();
		table.row().padTop(30).padBottom(30);
		table.add(ActorUtils.createNamedLabel(bundle.get("game.dialog.history.title"), skin, "title")).height(50);

		// Trick counter
		table.row().padBottom(30);
		table.add(counterLabel).height(40);

		// Content
		table = getButtonTable();
		table.row().pad(10).align(Align.center);
		// 8 is Align.left and lacks the Align.right bit, while 16 is Align.right, so only the next
		// button is mirrored.
		prevButton = createNavButton(atlas, 8);
		table.add(prevButton).width(50).height(70);
		// setObject maps each arrow to 1 or 2. Because the arrows sit in the button table, their
		// clicks go through result.
		setObject(prevButton, 1);
		// 230 by 320 matches seatImage's layout: two card widths of 115 across and two card
		// heights of 160 up.
		table.add(trickArea).width(230).height(320);
		nextButton = createNavButton(atlas, 16);
		table.add(nextButton).width(50).height(70);
		setObject(nextButton, 2);

		// Footer
		table.row().padTop(20).padBottom(30).colspan(3);
		// colspan(3) on this row spreads the winner text under the arrows and the trick area.
		table.add(resultLabel).height(40);
		table.row().colspan(3);
		button(bundle.get("game.dialog.history.close"));

		// Show last trick.
		showTrick(trickHistory.size - 1);
	}

	//--------------------------------------------------------------------------------------------------------------------

	private void showTrick(int trickIndex) {
		// Storing the index first lets the next result step start from the trick on screen.
		this.trickIndex = trickIndex;

		StringBuilder tmp = new StringBuilder();
		// The counter is 1-based: index 0 in a history of 8 reads as 1, then the separator text,
		// then 8.
		tmp.append(trickIndex + 1);
		tmp.append(bundle.get("game.dialog.history.separtor"));
		tmp.append(trickHistory.size);
		counterLabel.setText(tmp.toString());

		Trick trick = trickHistory.get(trickIndex);
		renderTrick(trick);
		Seat winner = trick.winner;
		// The "they won" text appears when Seat.SOUTH.isAdjacentTo reports true for the winner;
		// otherwise the "we won" text is shown.
		resultLabel.setText(Seat.SOUTH.isAdjacentTo(winner)
				? bundle.get("game.dialog.history.theywon")
				: bundle.get("game.dialog.history.wewon")
		);

		// Hide buttons at start/end of history.
		prevButton.setVisible(trickIndex != 0);
		// A one-trick history is at both ends at once, so both arrows are hidden.
		nextButton.setVisible(trickIndex != trickHistory.size - 1);
		invalidate();
	}

	//--------------------------------------------------------------------------------------------------------------------

	private ImageButton createNavButton(TextureAtlas atlas, int flipMode) {
		final String nameUp = "navi_button_up";
		final String nameDown = "navi_button_down";

		final ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
		// New TextureRegion copies are flipped, so the atlas regions used by the other arrow stay
		// unmirrored.
		TextureRegion up = new TextureRegion(atlas.findRegion(nameUp));
		TextureRegion down = new TextureRegion(atlas.findRegion(nameDown));
		// Mirror the arrow horizontally for the right-hand button.
		if ((flipMode & Align.right) != 0) {
			up.flip(true, false);
			down.flip(true, false);
		}
		style.up = new TextureRegionDrawable(up);
		style.down = new TextureRegionDrawable(down);
		return new ImageButton(style);
	}

	//--------------------------------------------------------------------------------------------------------------------

	private Image seatImage(Seat seat) {
		// Each card is 115 by 160. SOUTH is centred at x 57.5 = (230 - 115) / 2 on the bottom
		// edge, and NORTH uses the same x at y 160 on top. WEST and EAST sit at y 80 = (320 - 160)
		// / 2 on the left and right edges.
		switch (seat) {
			case SOUTH:
				southImage.setPosition(57.5f, 0);
				return southImage;
			case EAST:
				eastImage.setPosition(115, 80);
				return eastImage;
			case NORTH:
				northImage.setPosition(57.5f, 160);
				return northImage;
			case WEST:
				westImage.setPosition(0, 80);
				return westImage;
		}
		return null;
	}

	//--------------------------------------------------------------------------------------------------------------------

	private Group renderTrick(Trick trick) {
		// Clearing first removes the previous trick's images, so a seat with no card in this trick
		// is left empty.
		trickArea.clear();

		for (ObjectMap.Entry<Seat, Card> entry : trick.cards.entries()) {
			Image image = seatImage(entry.key);
			// entry.value.key is used directly as the atlas region name of the card.
			image.setDrawable(new TextureRegionDrawable(atlas.findRegion(entry.value.key)));
			image.setSize(115, 160);
			trickArea.addActor(image);
		}
		return trickArea;
	}

	//--------------------------------------------------------------------------------------------------------------------

}

//----------------------------------------------------------------------------------------------------------------------

// EOF
