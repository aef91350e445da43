/*
 * Checks the menu's help and credits screens through the Launch helper, starting as a later run
 * that is already at the menu. The how-to-play screen shows one label in a scroll pane. Its button
 * swaps between the two texts from the asset store and resets the scroll position. The credits
 * screen opens links, the store page and a share chooser, and it shows the version label.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.solbevo.omithetrumps.resources.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.Assets;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void howToPlayScrollsAndItsButtonSwitchesBetweenTheTwoTexts() {
		Launch app = Launch.menu();
		app.tap("How to play");
		app.until(HowToPlayScreen.class);
		// The text is the actor of the first ScrollPane found, and that same label is checked
		// after each switch.
		ScrollPane pane = app.all(ScrollPane.class).first();
		Label text = (Label) pane.getActor();
		assertEquals(Assets.instance.getStore().get(R.text.howToPlay), text.getText().toString());

		app.tap("Omi rules");
		assertEquals(Assets.instance.getStore().get(R.text.omiRules), text.getText().toString());
		// Dragging the pane by −150 pixels scrolls it, so the position is above 0 before switching
		// back.
		app.drag(pane, -150);
		assertTrue(pane.getScrollY() > 0);

		app.tap("How to play");
		assertEquals(Assets.instance.getStore().get(R.text.howToPlay), text.getText().toString());
		assertNotNull(app.text("Omi rules"));
		// Switching texts puts the scroll position back to 0, and the other text's button is still
		// shown.
		assertEquals(0, pane.getScrollY(), 0);
	}

	@Test
	public void creditsOpenLinksRateAndShareAndShowTheManifestVersion() {
		Launch app = Launch.menu();
		app.tap("About");
		app.until(CreditsScreen.class);
		app.tap("Libgdx");
		assertEquals("https://libgdx.badlogicgames.com", app.started().getDataString());
		app.tap("Rate us");
		assertEquals("https://play.google.com/store/apps/details?id=com.example.cardgame", app.started().getDataString());
		app.tap("Share");
		Intent chooser = app.started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT, and that intent's text ends with
		// the store page's id.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.cardgame"));
		// The version label is read from the manifest through the activity's package.
		assertNotNull(app.text("v1.0"));
	}
}
