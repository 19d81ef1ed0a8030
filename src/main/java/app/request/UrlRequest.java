/*
 * Issues an HTTP DELETE to AppRequest.getUrl() with a null body through JsonApiRequest, expecting
 * a FeedbackPostResponse, and adds it to the shared request queue; httpCall keeps only the latest
 * request.
 */
package app.request;

import app.network.RequestQueueHolder;

import android.content.Context;

import c.a.a.b.model.AppRequest;
import c.a.a.b.model.FeedbackPostResponse;
import app.network.ApiRequest;
import app.network.JsonApiRequest;

import com.android.volley.Request;

public class UrlRequest implements ApiRequest<AppRequest, ApiRequest.ResponseListener> {

    public JsonApiRequest httpCall;
    public Context context;
    public UrlRequest(Context context){
        this.context=context;
    }

    @Override
    public void load(AppRequest param, ResponseListener listener) {
        httpCall=new JsonApiRequest(context,this, Request.Method.DELETE,param.getUrl(),null,listener, FeedbackPostResponse.class);
        RequestQueueHolder.getRequestQueue(context).add(httpCall);
    }
    }
