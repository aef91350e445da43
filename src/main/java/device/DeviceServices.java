package device;

import android.app.Activity;
import android.content.Intent;

import platform.ShareService;

/** Shares a text through an Android share intent, started from the game's activity. */
public class DeviceServices implements ShareService {
	private final Activity activity;

	public DeviceServices(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void share(String title, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
