/*
 * Holds one multipart boundary, fixed by the clock when the class loads.
 */
package app.network.util;

public class RequestBoundary {

  public static final String BOUNDARY = "apiclient-" + System.currentTimeMillis();
}
