/*
 * Handles work specs whose required network type is NOT_ROAMING, reading the network state tracker
 * from Trackers; a disconnected network is constrained on every API level.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import executor.TaskExecutor;

import model.WorkSpec;

import network.NetworkState;

import trackers.Trackers;

/**
 * Checks whether the device is currently roaming or not.  This constraint is
 * only availble on API >= 24.
 */
public class NotRoamingController
		extends ConstraintController<NetworkState>
{
	private static final String TAG = Logger
			.tagWithPrefix(
					"NetworkNotRoamingCtrlr");

	public NotRoamingController(
			Context context,
			TaskExecutor taskExecutor)
	{
		super(Trackers
				.getInstance(
						context,
						taskExecutor)
				.getNetworkStateTracker());
	}

	@Override
	boolean matchesState(
			WorkSpec workSpec)
	{
		return workSpec.constraints
				.getRequiredNetworkType() == NetworkType
						.NOT_ROAMING;
	}

	@Override
	boolean isConstrained(
			NetworkState state)
	{
		// Below API 24 roaming is ignored and the message is logged on each check, so a connected
		// roaming network passes there but is constrained on API 24 and up.
		if (Build.VERSION.SDK_INT < 24)
		{
			Logger
					.get()
					.a(
							TAG,
							"Not-roaming network constraint is not supported"
									+
									" before API 24, only checking for"
									+
									" connected state.");
			return !state
					.isConnected();
		}

		return !state.isConnected()
				|| !state.isNotRoaming();
	}
}
