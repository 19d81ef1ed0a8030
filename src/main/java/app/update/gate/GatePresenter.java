/*
 * Presenter type for the gate screen; declares nothing beyond AuthenticatedCallback.
 */
package app.update.gate;

import base.AuthenticatedCallback;

public interface GatePresenter extends AuthenticatedCallback {
}
