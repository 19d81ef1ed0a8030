/*
 * Sends an AttachmentUploadRequest as a POST: load wraps it in a CachedRequest aimed at
 * param.getUrl(), expecting a FeedbackActionResponse, and adds it to the queue from
 * RequestQueueHolder.
 */
package app.request;

import app.network.RequestQueueHolder;

import android.content.Context;

import c.a.a.b.model.AttachmentUploadRequest;
import c.a.a.b.model.FeedbackActionResponse;
import app.network.ApiRequest;
import app.network.MultipartRequest;

import com.android.volley.Request;

public  class ItemRequest implements ApiRequest<AttachmentUploadRequest,ApiRequest.ResponseListener>
{


    /**
     * Holds only the most recent request; each load call overwrites it.
     */
    public MultipartRequest call;
    public Context context;
    public ItemRequest(Context context){
        this.context=context;
    }
    @Override
    public void load(final AttachmentUploadRequest param, final ResponseListener listener) {

        // param must be non-null, since getUrl is called on it before anything is queued.
        call=new CachedRequest(this,context,this, Request.Method.POST,param.getUrl(), listener, FeedbackActionResponse.class,param);
        RequestQueueHolder.getRequestQueue(context).add(call);
    }

}
