/*
 * Base type that Gson fills from a reply body. JSON key Version maps to version, while
 * jsonResponse keeps its field name as key.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * API Response
 */

public class ApiResponse {
    public String jsonResponse;
    @SerializedName("Version")
    public String version;

    public String getJsonResponse() {
        return jsonResponse;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
