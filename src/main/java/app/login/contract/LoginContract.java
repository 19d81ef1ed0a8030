/*
 * Marker contract that adds nothing to the authenticated callback it extends.
 */
package app.login.contract;

import base.AuthenticatedCallback;

public interface LoginContract extends AuthenticatedCallback {

}
