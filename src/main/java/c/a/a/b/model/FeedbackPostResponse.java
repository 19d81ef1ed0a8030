package c.a.a.b.model;

import app.model.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson maps the JSON keys data, isSuccess and message onto these fields. isSuccess is a Boolean,
 * so it stays null when the key is absent, and unboxing it then throws.
 */
public class FeedbackPostResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    public String data;
    @SerializedName("isSuccess")
    @Expose
    public Boolean isSuccess;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * @return The data
     */
    public String getData() {
        return data;
    }

    /**
     * @param data The data
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @return The isSuccess
     */
    public Boolean getIsSuccess() {
        return isSuccess;
    }

    /**
     * @param isSuccess The isSuccess
     */
    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
