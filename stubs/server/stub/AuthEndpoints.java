/*
 * Stand-in backend: the identity server's token and user-info endpoints and the user service's
 * account endpoints (password expiry, block status, app version policy, forgot password,
 * password rules, change password), working on the users, "passwordRules" and "appVersion" of
 * the server's state.
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Pattern;

class AuthEndpoints {
    /** The message of the app's user_block_error_code string. */
    static final String USER_BLOCKED = "USER_BLOCKED";

    static void register(StubServer s) {
        s.on("POST", "/connect/token", c -> token(s, c.form(), c.header("Language")));
        s.on("GET", "/connect/userinfo", c -> withUser(c, u -> {
            JsonObject o = new JsonObject();
            o.add("id", u.get("id"));
            o.add("email", u.get("name"));
            return StubServer.Reply.json(o);
        }));
        s.on("GET", "/ums/api/v1/users/passwordExpiry",
                c -> withUser(c, u -> StubServer.Reply.result(u.get("expired").getAsBoolean())));
        s.on("GET", "/ums/api/v1/users/blockStatus",
                c -> withUser(c, u -> StubServer.Reply.result(u.get("blocked").getAsBoolean())));
        s.on("GET", "/ums/api/v1/appVersion", c -> StubServer.Reply.result(s.data.get("appVersion")));
        s.on("POST", "/ums/api/v1/users/forgotPassword/(.+)", c -> {
            JsonObject u = s.findUser(c.match.group(1));
            if (u == null) {
                return StubServer.Reply.error(404, "No account is registered for this email address.");
            }
            if (u.get("blocked").getAsBoolean()) {
                return StubServer.Reply.error(403, USER_BLOCKED);
            }
            return StubServer.Reply.result("A link to reset your password was sent to "
                    + u.get("name").getAsString() + ".");
        });
        s.on("GET", "/ums/api/v1/passwordRules",
                c -> withUser(c, u -> StubServer.Reply.result(s.data.get("passwordRules"))));
        s.on("PUT", "/ums/api/v1/users/changePassword", c -> withUser(c, u -> changePassword(s, u, c.json())));
    }

    interface UserHandler {
        StubServer.Reply handle(JsonObject user) throws Exception;
    }

    /** Runs the handler for the user of the request's token, else answers 401. */
    static StubServer.Reply withUser(StubServer.Call c, UserHandler h) throws Exception {
        JsonObject u = c.user();
        return u == null ? StubServer.Reply.unauthorized() : h.handle(u);
    }

    /** The password grant: the form's user name and password against the users, answered in the Language header's language. */
    static StubServer.Reply token(StubServer s, Map<String, String> form, String language) {
        // Only the password grant is served here; a refresh_token grant, which OAuth 2.0 defines
        // for using a refresh token such as the one issued below, gets unsupported_grant_type in
        // this stub.
        if (!"password".equals(form.get("grant_type"))) {
            return oauthError("unsupported_grant_type", "Only the password grant is supported.");
        }
        JsonObject u = s.findUser(form.get("username"));
        if (u == null || !u.get("password").getAsString().equals(form.get("password"))) {
            return oauthError("invalid_grant", language != null && language.startsWith("de")
                    ? "Benutzername oder Passwort ist falsch." : "The user name or password is incorrect.");
        }
        if (u.get("blocked").getAsBoolean()) {
            return oauthError("invalid_grant", USER_BLOCKED);
        }
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        o.addProperty("access_token", s.issueToken(u.get("name").getAsString()));
        o.addProperty("refresh_token", s.issueToken(u.get("name").getAsString()));
        return StubServer.Reply.json(o);
    }

    static StubServer.Reply oauthError(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new StubServer.Reply(400, o.toString());
    }

    /** Checks the user id, the old password, the confirmation and every rule, then changes it. */
    static StubServer.Reply changePassword(StubServer s, JsonObject u, JsonObject body) {
        String newPassword = str(body, "NewPassword");
        if (!u.get("id").getAsString().equals(str(body, "UserId"))) {
            return StubServer.Reply.error(403, "The user id does not belong to this session.");
        }
        if (!u.get("password").getAsString().equals(str(body, "OldPassword"))) {
            return StubServer.Reply.error(400, "The old password is incorrect.");
        }
        if (newPassword == null || !newPassword.equals(str(body, "ConfirmPassword"))) {
            return StubServer.Reply.error(400, "The new password and its confirmation differ.");
        }
        for (JsonElement e : s.data.getAsJsonArray("passwordRules")) {
            JsonObject rule = e.getAsJsonObject();
            if (!Pattern.compile(rule.get("ClientSideRegex").getAsString()).matcher(newPassword).find()) {
                return StubServer.Reply.error(400, rule.get("Message").getAsString());
            }
        }
        u.addProperty("password", newPassword);
        u.addProperty("expired", false);
        return StubServer.Reply.result("Your password has been changed. Please sign in with the new password.");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
