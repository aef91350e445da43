/*
 * Handles work specs that require a CONNECTED network, judged from the network state tracker
 * returned by Trackers; the API level decides how strict the check is.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import executor.TaskExecutor;

import model.WorkSpec;

import network.NetworkState;

import trackers.Trackers;

public class NetworkConnectedController extends
        ConstraintController<NetworkState>
{

    public NetworkConnectedController(
            Context context,
            TaskExecutor taskExecutor)
    {
        super(Trackers.getInstance(context,
                taskExecutor)
                .getNetworkStateTracker());
    }

    @Override
    boolean matchesState(
            WorkSpec workSpec)
    {
        return workSpec.constraints
                .getRequiredNetworkType() == NetworkType
                        .CONNECTED;
    }

    @Override
    boolean isConstrained(
            NetworkState state)
    {
        // Return true if we are not connected or
        // needs to wait for net to be validated
        // (API >= 26).
        return Build.VERSION.SDK_INT >= 26 ? !(state
                .isConnected()
                && state
                        .isValidated())
                : !state
                        .isConnected();
    }
}
