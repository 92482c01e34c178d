/*
 * Wraps the activity whose screen a repository serves, so it can be passed along.
 */
package config;

import android.app.Activity;

/** The screen a repository serves. */
public final class ActivityContext {
    public final Activity activity;

    public ActivityContext(Activity activity) {
        this.activity = activity;
    }
}
