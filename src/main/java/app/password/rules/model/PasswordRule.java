/*
 * One password rule from the rules reply: a client-side pattern, a display message, and the id
 * that PasswordRulesAdapter matches against.
 */
package app.password.rules.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordRule {
    @SerializedName("ClientSideRegex")
    @Expose
    public String clientSideRegex;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("RuleId")
    @Expose
    public String ruleId;

    public String getMessage() {
        return message;
    }
}
