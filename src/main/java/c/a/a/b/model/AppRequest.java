/*
 * Request model that carries only an API URL, passed to UrlModel.
 */
package c.a.a.b.model;

import app.model.UrlModel;

public class AppRequest extends UrlModel {

  public AppRequest(String apiUrl) {
    super(apiUrl);
  }
}
