/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. Both methods build the
 * key the same way in secretKey, and decrypt reads back exactly the layout that encrypt writes: 16
 * IV bytes followed by the cipher text, as Base64 without line breaks. Any failure along the way
 * reaches the caller as a CryptoException.
 */
package app.common.format;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of stored values. The AES key is the SHA-256 hash of the given key text, so any
 * text, the empty one included, is a key. The output is Base64 of a random IV and the cipher text.
 */
public final class CryptoUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private CryptoUtils() {
    }

    public static String encrypt(String key, String plain) throws CryptoException {
        try {
            // A new random IV on each call makes the same value encrypt to different text each
            // time; decrypt takes the IV back from the front of the data.
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // copyOf keeps the IV in bytes 0 to 15 and extends the array, and the cipher text then
            // fills it from index 16. Example: 5 plain bytes pad to one 16-byte block, so out
            // holds 32 bytes, which is 44 Base64 characters.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    public static String decrypt(String key, String cipherText) throws CryptoException {
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input shorter than 16 bytes fails here and is wrapped as CryptoException like any
            // other failure.
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        // SHA-256 yields 32 bytes, so the cipher runs as AES-256.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }
}
