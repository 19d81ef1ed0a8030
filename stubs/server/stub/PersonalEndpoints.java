/*
 * Stand-in backend: the personal action items service (statuses, their transitions, create and
 * update of a personal item). The items themselves live in the home endpoints' list, so the
 * personal tab shows what is created or changed here.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

class PersonalEndpoints {
    /** The app id that marks an item as personal. */
    static final String PERSONAL_APP = "8cb2ef2c-cdd3-4fc5-a99e-54619733c456";
    /** The home endpoints' key for the item list (each item is the assignedTo user's). */
    static final String ITEMS = "items";

    static void register(StubServer s) {
        s.on("GET", ".*/actioncenter/v1/actionItemStatus", c -> {
            if (c.user() == null) {
                return StubServer.Reply.unauthorized();
            }
            return StubServer.Reply.result(s.data.getAsJsonArray("personalStatuses"));
        });
        s.on("GET", ".*/actioncenter/v1/actionItemStatus/([^/]+)/transitions", c -> {
            if (c.user() == null) {
                return StubServer.Reply.unauthorized();
            }
            JsonObject transitions = s.data.getAsJsonObject("personalTransitions");
            String from = c.match.group(1);
            if (!transitions.has(from)) {
                return StubServer.Reply.error(404, "Unknown status: " + from);
            }
            JsonArray result = new JsonArray();
            for (JsonElement to : transitions.getAsJsonArray(from)) {
                result.add(status(s, to.getAsString()));
            }
            return StubServer.Reply.result(result);
        });
        s.on("POST", ".*/actioncenter/v1/actionItems", c -> save(s, c, false));
        s.on("PATCH", ".*/actioncenter/v1/actionItems", c -> save(s, c, true));
    }

    private static StubServer.Reply save(StubServer s, StubServer.Call c, boolean update) throws Exception {
        if (c.user() == null) {
            return StubServer.Reply.unauthorized();
        }
        JsonObject body = c.json();
        String title = text(body, "Title");
        if (title.trim().isEmpty()) {
            return StubServer.Reply.error(400, "The title is required.");
        }
        JsonObject status = status(s, text(body, "StatusId"));
        if (status == null) {
            return StubServer.Reply.error(400, "Unknown status: " + text(body, "StatusId"));
        }
        String dueDate = "";
        if (!text(body, "DueDate").isEmpty()) {
            try {
                SimpleDateFormat in = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                in.setLenient(false);
                dueDate = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(in.parse(text(body, "DueDate")));
            } catch (ParseException e) {
                return StubServer.Reply.error(400, "The due date is not a date: " + text(body, "DueDate"));
            }
        }
        JsonObject item;
        if (update) {
            item = findPersonal(s, text(body, "Id"), c.user().get("name").getAsString());
            if (item == null) {
                return StubServer.Reply.error(404, "No personal item with id " + text(body, "Id"));
            }
        } else {
            item = new JsonObject();
            item.addProperty("id", UUID.randomUUID().toString());
            item.addProperty("actionCenterAppId", PERSONAL_APP);
            item.addProperty("assignedTo", c.user().get("name").getAsString());
            s.data.getAsJsonArray(ITEMS).add(item);
        }
        item.addProperty("title", title);
        item.addProperty("description", text(body, "Description"));
        if (dueDate.isEmpty()) {
            item.remove("dueDate");
        } else {
            item.addProperty("dueDate", dueDate);
        }
        JsonObject info = item.has("additionalInformation") ? item.getAsJsonObject("additionalInformation") : new JsonObject();
        info.addProperty("priority", text(body, "Priority"));
        item.add("additionalInformation", info);
        JsonObject action = new JsonObject();
        action.addProperty("current.actionId", status.get("id").getAsString());
        action.addProperty("current.title", status.get("name").getAsString());
        item.add("action", action);
        return StubServer.Reply.result(item.get("id").getAsString());
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject status(StubServer s, String id) {
        for (JsonElement e : s.data.getAsJsonArray("personalStatuses")) {
            if (e.getAsJsonObject().get("id").getAsString().equalsIgnoreCase(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject findPersonal(StubServer s, String id, String user) {
        for (JsonElement e : s.data.getAsJsonArray(ITEMS)) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("id").getAsString().equals(id) && PERSONAL_APP.equals(text(item, "actionCenterAppId"))
                    && user.equalsIgnoreCase(text(item, "assignedTo"))) {
                return item;
            }
        }
        return null;
    }
}
