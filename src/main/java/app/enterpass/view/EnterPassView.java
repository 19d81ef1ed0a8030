/*
 * Callbacks for the passcode screen: a match and a mismatch, plus inherited logout handling.
 */
package app.enterpass.view;

import base.LogoutCallback;

public interface EnterPassView extends LogoutCallback {
    void onSuccess();

    void showError();
}
