package com.dornetec.actioncenter.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.format.SessionPrefs;

import com.dornetec.actioncenter.TestSupport;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/** What the account screens' tests share: a signed-in session and the texts a screen shows. */
abstract class AuthKit {
    StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.setUp();
    }

    /** The German tests leave the process-wide locale list behind. */
    @After
    public void resetLocale() {
        LocaleList.setDefault(new LocaleList(Locale.US));
    }

    /** Signs the user in on the stub server and stores the session as the login screen does. */
    void signedIn(String user, String passcode) {
        TestSupport.signIn(server, user);
        if (passcode != null) {
            SessionPrefs.getInstance().setPasscode(passcode);
        }
    }

    /** Every text shown in the activity's window and in the latest showing dialog. */
    static String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Waits until the screen shows the text. */
    static void waitShown(Activity a, String text) {
        TestSupport.waitFor(() -> shown(a).contains(text));
    }

    /** Waits for the next activity the screen starts and returns its intent. */
    static Intent waitStarted(Activity a) {
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
