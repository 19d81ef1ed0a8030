/*
 * Request model for an upload. The base UrlModel takes the API URL, and the fields add the app
 * key, app name, a description and the Attachment list sent with it. All fields are public and
 * also reachable through getters and setters.
 */
package c.a.a.b.model;

import app.model.UrlModel;

import java.util.List;

public class AttachmentUploadRequest extends UrlModel {

  public String appKey;
  public String appName;
  public String description;
  public List<Attachment> dataPartList;

  public AttachmentUploadRequest(
      String apiUrl,
      String appKey,
      String appName,
      String description,
      List<Attachment> dataPartList) {
    super(apiUrl);
    this.appKey = appKey;
    this.appName = appName;
    this.description = description;
    // The list is stored by reference, so later changes by the caller show in this request.
    this.dataPartList = dataPartList;
  }

  public String getAppKey() {
    return appKey;
  }

  public String getAppName() {
    return appName;
  }

  public List<Attachment> getDataPartList() {
    return dataPartList;
  }

  public String getDescription() {
    return description;
  }

  public void setAppKey(String post_feedback_app_key) {
    this.appKey = post_feedback_app_key;
  }

  public void setAppName(String post_feedback_app_name) {
    this.appName = post_feedback_app_name;
  }

  public void setDataPartList(List<Attachment> dataPartList) {
    this.dataPartList = dataPartList;
  }

  public void setDescription(String post_feedback_description) {
    this.description = post_feedback_description;
  }
}
