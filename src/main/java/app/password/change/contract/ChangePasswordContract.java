/*
 * Marker contract that adds nothing to the authenticated callback it extends.
 */
package app.password.change.contract;

import base.AuthenticatedCallback;

public interface ChangePasswordContract extends AuthenticatedCallback {

}
