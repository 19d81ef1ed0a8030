/*
 * Gson model of the fields shared by server responses: a nested Error object, error and
 * error_description strings, a status code and a version. Subclasses add their own payload on top
 * of these.
 */
package app.common.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("Error")
    @Expose
    public ErrorObject errorObject;

    @SerializedName("error")
    @Expose
    public String error;

    @SerializedName("error_description")
    @Expose
    public String errorDescription;

    @SerializedName("StatusCode")
    @Expose
    public Integer statusCode;

    @SerializedName("Version")
    public String version;

    public String jsonResponse;

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public ErrorObject getErrorObject() {
        return errorObject;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getVersion() {
        return version;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setErrorObject(ErrorObject errorObject) {
        this.errorObject = errorObject;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
