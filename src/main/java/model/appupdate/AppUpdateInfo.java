/*
 * Gson model of app update data: an id, app code, operating system, minimum supported and current
 * version strings, and a last-modified date. All of them are kept as strings exactly as received.
 */
package model.appupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateInfo {

    @SerializedName("Id")
    @Expose
    public String appUpdateId;

    @SerializedName("AppCode")
    @Expose
    public String appCode;

    @SerializedName("OS")
    @Expose
    public String os;

    /**
     * Kept as text, so comparing versions needs parsing: in string order, 10.0 sorts before 9.0.
     */
    @SerializedName("MinSupportedVersion")
    @Expose
    public String minSupportedVersion;

    /**
     * Filled from the CurrentVersion key.
     */
    @SerializedName("CurrentVersion")
    @Expose
    public String playStoreCurrentVersion;

    /**
     * Stored unparsed, so its date format is whatever the server sends.
     */
    @SerializedName("LastModifiedDate")
    @Expose
    public String lastModifiedDate;

    /**
     * Accessors are final, so subclasses cannot change how these fields are read or written.
     */
    public final String getAppCode() {
        return this.appCode;
    }

    public final String getAppUpdateId() {
        return this.appUpdateId;
    }

    public final String getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    public final String getMinSupportedVersion() {
        return this.minSupportedVersion;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getPlayStoreCurrentVersion() {
        return this.playStoreCurrentVersion;
    }

    public final void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public final void setAppUpdateId(String appUpdateId) {
        this.appUpdateId = appUpdateId;
    }

    public final void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public final void setMinSupportedVersion(String minSupportedVersion) {
        this.minSupportedVersion = minSupportedVersion;
    }

    public final void setOs(String os) {
        this.os = os;
    }

    public final void setPlayStoreCurrentVersion(String playStoreCurrentVersion) {
        this.playStoreCurrentVersion = playStoreCurrentVersion;
    }
}
