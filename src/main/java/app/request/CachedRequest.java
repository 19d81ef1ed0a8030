/*
 * MultipartRequest that also keeps the AttachmentUploadRequest it was built from in the final
 * payload field, so the upload data can be read back from the queued request object itself.
 */
package app.request;

import android.content.Context;

import c.a.a.b.model.AttachmentUploadRequest;
import app.network.ApiRequest;
import app.network.MultipartRequest;

import java.lang.reflect.Type;

public class CachedRequest extends MultipartRequest {


    public final AttachmentUploadRequest payload;


    public CachedRequest(ItemRequest itemRequest, Context context, ApiRequest apiCall, int method, String url,ApiRequest.ResponseListener listener , Type responseType, AttachmentUploadRequest payload) {
        super(context,apiCall, method, url,listener, responseType);
        this.payload=payload;

    }

}
