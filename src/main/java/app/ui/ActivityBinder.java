/*
 * Takes an Activity at construction but keeps no reference to it.
 */
package app.ui;

import android.app.Activity;

/**
 * @see ActivityListener
 */
public class ActivityBinder implements ActivityListener {

    public ActivityBinder(Activity activity) {
        
    }

}
