package app.common.format;

/**
 * Thrown when a value cannot be encrypted or decrypted.
 */
public class CryptoException extends Exception {

    public CryptoException(Throwable cause) {
        super(cause);
    }
}
