package app.password.rules.model;

import c.e.b.a.a_2;
import c.e.b.a.c_2;

/**
 * Only message and ruleId are read by PasswordRulesAdapter; ruleId must match the entries in
 * matchedRules.
 */
public class PasswordRule {
    @c_2("ClientSideRegex")
    @a_2
    public String clientSideRegex;
    @c_2("Message")
    @a_2
    public String message;
    @c_2("RuleId")
    @a_2
    public String ruleId;

    public String getMessage() {
        return message;
    }
}
