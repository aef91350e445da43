/*
 * Runs the first-launch flows under Robolectric through the Launch helper: the welcome screen,
 * then the consent screen, then the menu. Each answer is checked in the stored preferences and in
 * the banner ad's next request. Launch.start(null) stores nothing beforehand, so each test begins
 * as a first run. The second test closes its activity and launches again, and the stored answer
 * must skip both screens.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.screens2.ConsentScreen;
import app.screens2.WelcomeScreen;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
	/** The banner's next request after leaving the menu; npa=1 asks for non-personalised ads. */
	private static String npaOfNextBannerRequest(Launch app) {
		// Opening Settings leaves the menu, which is where the banner must be visible and its
		// latest request can be read.
		app.tap("Settings");
		app.until(SettingsScreen.class);
		assertEquals(View.VISIBLE, app.banner().getVisibility());
		android.os.Bundle extras = ((AdView) app.banner()).lastRequest.npaExtras;
		// No npa extras means the request asks for personalised ads, and the helper returns null.
		return extras == null ? null : extras.getString("npa");
	}

	@Test
	public void firstRunAcceptStoresConsentAndPersonalisesAds() {
		Launch app = Launch.start(null);
		app.until(WelcomeScreen.class);
		app.tap("ACCEPT");
		app.until(ConsentScreen.class);
		app.tap("ACCEPT");
		app.until(MenuScreen.class);
		assertTrue(Launch.prefs().getBoolean("consentObtained", false));
		assertTrue(Launch.prefs().getBoolean("consentValue", false));
		assertNull(npaOfNextBannerRequest(app));
	}

	@Test
	public void declineStoresChoiceAndTheNextRunGoesStraightToTheMenu() {
		Launch app = Launch.start(null);
		app.until(WelcomeScreen.class);
		app.tap("ACCEPT");
		app.until(ConsentScreen.class);
		app.tap("DECLINE");
		app.until(MenuScreen.class);
		assertTrue(Launch.prefs().getBoolean("consentObtained", false));
		assertFalse(Launch.prefs().getBoolean("consentValue", true));
		// The first activity is torn down before the next launch, so the second run sees only what
		// the first one stored.
		app.controller.pause().stop().destroy();

		Launch second = Launch.start(null);
		second.until(MenuScreen.class);
		// A declined answer makes the next run's banner request carry npa set to 1.
		assertEquals("1", npaOfNextBannerRequest(second));
	}

	@Test
	public void welcomeLinksOpenTheirPagesAndExitQuits() {
		Launch app = Launch.start(null);
		app.until(WelcomeScreen.class);
		app.tap("Terms of Service");
		Intent terms = app.started();
		// Each link opens as a view intent, and started() returns the last intent that was
		// launched.
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		assertEquals("https://legal.example/terms", terms.getDataString());
		app.tap("Privacy Policy");
		assertEquals("https://legal.example/privacy", app.started().getDataString());
		app.tap("EXIT");
		// EXIT finishes the activity.
		assertTrue(app.activity.isFinishing());
	}
}
