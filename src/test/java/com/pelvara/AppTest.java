package com.pelvara;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app from the manifest's launcher, as Android does, and follows the activities that
 * its screens start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static Activity start() throws Exception {
        // Null if the manifest declares no launcher activity for the package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelvara");
        return launch(launch);
    }

    /** Starts the activity that the given one asked for last. */
    static Activity follow(Activity from) throws Exception {
        return launch(nextStarted(from));
    }

    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the tasks the activity posted while starting, so its views are laid out before a
        // test looks at them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so consecutive calls see the starts in order,
        // and null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
