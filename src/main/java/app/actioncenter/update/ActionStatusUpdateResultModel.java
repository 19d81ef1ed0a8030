/*
 * Result object of an update reply, holding a message and an isDone flag. done is a Boolean, so it
 * stays null when its key is absent.
 */
package app.actioncenter.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionStatusUpdateResultModel {
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("isDone")
    public Boolean done;

    public Boolean getDone() {
        return done;
    }


    public void setDone(Boolean done) {
        this.done = done;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
