/*
 * Loads the application metadata. load ignores its MetaDataPlaceholder argument and resolves the
 * MetaDataApi service. It keeps the call in the public call field and enqueues it, so the
 * MetaDataResponse reaches response2 through an ApiCallback.
 */
package app.actioncenter.remote.api;


import app.actioncenter.model.template.MetaDataResponse;
import app.common.format.AppUtils;
import app.model.meta.MetaDataPlaceholder;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import retrofit2.Call;

public class MetaDataLoader implements ApiRequest<MetaDataPlaceholder,ApiRequest.ResponseCallback> {

    public Call<MetaDataResponse> call;
    public static final String TAG = "d";

    @Override
    public void load(MetaDataPlaceholder response, ResponseCallback response2) {
        call = AppUtils.resolveService(MetaDataApi.class).getMetaData();
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.request().url()).toString();
        ApiCallback<MetaDataResponse> callback = new ApiCallback<>(this,response2);
        // enqueue returns at once, and the response is handled in the callback rather than in this
        // method.
        call.enqueue(callback);
    }
}
