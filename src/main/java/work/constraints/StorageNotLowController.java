/*
 * Applies only to work specs whose constraints require storage not low, reading its boolean state
 * from the storage-not-low tracker obtained through Trackers.
 */
package work.constraints;

import android.content.Context;

import executor.TaskExecutor;

import model.WorkSpec;

import trackers.Trackers;

public class StorageNotLowController extends
        ConstraintController<Boolean>
{

    public StorageNotLowController(Context context,
            TaskExecutor taskExecutor)
    {
        super(Trackers.getInstance(context,
                taskExecutor)
                .getStorageNotLowTracker());
    }

    @Override
    boolean matchesState(
            WorkSpec workSpec)
    {
        return workSpec.constraints
                .requiresStorageNotLow();
    }

    @Override
    boolean isConstrained(
            Boolean state)
    {
        // Constrained exactly when the tracker's value is false.
        return !state;
    }
}
