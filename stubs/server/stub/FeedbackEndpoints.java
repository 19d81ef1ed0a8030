/*
 * Stand-in backend: the feedback service the feedback screen talks to (list a page, submit with
 * attachments as multipart/form-data, delete), working on "feedbackApps" and "feedback" of the
 * server's state. The caller is the user of the request's token; an owner deletes their own
 * feedback, an app's admin any of that app's.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class FeedbackEndpoints {
    static void register(StubServer s) {
        s.on("POST", "/api/feedback/list", c -> AuthEndpoints.withUser(c, u -> list(s, u, c.json())));
        s.on("POST", "/api/feedback/submit", c -> AuthEndpoints.withUser(c, u -> submit(s, u, c)));
        s.on("DELETE", "/api/feedback/delete/(.+)", c -> AuthEndpoints.withUser(c, u -> delete(s, u, c.match.group(1))));
    }

    static JsonObject app(StubServer s, String appKey) {
        JsonArray apps = s.data.getAsJsonArray("feedbackApps");
        for (JsonElement e : apps == null ? new JsonArray() : apps) {
            if (e.getAsJsonObject().get("appKey").getAsString().equals(appKey)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean isAdmin(JsonObject app, JsonObject user) {
        return app.getAsJsonArray("admins").contains(user.get("id"));
    }

    /** One page of the app's feedback, newest first. */
    static StubServer.Reply list(StubServer s, JsonObject user, JsonObject body) {
        JsonObject app = app(s, body.get("AppKey").getAsString());
        if (app == null) {
            return StubServer.Reply.error(404, "Unknown application.");
        }
        int index = body.get("PageIndex").getAsInt();
        int size = body.get("PageSize").getAsInt();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("feedback")) {
            if (e.getAsJsonObject().get("appKey").equals(app.get("appKey"))) {
                items.add(e.getAsJsonObject());
            }
        }
        items.sort((a, b) -> b.get("createdDate").getAsString().compareTo(a.get("createdDate").getAsString()));
        boolean admin = isAdmin(app, user);
        JsonArray page = new JsonArray();
        for (int i = index * size; i < Math.min(items.size(), (index + 1) * size); i++) {
            page.add(view(s, items.get(i), user, admin));
        }
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("isSuperUser", false);
        o.addProperty("isAdminUser", admin);
        o.addProperty("hasMoreRecords", (index + 1) * size < items.size());
        o.add("data", page);
        return StubServer.Reply.json(o);
    }

    /** A stored feedback as the list shows it to this user. */
    static JsonObject view(StubServer s, JsonObject f, JsonObject user, boolean admin) {
        JsonObject o = f.deepCopy();
        JsonArray attachments = o.remove("attachments").getAsJsonArray();
        o.addProperty("attachmentCount", attachments.size());
        JsonObject author = new JsonObject();
        JsonObject owner = null;
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").equals(f.get("createdBy"))) {
                owner = e.getAsJsonObject();
            }
        }
        author.add("id", f.get("createdBy"));
        author.add("name", owner == null ? f.get("createdBy") : owner.get("name"));
        author.add("email", owner == null ? null : owner.get("name"));
        author.addProperty("isOwner", f.get("createdBy").equals(user.get("id")));
        o.add("user", author);
        o.addProperty("isDeletable", admin || f.get("createdBy").equals(user.get("id")));
        return o;
    }

    /** A new feedback from the form's AppKey and Description, with its "attachments" files. */
    static StubServer.Reply submit(StubServer s, JsonObject user, StubServer.Call c) {
        Map<String, String> fields = new LinkedHashMap<>();
        JsonArray files = new JsonArray();
        String type = c.header("Content-Type");
        // The boundary is taken as the whole rest of the Content-Type value after boundary=. A
        // standard multipart parser strips the quotes from a quoted boundary and stops at a
        // following parameter. This stub keeps both in the delimiter.
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim();
        String raw = new String(c.bytes, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = between(head, "name=\"");
            String fileName = between(head, "filename=\"");
            if (fileName != null && "attachments".equals(name)) {
                JsonObject file = new JsonObject();
                file.addProperty("fileName", fileName);
                file.addProperty("size", content.length);
                files.add(file);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
        JsonObject app = app(s, fields.get("AppKey"));
        JsonObject reply = new JsonObject();
        String description = fields.get("Description");
        if (app == null || description == null || description.trim().isEmpty()) {
            reply.addProperty("isSuccess", false);
            reply.addProperty("message", app == null ? "Unknown application." : "A description is required.");
            return StubServer.Reply.json(reply);
        }
        JsonArray all = s.data.getAsJsonArray("feedback");
        JsonObject f = new JsonObject();
        f.addProperty("id", "f-" + java.util.UUID.randomUUID().toString().substring(0, 8));
        f.addProperty("description", description.trim());
        f.add("appKey", app.get("appKey"));
        f.add("appName", app.get("appName"));
        f.add("createdBy", user.get("id"));
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.addProperty("createdDate", utc.format(new Date()));
        f.addProperty("priority", 3);
        f.addProperty("totalVotes", 0);
        f.add("attachments", files);
        all.add(f);
        reply.addProperty("isSuccess", true);
        reply.addProperty("message", "Thank you for your feedback.");
        reply.add("data", f.get("id"));
        return StubServer.Reply.json(reply);
    }

    static String between(String text, String start) {
        int i = text.indexOf(start);
        return i < 0 ? null : text.substring(i + start.length(), text.indexOf('"', i + start.length()));
    }

    /** Deletes one feedback when the user owns it or is the app's admin. */
    static StubServer.Reply delete(StubServer s, JsonObject user, String id) {
        JsonArray all = s.data.getAsJsonArray("feedback");
        for (int i = 0; i < all.size(); i++) {
            JsonObject f = all.get(i).getAsJsonObject();
            if (f.get("id").getAsString().equals(id)) {
                JsonObject app = app(s, f.get("appKey").getAsString());
                if (!f.get("createdBy").equals(user.get("id")) && (app == null || !isAdmin(app, user))) {
                    return StubServer.Reply.error(403, "You may delete only your own feedback.");
                }
                all.remove(i);
                JsonObject reply = new JsonObject();
                reply.addProperty("isSuccess", true);
                reply.addProperty("message", "Feedback deleted.");
                reply.addProperty("data", id);
                return StubServer.Reply.json(reply);
            }
        }
        return StubServer.Reply.error(404, "This feedback no longer exists.");
    }
}
