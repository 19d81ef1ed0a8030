/*
 * Asks the package manager for the first activity matching MAIN with LAUNCHER in this package and
 * loads it by class name. The activity is set up with that intent, the main looper is run once,
 * and then the visible view tree and any showing latest dialog are printed depth first.
 */
package com.dornetec.actioncenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.dornetec.actioncenter.common.application.BaseApplication;

/**
 * The start: runs the stub server, launches the manifest's launcher activity under
 * BaseApplication through Robolectric and prints the texts its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.setUp();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
        // asSubclass throws a ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        // The condition is already true, so this only runs the main looper once, letting the
        // launcher's posted start-up work run.
        TestSupport.waitFor(() -> true);
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView().getRootView());
        // Null when no dialog was shown. Only a dialog that is still showing gets printed.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // GONE and INVISIBLE views are skipped together with their whole subtrees.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
        // Adapter items are printed through their toString, after the ListView's child views.
        if (view instanceof android.widget.ListView) {
            android.widget.ListAdapter a = ((android.widget.ListView) view).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                System.out.println("- " + a.getItem(i));
            }
        }
    }
}
