/*
 * Fetches one page of feedback: load builds a JSON body with AppKey, PageIndex and PageSize from
 * the FeedbackPageRequest, posts it to param.getUrl() as a JsonApiRequest expecting
 * FeedbackListResponse, and adds it to the shared queue.
 */
package app.request;

import app.network.RequestQueueHolder;

import android.content.Context;

import c.a.a.b.model.FeedbackListResponse;
import c.a.a.b.model.FeedbackPageRequest;
import app.network.ApiRequest;
import app.network.JsonApiRequest;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class PageListRequest implements ApiRequest<FeedbackPageRequest, ApiRequest.ResponseListener> {

    /**
     * Overwritten by each load, so it refers to the latest page request only.
     */
    public JsonApiRequest httpCall;
    public Context context;
    public PageListRequest(Context context){
        this.context=context;
    }

    @Override
    public void load(FeedbackPageRequest param, ResponseListener listener) {

        JSONObject jo = new JSONObject();
        try {
            jo.put("AppKey", param.getAppKey());
            jo.put("PageIndex", param.getPageIndex());
            jo.put("PageSize", param.getPageSize());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonStr = jo.toString();

        httpCall = new JsonApiRequest(context,this, Request.Method.POST, param.getUrl(),  jsonStr,listener, FeedbackListResponse.class);
        RequestQueueHolder.getRequestQueue(context).add(httpCall);
    }
}
