/*
 * Gson model of the nested Error object of a response, holding the server's Code and Message
 * strings; both keys must match in exact case.
 */
package app.common.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorObject {

    @SerializedName("Code")
    @Expose
    public String code;

    @SerializedName("Message")
    @Expose
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
