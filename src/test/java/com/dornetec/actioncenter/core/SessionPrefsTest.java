/*
 * Checks that SessionPrefs stores its values encoded in SharedPreferences and reads them back
 * through a new instance. It also checks that clearing the session keeps the language and the
 * encryption flag.
 */
package com.dornetec.actioncenter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.auth.model.TokenResponse;
import app.common.format.AppUtils;
import app.common.format.SessionPrefs;

import com.dornetec.actioncenter.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionPrefsTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void valuesAreStoredEncryptedAndSurviveARoundTrip() {
        SessionPrefs prefs = SessionPrefs.getInstance();
        TokenResponse tokens = new TokenResponse();
        tokens.setAccessToken("token-1");
        tokens.setTokenType("Bearer");
        AppUtils.saveToken(tokens);
        prefs.setPasscode("1234");
        prefs.setWrongPasscodeCount(3);

        // Dropping the cached instance makes getInstance build a new one, so the reads below must
        // come from storage and not from the old object's fields.
        SessionPrefs.instance = null;
        SessionPrefs reread = SessionPrefs.getInstance();
        assertEquals("token-1", reread.getLoginToken());
        assertEquals("Bearer", reread.getLoginTokenType());
        assertEquals("1234", reread.getPasscode());
        assertEquals(3, reread.getWrongPasscodeCount());
        assertTrue(reread.isLoggedIn());
        // The raw stored passcode differs from "1234", even though the getter returns it.
        assertNotEquals("1234", reread.prefs.getString("PREFS_PASSCODE", null));
    }

    @Test
    public void clearSessionKeepsTheLanguageAndTheEncryptionFlag() {
        SessionPrefs prefs = SessionPrefs.getInstance();
        prefs.setLoginToken("token-1");
        prefs.setPasscode("1234");
        prefs.setCurrentLanguage("de");

        // The token, passcode, login state and wrong-entry count are reset to empty or 0, while
        // "de" and PREFS_IS_VALUES_ENCRYPTED survive.
        AppUtils.clearSession();

        assertNull(prefs.getLoginToken());
        assertNull(prefs.getPasscode());
        assertFalse(prefs.isLoggedIn());
        assertEquals(0, prefs.getWrongPasscodeCount());
        assertEquals("de", prefs.getCurrentLanguage());
        assertTrue(prefs.prefs.getBoolean("PREFS_IS_VALUES_ENCRYPTED", false));
    }
}
