/*
 * Applies only to work specs whose constraints require battery not low, reading its boolean state
 * from the battery-not-low tracker obtained through Trackers.
 */
package work.constraints;

import android.content.Context;

import executor.TaskExecutor;

import model.WorkSpec;

import trackers.Trackers;

public class BatteryNotLowController extends
        ConstraintController<Boolean>
{

    public BatteryNotLowController(Context context,
            TaskExecutor taskExecutor)
    {
        super(Trackers.getInstance(context,
                taskExecutor)
                .getBatteryNotLowTracker());
    }

    @Override
    boolean matchesState(
            WorkSpec workSpec)
    {
        return workSpec.constraints
                .requiresBatteryNotLow();
    }

    @Override
    boolean isConstrained(
            Boolean state)
    {
        // Constrained exactly when the tracker's value is false.
        return !state;
    }
}
