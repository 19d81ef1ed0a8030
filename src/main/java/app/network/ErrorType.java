/*
 * Maps network exception kinds to string resource ids. Each constant name is an exception's simple
 * class name in upper case, so valueOf finds SOCKETTIMEOUTEXCEPTION for SocketTimeoutException.
 */
package app.network;

import app.resources.AppStrings;

/**
 * Enum class to handle the Exceptions
 */

public enum ErrorType {
    CONNECTEXCEPTION(AppStrings.err_connect_exception),
    UNKNOWNHOSTEXCEPTION(AppStrings.err_unknown_host_exception),
    SSLEXCEPTION(AppStrings.err_ssl_exception),
    SOCKETTIMEOUTEXCEPTION(AppStrings.err_socket_timeout_exception),
    SSLHANDSHAKEEXCEPTION(AppStrings.err_ssl_handshake_exception);

    public int messageId = 0;

    ErrorType(final int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
