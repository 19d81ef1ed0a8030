/*
 * Mutable holder for one URL string, set at construction and changeable later.
 */
package app.common.base;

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
