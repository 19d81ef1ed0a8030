/*
 * Abstract base activity that takes the shared cache in onCreate and offers two UI helpers: hiding
 * the soft keyboard and setting the support action bar title with an optional up button. Being
 * abstract, it leaves setAuthRequired from PresenterView to subclasses. The cache field is null
 * until super.onCreate has run.
 */
package app.base;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBar;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.cache.CacheManager;

/**
 * Base activity with keyboard and action bar helpers.
 */

public abstract class BaseActivity extends AppCompatActivity implements PresenterView {
    public CacheManager cache;

    /**
     * Hide keyboard
     *
     * @param view  Current view , can be null
     * @param flags FLAG_IMPLICIT_ONLY and HIDE_NOT_ALWAYS
     */
    public void hideKeyboard(final View view, final int flags) {
        // If the service lookup returns null, the call does nothing. With a null view, a null
        // window token is passed on with the given flags.
        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mgr != null) {
            if (view != null) {
                mgr.hideSoftInputFromWindow(view.getWindowToken(), flags);
            } else {
                mgr.hideSoftInputFromWindow(null, flags);
            }
        }
    }

    public void setActionBarTitle(final String title,
                                  final boolean enableBackButton) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(enableBackButton);
            actionBar.setDisplayShowHomeEnabled(enableBackButton);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cache = CacheManager.getInstance();
    }

}
