/*
 * Sends a Volley request with a multipart/form-data body built from a CachedRequest's payload:
 * three text fields, then any attachments as file parts, then the closing boundary. Headers come
 * from CacheManager, and Gson turns the JSON reply into an ApiResponse using responseType. Both
 * outcomes reach the BasePresenter given as the listener: handleResponse for a parsed reply, or
 * handleError with a status code and message.
 */
package app.network;

import com.android.volley.toolbox.HttpHeaderParser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.base.BasePresenter;
import app.cache.CacheManager;
import app.model.ApiResponse;
import app.network.util.AppUtils;
import app.network.util.RequestBoundary;
import app.request.CachedRequest;
import c.a.a.b.model.Attachment;
import app.resources.AppStrings;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class MultipartRequest extends JsonRequest<ApiResponse> {

  public static final String TAG = "i";

  /**
   * Gson target for the reply in parseNetworkResponse. It must describe ApiResponse or a subtype,
   * because the result is assigned to ApiResponse.
   */
  public Type responseType;

  /**
   * The body passed to JsonRequest is null because getBody builds it. The listener is cast to
   * BasePresenter inside both callbacks. A null parsed reply is reported as an error with status
   * -1 and the generic loading message.
   */
  public MultipartRequest(final Context context, final ApiRequest request, int method, String url, final ApiRequest.ResponseListener responseListener, Type responseType) {
    super(method, url, null, response -> {
      if (response != null) {
        ((BasePresenter) responseListener).handleResponse(request, response);
      } else {
        ((BasePresenter) responseListener).handleError(request, -1, context.getResources().getString(AppStrings.err_loading_data));
      }
    }, error -> {
      // Message precedence: this default first, then a non-empty Volley message, then an ErrorType
      // text from the cause or a message from the JSON error body.
      String errorMessage = context.getResources().getString(AppStrings.err_loading_data);

      // Stays -1 when the error carries no HTTP response.
      int statusCode = -1;

      if (error != null) {
        NetworkResponse response = error.networkResponse;

        if (response != null) {
          statusCode = response.statusCode;

          StringBuilder builerError = new StringBuilder();
          builerError.append("STATUS CODE : ");
          builerError.append(statusCode);
        }

        if (!TextUtils.isEmpty(error.getMessage())) {
          errorMessage = error.getMessage();
        }

        Throwable cause = error.getCause();
        if (null != cause) {
          if (null != cause.getClass()) {
            new StringBuilder("SERVICE ERROR: ").append(cause.getClass().getSimpleName()).toString();
          }

          if (cause instanceof Exception) {
            Exception exception = (Exception) cause;
            ErrorType errorType = null;
            try {
              // The cause's simple class name in upper case names the constant, so a
              // SocketTimeoutException is looked up as SOCKETTIMEOUTEXCEPTION. A name with no
              // matching constant throws and leaves the message unchanged.
              errorType = ErrorType.valueOf(exception.getClass().getSimpleName().toUpperCase());
            } catch (IllegalArgumentException e) {
              new StringBuilder("ERROR: ").append(e.getLocalizedMessage()).toString();
            }

            if (null != errorType) {
              errorMessage = context.getString(errorType.getMessageId());
            }
          }
        } else {
          // The body is read only when there is no cause. It is decoded with the charset from the
          // headers, or UTF-8 if none is given.
          if (null != response && null != response.data && null != response.headers) {
            try {
              String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
              new StringBuilder("JSON ERROR: ").append(jsonString).toString();
              JSONObject jsonObject = new JSONObject(jsonString);

              // contains tests the whole JSON text case-sensitively, so "Error" is tried before
              // "error" and also matches that word inside values. If the key itself is missing,
              // getString throws and the catch keeps the earlier message.
              if (jsonObject.toString().contains("Error")) {
                String sObj = jsonObject.getString("Error");
                JSONObject obj = new JSONObject(sObj);
                if (obj.toString().contains("Message") &&
                        !TextUtils.isEmpty(obj.getString("Message"))) {
                  errorMessage = obj.getString("Message");
                }
              } else if (jsonObject.toString().contains("error")) {
                // For {"error":{"error_description":"bad token"}} the message becomes bad token,
                // and error_description wins over message. In both branches the nested value must
                // itself be a JSON object, since it is parsed again.
                String sObj = jsonObject.getString("error");
                JSONObject obj = new JSONObject(sObj);
                if (obj.toString().contains("error_description") &&
                        !TextUtils.isEmpty(obj.getString("error_description"))) {
                  errorMessage = obj.getString("error_description");
                } else if (obj.toString().contains("message") &&
                        !TextUtils.isEmpty(obj.getString("message"))) {
                  errorMessage = obj.getString("message");
                }
              }

            } catch (Exception e) {
              new ParseError(e);
            }
          }
        }
      }

      ((BasePresenter) responseListener).handleError(request, statusCode, errorMessage);
    });

    this.responseType = responseType;
  }

  /**
   * The cast throws a ClassCastException, which is not caught here, unless the concrete request is
   * a CachedRequest. The text parts follow HashMap order, so their order is not fixed. A null
   * field is sent as the text null.
   */
  @Override
  public byte[] getBody() {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream outputStream = new DataOutputStream(bos);

    try {
      Map<String, String> params = new HashMap<>();

      final CachedRequest request = ((CachedRequest) this);
      params.put("AppKey", request.payload.getAppKey());
      params.put("AppName", request.payload.getAppName());
      params.put("Description", request.payload.getDescription());

      if (params.size() > 0) {
        writeStringParams(outputStream, params, "UTF-8");
      }

      Map<String, List<Attachment>> fileParams = new HashMap<>();

      if (!AppUtils.isCollectionEmpty(request.payload.getDataPartList())) {
        fileParams.put("attachments", request.payload.getDataPartList());
      }

      if (fileParams.size() > 0) {
        writeFileParts(outputStream, fileParams);
      }

      outputStream.writeBytes(AppUtils.concatToString("--", RequestBoundary.BOUNDARY, "--", "\r\n"));

      return bos.toByteArray();
    } catch (IOException e) {
      // fall back to the plain request body below
    }

    // Reached only after an IOException. Because JsonRequest was given a null body, this returns
    // null.
    return super.getBody();
  }

  /**
   * With BOUNDARY apiclient-123 this gives multipart/form-data;boundary=apiclient-123, which
   * matches the delimiters getBody writes.
   */
  @Override
  public String getBodyContentType() {
    return AppUtils.concatToString("multipart/form-data;boundary=", RequestBoundary.BOUNDARY);
  }

  /**
   * Builds only these two headers, fresh on each call. The cached values must be Strings, and a
   * missing key puts null into the map.
   */
  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    final CacheManager cacheDataManager = CacheManager.getInstance();
    final Map<String, String> headers = new HashMap<>();
    headers.put("Language", (String) cacheDataManager.get("CURRENT_LANGUAGE"));
    headers.put("Authorization", (String) cacheDataManager.get("AUTHORIZATION_KEY"));
    return headers;
  }

  /**
   * The argument is ignored. Each call installs a 60-second timeout with one retry, and multiplier
   * 1.0 makes Volley's DefaultRetryPolicy raise the retry's timeout to 120 seconds.
   */
  @Override
  public Request<?> setRetryPolicy(RetryPolicy policy) {
    return super.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
  }

  /**
   * encoding appears only in the exception text. The values are written as UTF-8.
   */
  public final void writeStringParams(DataOutputStream outputStream, Map<String, String> params, String encoding) throws IOException {
    // Rewrapping the failure as RuntimeException lets it pass through getBody's IOException catch
    // instead of triggering its fallback.
    try {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        writeStringPart(outputStream, entry.getKey(), entry.getValue());
      }
    } catch (UnsupportedEncodingException uee) {
      throw new RuntimeException("Encoding not supported: " + encoding, uee);
    }
  }

  /**
   * A part is --BOUNDARY and CRLF, the Content-Disposition line, an empty line, then the value and
   * CRLF. writeBytes keeps only the low byte of each char, so names must be single-byte text. The
   * value is encoded as UTF-8.
   */
  public final void writeStringPart(DataOutputStream outputStream, String name, String value) throws IOException {
    outputStream.writeBytes(AppUtils.concatToString("--", RequestBoundary.BOUNDARY, "\r\n"));
    outputStream.writeBytes(AppUtils.concatToString("Content-Disposition: form-data; name=\"", name, "\"", "\r\n"));
    outputStream.writeBytes("\r\n");
    outputStream.write(AppUtils.concatToString(value, "\r\n").getBytes("UTF-8"));
  }

  /**
   * The map key is the form field name. Each attachment in its list becomes its own part under
   * that name, with a Content-Type line only when its type is not blank.
   */
  public final void writeFileParts(DataOutputStream ostream, Map<String, List<Attachment>> fileParams) throws IOException {
    List<Attachment> dataPartHeaders;
    String fileName;

    for (Map.Entry<String, List<Attachment>> entry : fileParams.entrySet()) {
      dataPartHeaders = entry.getValue();
      fileName = entry.getKey();

      for (final Attachment dataPartHeader : dataPartHeaders) {
        ostream.writeBytes(AppUtils.concatToString("--", RequestBoundary.BOUNDARY, "\r\n"));

        ostream.write(AppUtils.concatToString("Content-Disposition: form-data; name=\"", fileName, "\"; filename=\"", dataPartHeader.getFileName(), "\"", "\r\n").getBytes("UTF-8"));

        if (dataPartHeader.getType() != null && !dataPartHeader.getType().trim().isEmpty()) {
          ostream.writeBytes(AppUtils.concatToString("Content-Type: ", dataPartHeader.getType(), "\r\n"));
        }

        ostream.writeBytes("\r\n");

        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(dataPartHeader.getContent());
        int bytesAvailable = fileInputStream.available();

        // Content is copied in chunks of at most 1 MiB, so 2,500,000 bytes go out as 1,048,576,
        // then 1,048,576, then 402,848. When nothing is left the chunk size is 0, read returns 0
        // and the loop ends.
        int maxBufferSize = 1048576;

        int bufferSize = Math.min(bytesAvailable, maxBufferSize);

        byte[] buffer = new byte[bufferSize];

        // read file and write it into form...
        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0) {
          ostream.write(buffer, 0, bufferSize);
          bytesAvailable = fileInputStream.available();
          bufferSize = Math.min(bytesAvailable, maxBufferSize);
          bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }

        ostream.writeBytes("\r\n");
      }
    }
  }

  /**
   * Decodes the body with the response charset, defaulting to utf-8, and parses it with a new Gson
   * on each call. The cache entry is taken from the response headers.
   */
  @Override
  public Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
    String jsonString = null;
    try {
      jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
    } catch (UnsupportedEncodingException e) {
      new ParseError(e);
    }

    Gson gson = new Gson();
    ApiResponse parsedGSON = gson.fromJson(jsonString, responseType);

    Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
    return Response.success(parsedGSON, cacheEntry);
  }
}
