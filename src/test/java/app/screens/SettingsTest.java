/*
 * Opens the settings screen from the menu and checks three controls. Theme arrows change the saved
 * theme, the background region and the title colour. The sound switch is saved and governs
 * playSound, and Manage Privacy leads to the consent screen, from which back walks to settings and
 * then to the menu.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.solbevo.omithetrumps.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.SoundManager;
import app.screens2.ConsentScreen;
import app.ui.NavigationBar;
import game.Assets;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static Launch settings() {
		Launch app = Launch.menu();
		app.tap("Settings");
		app.until(SettingsScreen.class);
		return app;
	}

	@Test
	public void themeChangesTheBackgroundAndTitleColourAndIsSaved() {
		Launch app = settings();
		assertEquals(Color.CHARTREUSE, ((Label) app.text("Settings")).getStyle().fontColor);
		// The first bar is the theme selector; the loop keeps the last ImageButton inside it, used
		// as the next arrow.
		NavigationBar<?> themes = app.all(NavigationBar.class).first();
		ImageButton next = null;
		for (ImageButton b : app.all(ImageButton.class)) {
			if (b.isDescendantOf(themes)) next = b;
		}
		app.tap(next);
		assertEquals("blue", Launch.prefs().getString("theme", null));
		// Two taps step the theme to blue, then red; the title goes chartreuse, cyan, then pink.
		assertEquals("blue", Assets.instance.getStore().get(R.bg.region).name);
		assertEquals(Color.CYAN, ((Label) app.text("Settings")).getStyle().fontColor);
		app.tap(next);
		assertEquals("red", Assets.instance.getStore().get(R.bg.region).name);
		assertEquals(Color.PINK, ((Label) app.text("Settings")).getStyle().fontColor);
	}

	@Test
	public void soundSwitchIsSavedAndEverySoundObeysIt() {
		Launch app = settings();
		ImageButton sound = null;
		for (ImageButton b : app.all(ImageButton.class)) {
			// The loop keeps the last checked button as the sound switch, so sound must start
			// switched on.
			if (b.isChecked()) sound = b;
		}
		app.tap(sound);
		assertFalse(sound.isChecked());
		assertFalse(Launch.prefs().getBoolean("sound", true));
		// With sound off, playSound gives -1; after switching back on, any other value counts as
		// played.
		assertEquals(-1, SoundManager.instance.playSound(R.sound.cardPlay));
		app.tap(sound);
		assertTrue(Launch.prefs().getBoolean("sound", false));
		assertNotEquals(-1, SoundManager.instance.playSound(R.sound.cardPlay));
	}

	@Test
	public void privacyOpensTheConsentScreenAndBackWalksBack() {
		Launch app = settings();
		app.tap("Manage Privacy");
		app.until(ConsentScreen.class);
		// Back from consent returns to settings, not straight to the menu.
		app.back();
		app.until(SettingsScreen.class);
		app.tap("Back");
		app.until(MenuScreen.class);
	}
}
