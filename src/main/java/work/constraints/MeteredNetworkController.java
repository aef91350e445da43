/*
 * Handles work specs whose required network type is METERED, using the network state tracker from
 * Trackers. The state counts as constrained when it is not connected or, from API 26, not metered.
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
 * Monitors whether the device is currently connected to a metered network.
 * This constraint is available on API 26 and up.
 */
public class MeteredNetworkController
		extends ConstraintController<NetworkState>
{
	private static final String TAG = Logger
			.tagWithPrefix(
					"NetworkMeteredCtrlr");

	public MeteredNetworkController(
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
						.METERED;
	}

	@Override
	boolean isConstrained(
			NetworkState state)
	{
		// Below API 26 the metered flag is ignored and this message is logged on every check. For
		// example, a connected unmetered network is constrained on API 28 but not on API 25.
		if (Build.VERSION.SDK_INT < 26)
		{
			Logger
					.get()
					.a(
							TAG,
							"Metered network constraint is not "
									+
									"supported before API 26, only checking "
									+
									"for connected state.");
			return !state
					.isConnected();
		}

		return !state.isConnected()
				|| !state
						.isMetered();
	}
}
