package app.auth.model;

import app.common.base.BaseResponse;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

/**
 * Plain holder for a token reply. expiresIn is a String, so any caller needing a number must parse
 * it and handle null or non-numeric text.
 */
public class TokenResponse extends BaseResponse {

    @c_2("token_type")
    @a_2
    public String tokenType;
    @c_2("expires_in")
    @a_2
    public String expiresIn;
    @c_2("access_token")
    @a_2
    public String accessToken;
    @c_2("refresh_token")
    @a_2
    public String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
