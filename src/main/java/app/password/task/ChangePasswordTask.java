/*
 * Builds a JSON body from a ChangePasswordRequest and sends it as a PUT through the shared Volley
 * queue, expecting a ChangePasswordResponse back through the listener.
 */
package app.password.task;

import app.network2.ActionCenterRequest;
import app.network2.RequestTarget;
import app.password.change.model.ChangePasswordRequest;
import app.password.change.model.ChangePasswordResponse;

import app.network.RequestQueueHolder;
import com.android.volley.Request;
import com.dornetec.actioncenter.common.application.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordTask implements RequestTarget<ChangePasswordRequest, RequestTarget.Listener> {
    public ActionCenterRequest task;

    public void execute(ChangePasswordRequest request, Listener listener) {
        String url = request.getUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null field is left out of the
            // body rather than sent as JSON null.
            jsonObject.put("UserId", request.userId);
            jsonObject.put("OldPassword", request.oldPassword);
            jsonObject.put("NewPassword", request.newPassword);
            jsonObject.put("ConfirmPassword", request.confirmPassword);
        } catch (JSONException e) {
            ChangePasswordTask.class.getSimpleName();
            e.toString();
        }
        // The body is serialized to a string here; each call replaces task, so only the latest
        // request stays referenced.
        task = new ActionCenterRequest(this, Request.Method.PUT, url, jsonObject.toString(), listener,
                ChangePasswordResponse.class);
        RequestQueueHolder.getRequestQueue(BaseApplication.instance).add(task);
    }
}
