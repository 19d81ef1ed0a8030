/*
 * Checks which screen LoginActivity shows after setup, depending on whether SessionPrefs has a
 * stored language. With none stored, the latest dialog must be showing and the login view is GONE.
 * With "en" stored, no dialog was shown and the user-name field is visible.
 */
package com.dornetec.actioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.common.format.SessionPrefs;

import com.dornetec.actioncenter.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher opens the language picker on a first run, else the login form. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void firstRunShowsTheLanguagePicker() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Null here, which happens when no dialog was shown, makes the next line throw instead of
        // failing its assertion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.view_login).getVisibility());
    }

    @Test
    public void storedLanguageShowsTheLoginForm() {
        // Stored before the activity is built, since the choice is made while it starts.
        SessionPrefs.getInstance().setCurrentLanguage("en");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_login).getVisibility());
        assertTrue(activity.findViewById(R.id.et_user_name).isShown());
    }
}
