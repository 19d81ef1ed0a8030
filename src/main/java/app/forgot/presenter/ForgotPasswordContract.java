/*
 * Forgot-password presenter contract: the authenticated request callbacks, adding nothing.
 */
package app.forgot.presenter;

import base.AuthenticatedCallback;

public interface ForgotPasswordContract extends AuthenticatedCallback {}
