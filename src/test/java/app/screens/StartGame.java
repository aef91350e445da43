package app.screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game: launches AndroidLauncher (a first run: welcome, Accept, consent, Accept) and runs
 * it until the menu shows, then prints the screen and its buttons.
 * Run with: mvn -q -B test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void run() {
		Launch app = Launch.start(null);
		print(app, app.until(com.badlogic.gdx.Screen.class));
		app.until(app.screens2.WelcomeScreen.class);
		print(app, app.game.getScreen());
		app.tap("ACCEPT");
		print(app, app.until(app.screens2.ConsentScreen.class));
		app.tap("ACCEPT");
		print(app, app.until(MenuScreen.class));
	}

	private static void print(Launch app, Object screen) {
		System.out.println("Showing " + screen.getClass().getName() + ", buttons: " + app.buttonTexts());
	}
}
