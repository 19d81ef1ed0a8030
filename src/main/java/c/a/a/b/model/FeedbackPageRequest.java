/*
 * Request model for one page of feedback. UrlModel holds the API URL, and the app key, page index
 * and page size select the page. The index and size are primitive ints, so they are never null.
 */
package c.a.a.b.model;

import app.model.UrlModel;

public class FeedbackPageRequest extends UrlModel {

  public String appKey;
  public int pageIndex;
  public int pageSize;

  public FeedbackPageRequest(String apiUrl, String appKey, int pageIndex, int pageSize) {
    super(apiUrl);
    this.appKey = appKey;
    this.pageIndex = pageIndex;
    this.pageSize = pageSize;
  }

  public String getAppKey() {
    return appKey;
  }

  public int getPageIndex() {
    return pageIndex;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setAppKey(String post_feedback_app_key) {
    this.appKey = post_feedback_app_key;
  }

  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }
}
