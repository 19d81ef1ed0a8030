/*
 * Adds nothing to LogoutCallback; PassCodeValidator takes one in its constructor.
 */
package app.passcode.view;

import base.LogoutCallback;

public interface PassCodeView extends LogoutCallback {
}
