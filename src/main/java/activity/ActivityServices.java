/*
 * Reads the installed app's version by asking the Android package manager for the activity's own
 * package and returning its version name.
 */
package activity;

import android.app.Activity;
import android.content.pm.PackageManager;

import platform.AppVersion;

/** Reads the version name of the activity's installed package. */
public class ActivityServices implements AppVersion {
	private final Activity activity;

	public ActivityServices(Activity activity) {
		this.activity = activity;
	}

	@Override
	public String getVersion() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package manager can't find the package, an empty string is returned instead
			// of an exception.
			return "";
		}
	}
}
