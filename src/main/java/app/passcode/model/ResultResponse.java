/*
 * Gson target whose "Result" key maps to a Boolean, which is null when absent.
 */
package app.passcode.model;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse extends BaseResponse {
    @Expose
    @SerializedName("Result")
    public Boolean result;
}
