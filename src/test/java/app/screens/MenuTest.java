/*
 * Checks the menu as a user meets it. Each button opens its screen and back returns, the three
 * store tiles open Play Store pages, the banner is hidden only on the menu, and back on the menu
 * finishes the activity.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void eachButtonOpensItsScreenAndBackReturns() {
		Launch app = Launch.menu();
		String[] buttons = {"Play", "Settings", "How to play", "About"};
		// Parallel to buttons: index i holds the screen that button i must open.
		Class<?>[] screens = {LobbyScreen.class, SettingsScreen.class, HowToPlayScreen.class, CreditsScreen.class};
		for (int i = 0; i < buttons.length; i++) {
			app.tap(buttons[i]);
			assertEquals(screens[i], app.game.getScreen().getClass());
			app.back();
			app.until(MenuScreen.class);
		}
		// Back from each inner screen must return to the menu without finishing the activity,
		// unlike backOnTheMenuQuits.
		assertTrue(!app.activity.isFinishing());
	}

	@Test
	public void moreGamesTilesOpenStorePages() {
		Launch app = Launch.menu();
		String[] pages = {"details?id=com.examplestudio.omi", "details?id=com.examplestudio.threetwofive", "developer?id=Example+Studio"};
		for (int i = 0; i < 3; i++) {
			// The first three ImageButtons, in found order, are taken as the tiles and matched to
			// pages by index.
			app.tap(app.all(ImageButton.class).get(i));
			assertEquals("https://play.google.com/store/apps/" + pages[i], app.started().getDataString());
		}
	}

	@Test
	public void bannerIsHiddenOnlyWhileTheMenuShows() {
		Launch app = Launch.menu();
		assertEquals(View.INVISIBLE, app.banner().getVisibility());
		assertTrue(app.banner().getHeight() > 0);
		// The banner's bottom equals its parent's height, so it sits on the bottom edge.
		assertEquals(((View) app.banner().getParent()).getHeight(), app.banner().getBottom());
		app.tap("About");
		app.until(CreditsScreen.class);
		assertEquals(View.VISIBLE, app.banner().getVisibility());
		app.back();
		app.until(MenuScreen.class);
		assertEquals(View.INVISIBLE, app.banner().getVisibility());
	}

	@Test
	public void backOnTheMenuQuits() {
		Launch app = Launch.menu();
		app.back();
		assertTrue(app.activity.isFinishing());
	}
}
