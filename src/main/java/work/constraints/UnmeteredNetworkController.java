/*
 * Handles work specs that need an unmetered network, using the network state tracker from
 * Trackers. The state is constrained when disconnected or metered, with no API-level branch.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import executor.TaskExecutor;

import model.WorkSpec;

import network.NetworkState;

import trackers.Trackers;

public class UnmeteredNetworkController extends
        ConstraintController<NetworkState>
{

    public UnmeteredNetworkController(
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
                        .UNMETERED
                || (Build.VERSION.SDK_INT >= 30
                && workSpec.constraints
                .getRequiredNetworkType() == NetworkType
                .TEMPORARILY_UNMETERED);
    }

    @Override
    boolean isConstrained(
            NetworkState state)
    {
        return !state
                .isConnected()
                || state
                .isMetered();
    }
}
