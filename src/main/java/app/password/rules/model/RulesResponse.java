/*
 * Rules reply; Gson fills rules from the JSON "Result" array and leaves it null when the key is
 * absent.
 */
package app.password.rules.model;

import app.common.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RulesResponse extends BaseResponse {
    @SerializedName("Result")
    @Expose
    public List<PasswordRule> rules = null;
}
