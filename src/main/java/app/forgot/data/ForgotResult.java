/*
 * Response body for forgot-password calls: BaseResponse plus a single string read from the JSON
 * key Result.
 */
package app.forgot.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.common.base.BaseResponse;

public class ForgotResult extends BaseResponse {

    @SerializedName("Result")
    @Expose
    public String result;
}
