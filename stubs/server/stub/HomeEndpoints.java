/*
 * Stand-in backend: the action center service behind the home screen (apps metadata with their
 * templates, application and due-date groups, sub-groups, external action items by app, group or
 * due date, the transitions of an item's current action, posting an action, deleting a personal
 * item). It works on the "apps", "items" and "actionTransitions" of seed.json; every call needs an
 * issued token and sees only the items assigned to its user.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

class HomeEndpoints {
    static final String PERSONAL_APP = "8cb2ef2c-cdd3-4fc5-a99e-54619733c456";
    private static final String BASE = "/actioncenter/v1/";

    static void register(StubServer s) {
        s.on("GET", BASE + "metadata/apps", c -> authorized(c, () -> StubServer.Reply.result(s.data.getAsJsonArray("apps"))));
        s.on("GET", BASE + "externalActionItems/groups/application", c -> authorized(c, () -> appGroups(s, c)));
        s.on("GET", BASE + "externalActionItems/groups/duedate", c -> authorized(c, () -> dueDateGroups(s, c)));
        s.on("GET", BASE + "externalActionItems", c -> authorized(c, () -> items(s, c)));
        s.on("GET", BASE + "externalActionItems/([^/]+)/subgroups", c -> authorized(c, () -> subgroups(s, c)));
        s.on("GET", BASE + "externalActionItems/([^/]+)/actions/([^/]+)/transitions", c -> authorized(c, () -> transitions(s, c)));
        s.on("POST", BASE + "externalActionItems/([^/]+)/actions", c -> authorized(c, () -> postAction(s, c)));
        s.on("PUT", BASE + "externalActionItems/([^/]+)/actions", c -> authorized(c, () -> postAction(s, c)));
        s.on("DELETE", BASE + "actionitems/([^/]+)", c -> authorized(c, () -> delete(s, c)));
    }

    interface Body {
        StubServer.Reply get() throws Exception;
    }

    private static StubServer.Reply authorized(StubServer.Call c, Body body) throws Exception {
        return c.user() == null ? StubServer.Reply.unauthorized() : body.get();
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The user's top-level items that pass the filter. */
    private static JsonArray parents(StubServer s, StubServer.Call c, Predicate<JsonObject> filter) {
        String user = text(c.user(), "name");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (user.equalsIgnoreCase(text(item, "assignedTo")) && filter.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonObject app(StubServer s, String appId) {
        for (JsonElement e : s.data.getAsJsonArray("apps")) {
            if (text(e.getAsJsonObject(), "appId").equals(appId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An item as the app reads it: the due date also formatted, the app's template when it has none. */
    private static JsonObject view(StubServer s, JsonObject item) throws ParseException {
        JsonObject v = item.deepCopy();
        if (!text(v, "dueDate").isEmpty()) {
            Date due = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(text(v, "dueDate").substring(0, 10));
            v.addProperty("formattedDueDate", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(due));
        }
        JsonObject app = app(s, text(v, "actionCenterAppId"));
        if (text(v, "applicationMetadataIdentifier").isEmpty() && app != null) {
            JsonObject template = app.getAsJsonArray("mobileTemplateConfigurations").get(0).getAsJsonObject();
            v.addProperty("applicationMetadataIdentifier", text(template, "applicationMetadataIdentifier"));
        }
        if (v.has("children")) {
            JsonArray children = new JsonArray();
            for (JsonElement child : v.getAsJsonArray("children")) {
                children.add(view(s, child.getAsJsonObject()));
            }
            v.add("children", children);
        }
        return v;
    }

    private static StubServer.Reply list(StubServer s, JsonArray items) throws ParseException {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            out.add(view(s, e.getAsJsonObject()));
        }
        return StubServer.Reply.result(out);
    }

    private static StubServer.Reply appGroups(StubServer s, StubServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            JsonObject group = new JsonObject();
            group.addProperty("title", text(app, "applicationName"));
            group.addProperty("value", text(app, "appId"));
            group.addProperty("description", text(app, "applicationName"));
            group.addProperty("numberOfItems", parents(s, c, i -> text(i, "actionCenterAppId").equals(text(app, "appId"))).size());
            group.addProperty("isSubGroupingEnabled", app.get("isSubGroupingEnabled").getAsBoolean());
            out.add(group);
        }
        return StubServer.Reply.result(out);
    }

    private static StubServer.Reply dueDateGroups(StubServer s, StubServer.Call c) throws ParseException {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonElement e : parents(s, c, i -> !text(i, "dueDate").isEmpty())) {
            counts.merge(text(e.getAsJsonObject(), "dueDate").substring(0, 10), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> day : counts.entrySet()) {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day.getKey());
            JsonObject group = new JsonObject();
            group.addProperty("title", new SimpleDateFormat("MMMM dd, yyyy", Locale.US).format(date));
            group.addProperty("value", day.getKey());
            group.addProperty("description", day.getValue() + " items");
            group.addProperty("numberOfItems", day.getValue());
            out.add(group);
        }
        return StubServer.Reply.result(out);
    }

    /** By due date (filterColumn=duedate&filterValue=yyyy-MM-dd), or by appId and an optional groupId. */
    private static StubServer.Reply items(StubServer s, StubServer.Call c) throws ParseException {
        if ("duedate".equalsIgnoreCase(c.query.get("filterColumn"))) {
            String day = c.query.getOrDefault("filterValue", "");
            return list(s, parents(s, c, i -> !day.isEmpty() && text(i, "dueDate").startsWith(day)));
        }
        String appId = c.query.get("appId");
        if (appId == null || app(s, appId) == null) {
            return StubServer.Reply.error(404, "Unknown application: " + appId);
        }
        String groupId = c.query.get("groupId");
        return list(s, parents(s, c, i -> text(i, "actionCenterAppId").equals(appId)
                && (groupId == null || groupId.equals(text(i, "groupId")))));
    }

    private static StubServer.Reply subgroups(StubServer s, StubServer.Call c) {
        JsonObject app = app(s, c.match.group(1));
        if (app == null) {
            return StubServer.Reply.error(404, "Unknown application: " + c.match.group(1));
        }
        JsonArray out = new JsonArray();
        if (app.has("subgroups")) {
            for (JsonElement e : app.getAsJsonArray("subgroups")) {
                JsonObject group = e.getAsJsonObject().deepCopy();
                String value = text(group, "value");
                group.addProperty("numberOfItems", parents(s, c, i -> text(i, "actionCenterAppId").equals(text(app, "appId"))
                        && value.equals(text(i, "groupId"))).size());
                group.addProperty("isSubGroupingEnabled", false);
                out.add(group);
            }
        }
        return StubServer.Reply.result(out);
    }

    /** The user's item or child item with this id, or null. */
    private static JsonObject find(StubServer s, StubServer.Call c, String id) {
        for (JsonElement e : parents(s, c, i -> true)) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "id").equals(id)) {
                return item;
            }
            if (item.has("children")) {
                for (JsonElement child : item.getAsJsonArray("children")) {
                    if (text(child.getAsJsonObject(), "id").equals(id)) {
                        return child.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static JsonArray allowed(StubServer s, JsonObject item) {
        String current = text(item.getAsJsonObject("action"), "current.actionId");
        JsonObject all = s.data.getAsJsonObject("actionTransitions");
        return all.has(current) ? all.getAsJsonArray(current) : new JsonArray();
    }

    private static StubServer.Reply transitions(StubServer s, StubServer.Call c) {
        JsonObject item = find(s, c, c.match.group(1));
        if (item == null) {
            return StubServer.Reply.error(404, "No action item with id " + c.match.group(1));
        }
        String current = text(item.getAsJsonObject("action"), "current.actionId");
        if (!current.equals(c.match.group(2))) {
            return StubServer.Reply.error(409, "The item's current action is " + current + ", not " + c.match.group(2));
        }
        return StubServer.Reply.result(allowed(s, item));
    }

    private static StubServer.Reply postAction(StubServer s, StubServer.Call c) {
        JsonObject item = find(s, c, c.match.group(1));
        if (item == null) {
            return StubServer.Reply.error(404, "No action item with id " + c.match.group(1));
        }
        String actionId = text(c.json(), "actionId");
        for (JsonElement e : allowed(s, item)) {
            JsonObject to = e.getAsJsonObject();
            if (text(to, "actionId").equals(actionId)) {
                JsonObject action = item.getAsJsonObject("action");
                boolean changed = !actionId.equals(text(action, "current.actionId"));
                action.addProperty("current.actionId", actionId);
                action.addProperty("current.title", text(to, "title"));
                JsonObject result = new JsonObject();
                result.addProperty("message", "The action is now " + text(to, "title") + ".");
                result.addProperty("isDone", changed);
                return StubServer.Reply.result(result);
            }
        }
        return StubServer.Reply.error(400, "The action " + actionId + " is not allowed for this item.");
    }

    private static StubServer.Reply delete(StubServer s, StubServer.Call c) {
        String id = c.match.group(1);
        JsonArray items = s.data.getAsJsonArray("items");
        String user = text(c.user(), "name");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            if (text(item, "id").equals(id) && user.equalsIgnoreCase(text(item, "assignedTo"))) {
                if (!PERSONAL_APP.equals(text(item, "actionCenterAppId"))) {
                    return StubServer.Reply.error(403, "Only personal items can be deleted.");
                }
                items.remove(i);
                return StubServer.Reply.result(id);
            }
        }
        return StubServer.Reply.error(404, "No action item with id " + id);
    }
}
