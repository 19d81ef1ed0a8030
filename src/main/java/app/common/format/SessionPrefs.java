/*
 * Keeps the session and the settings under one SharedPreferences file, as a lazily created
 * singleton. Each typed getter and setter goes through get and put, which encrypt the value with
 * AppUtils.encryptWithSignature and read it back with AppUtils.decryptOrNull. The instance is
 * built from BaseApplication.instance, so that must be set before the first getInstance call.
 * AppLifecycleTracker and ActionCenterRequest read the login token and language from here.
 */
package app.common.format;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.auth.model.TokenResponse;

import com.dornetec.actioncenter.common.application.BaseApplication;

/**
 * The signed-in session and the app settings, kept in SharedPreferences with every value
 * encrypted (see {@link AppUtils#encryptWithSignature}). Only the PREFS_IS_VALUES_ENCRYPTED flag
 * is stored plain.
 */
public class SessionPrefs {

    /**
     * Created on the first getInstance call; being public and not final, it can also be set or
     * cleared from outside.
     */
    public static SessionPrefs instance;

    public final SharedPreferences prefs;

    private SessionPrefs(Context context) {
        // A private preferences file named session_prefs, readable only by this app.
        prefs = context.getSharedPreferences("session_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads making the first call cannot build two instances.
     */
    public static synchronized SessionPrefs getInstance() {
        if (instance == null) {
            instance = new SessionPrefs(BaseApplication.instance);
        }
        return instance;
    }

    /**
     * Public so that a caller can put several encrypted values into one editor and apply them
     * together; put uses it for a single value.
     */
    public void putEncrypted(SharedPreferences.Editor editor, String key, String value) {
        editor.putString(key, AppUtils.encryptWithSignature(value));
    }

    private void put(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        putEncrypted(editor, key, value);
        // apply updates the in-memory values at once and writes to disk later, so a get straight
        // after a put already sees the new value.
        editor.apply();
    }

    private String get(String key) {
        return AppUtils.decryptOrNull(prefs.getString(key, null));
    }

    public String getCurrentLanguage() {
        return get("PREFS_CURRENT_LANGUAGE");
    }

    public void setCurrentLanguage(String language) {
        put("PREFS_CURRENT_LANGUAGE", language);
    }

    public String getLoginToken() {
        return get("PREFS_LOGIN_TOKEN");
    }

    public void setLoginToken(String token) {
        put("PREFS_LOGIN_TOKEN", token);
    }

    public String getLoginTokenType() {
        return get("PREFS_LOGIN_TOKEN_TYPE");
    }

    public void setLoginTokenType(String tokenType) {
        put("PREFS_LOGIN_TOKEN_TYPE", tokenType);
    }

    public void setRefreshToken(String refreshToken) {
        put("PREFS_REFRESH_TOKEN", refreshToken);
    }

    public void setExpireTokenTime(String expireTokenTime) {
        put("PREFS_EXPIRE_TOKEN_TIME", expireTokenTime);
    }

    public void setLoginTime(String loginTime) {
        put("PREFS_LOGIN_TIME", loginTime);
    }

    public String getPasscode() {
        return get("PREFS_PASSCODE");
    }

    public void setPasscode(String passcode) {
        put("PREFS_PASSCODE", passcode);
    }

    public void setPlayStoreAppVersion(String version) {
        put("PREFS_PLAY_STORE_APP_VERSION", version);
    }

    public int getWrongPasscodeCount() {
        String count = get("PREFS_WRONG_PASSCODE_COUNT");
        // The count is stored as decimal text; absent or empty text reads as 0, and "3" reads as
        // 3.
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    public void setWrongPasscodeCount(int count) {
        put("PREFS_WRONG_PASSCODE_COUNT", String.valueOf(count));
    }

    /**
     * Five separate puts, each applied on its own; the login time is the wall-clock time in
     * milliseconds, stored as text.
     */
    public void saveTokens(TokenResponse tokens) {
        setLoginToken(tokens.getAccessToken());
        setLoginTokenType(tokens.getTokenType());
        setRefreshToken(tokens.getRefreshToken());
        setExpireTokenTime(tokens.getExpiresIn());
        setLoginTime(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Signed in means the decrypted token is neither null nor empty.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getLoginToken());
    }

    /** Signs out: the language, the skipped app version and the encryption flag stay. */
    public void clearSession() {
        // A single editor and apply removes all these keys together.
        prefs.edit()
                .remove("PREFS_LOGIN_TOKEN")
                .remove("PREFS_EXPIRE_TOKEN_TIME")
                .remove("PREFS_LOGIN_TOKEN_TYPE")
                .remove("PREFS_REFRESH_TOKEN")
                .remove("PREFS_LOGIN_TIME")
                .remove("PREFS_PASSCODE")
                .remove("PREFS_WRONG_PASSCODE_COUNT")
                .apply();
    }
}
