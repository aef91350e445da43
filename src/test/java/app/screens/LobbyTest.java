/*
 * Drives the lobby through the running app. From the menu it taps Play, reads which avatar each
 * navigation bar shows, taps a bar's arrow, and checks what Play saves to preferences and which
 * names sit at the game table.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.NavigationBar;

@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
	/**
	 * The cast only silences the raw NavigationBar class; row is the bar's index in the order all
	 * finds them, which the stored-picks test maps as 0 partner, 1 first opponent, 2 second
	 * opponent.
	 */
	@SuppressWarnings("unchecked")
	private static NavigationBar<LevelCard> selector(Launch app, int row) {
		return app.all(NavigationBar.class).get(row);
	}

	private static String picked(Launch app, int row) {
		return selector(app, row).getItem().levelId;
	}

	@Test
	public void nextSkipsAnAvatarAlreadyPickedAndPlayStartsTheGameWithThePicks() {
		Launch app = Launch.menu();
		app.tap("Play");
		app.until(LobbyScreen.class);
		assertEquals("avatar_female2", picked(app, 0));
		assertEquals("avatar_female3", picked(app, 2));

		// Arrows are gathered in the order found, and peek takes the last, which this test treats
		// as the bar's next arrow.
		Array<ImageButton> arrows = new Array<>();
		for (ImageButton b : app.all(ImageButton.class)) {
			if (b.isDescendantOf(selector(app, 0))) arrows.add(b);
		}
		app.tap(arrows.peek());
		// female3 follows female2 but the second opponent has it, so the partner wraps to male1
		assertEquals("avatar_male1", picked(app, 0));

		app.tap("Play");
		app.until(GameScreen.class);
		assertEquals("avatar_male1", Launch.prefs().getString("partner", null));
		assertEquals("avatar_male2", Launch.prefs().getString("opponent1", null));
		assertEquals("avatar_female3", Launch.prefs().getString("opponent2", null));
		// Five frames pass before the names are looked up, so the game screen has rendered them.
		app.frames(5);
		for (String name : new String[] {"Sam", "Leo", "Mia"}) {
			assertNotNull(name + " sits at the table", app.text(name));
		}
	}

	@Test
	public void storedPicksAreRestoredAndBackReturnsToTheMenu() {
		// The picks are committed before the app starts, so the lobby reads them when it opens.
		Launch.prefs().edit().putString("partner", "avatar_male3").putString("opponent1", "avatar_female1")
				.putString("opponent2", "avatar_male1").commit();
		Launch app = Launch.menu();
		app.tap("Play");
		app.until(LobbyScreen.class);
		assertEquals("avatar_male3", picked(app, 0));
		assertEquals("avatar_female1", picked(app, 1));
		assertEquals("avatar_male1", picked(app, 2));
		app.tap("Back");
		app.until(MenuScreen.class);
	}
}
