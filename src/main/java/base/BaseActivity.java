/*
 * Common base for the app's activities: it applies the saved session language to each activity's
 * context, fetches the shared ObjectCache on create, and offers action bar, keyboard and window
 * helpers. Both logout paths open the login screen with CLEAR_TOP and finish this activity and
 * those below it with the same affinity. Only logout also clears the cached user and session
 * first.
 */
package base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.common.cache.ObjectCache;
import app.ui.LocaleContextWrapper;
import app.common.format.SessionPrefs;
import app.common.format.AppUtils;

import com.dornetec.actioncenter.login.view.LoginActivity;

import java.util.Locale;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements LogoutCallback {

    public static final String TAG = "c";

    public ObjectCache cache;

    public void setTitleWithBack(int title, boolean isEnableBack) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(isEnableBack);
            actionBar.setDisplayShowHomeEnabled(isEnableBack);
        }
    }

    /**
     * Runs before onCreate, so the language from SessionPrefs applies to every resource lookup of
     * the activity. An empty or null language keeps the system locale.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        String currentLanguage = SessionPrefs.getInstance().getCurrentLanguage();
        newBase = TextUtils.isEmpty(currentLanguage) ? newBase : LocaleContextWrapper.wrap(newBase, Locale.forLanguageTag(currentLanguage));
        super.attachBaseContext(newBase);
    }

    public void setTitleTextWithBack(String text, boolean isEnableBack) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(text);
            actionBar.setDisplayHomeAsUpEnabled(isEnableBack);
            actionBar.setDisplayShowHomeEnabled(isEnableBack);
        }
    }

    public void setBackButtonVisible(boolean isEnableBack) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isEnableBack);
            actionBar.setDisplayShowHomeEnabled(isEnableBack);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared cache is set only here, so the field is null until onCreate has run.
        cache = ObjectCache.getInstance();
    }

    /**
     * Unlike logout, this keeps the cached user and session and only passes a message to the login
     * screen.
     */
    public void logoutWithMessage(String message) {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP together with finishAffinity removes the activities above and below, so Back
        // cannot return past the login screen.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("LOGOUT_MESSAGE", message);
        startActivity(loginIntent);
        finishAffinity();
    }

    /**
     * Returns an empty string when the package info cannot be found.
     */
    public String getAppVersionName() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays empty
        }
        return version;
    }

    /**
     * Keeps the soft keyboard hidden on entry and hides the action bar if one exists.
     */
    public void configureWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
            actionBar.hide();
    }

    /**
     * With a zero delay, the keyboard opens at once with the given flags. Otherwise the call is
     * posted on the view, and the flags are replaced by 0.
     */
    public void showKeyboard(final View editText, int flags, int delayMillis) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (editText != null && imm != null) {
            if (delayMillis == 0)
                imm.showSoftInput(editText, flags);
            else
                editText.postDelayed(() -> imm.showSoftInput(editText, 0), delayMillis);
        }
    }

    public void hideKeyboard(final View editText, int flags) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (editText != null)
                imm.hideSoftInputFromWindow(editText.getWindowToken(), flags);
            else
                imm.hideSoftInputFromWindow(null, flags);
        }
    }

    @Override
    public void logout(boolean isShowMessageOnLoginScreen) {
        // User and session are cleared before login starts, so the login screen opens with no
        // user.
        AppUtils.clearCachedUser();

        AppUtils.clearSession();

        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        loginIntent.putExtra("IS_SHOW_CONFIRMATION_MESSAGE", isShowMessageOnLoginScreen);
        startActivity(loginIntent);

        finishAffinity();
    }
}
