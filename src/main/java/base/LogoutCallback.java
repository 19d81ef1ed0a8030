/*
 * Lets a screen end the session, optionally showing a message on login.
 */
package base;

public interface LogoutCallback {
    void logout(boolean isShowMessageOnLoginScreen);
}
