/*
 * Maps the token endpoint's JSON reply onto four string fields through Gson's SerializedName keys,
 * with a plain getter and setter for each. LoginPresenter hands the whole object to the view once
 * a TokenTask succeeds.
 */
package app.auth.model;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenResponse extends BaseResponse {

    @SerializedName("token_type")
    @Expose
    public String tokenType;
    /**
     * Kept as a String, so any arithmetic on the lifetime needs parsing first; Gson leaves it null
     * when the key is missing.
     */
    @SerializedName("expires_in")
    @Expose
    public String expiresIn;
    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("refresh_token")
    @Expose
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
