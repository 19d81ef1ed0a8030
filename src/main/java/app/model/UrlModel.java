/*
 * Mutable holder of one URL string, stored exactly as passed, null included.
 */
package app.model;

/**
 * Holds a URL.
 */

public class UrlModel {

    public String url;

    public UrlModel(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
