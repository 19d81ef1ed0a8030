package app.actioncenter.remote.api;

import a.b.f.e.a.p;

import app.actioncenter.model.template.MetaDataResponse;
import app.common.format.AppUtils;
import app.model.meta.MetaDataPlaceholder;
import app.network.retrofit.ApiCallback;
import app.network.retrofit.ApiRequest;
import app.util.text.StringHelper;

import g.b_2;

/**
 * Fetches app metadata. The placeholder argument is never read, so null is accepted.
 */
public class MetaDataLoader implements ApiRequest<MetaDataPlaceholder,ApiRequest.ResponseCallback> {

    public b_2<MetaDataResponse> call;
    public static final String TAG = "d";

    @Override
    public void load(MetaDataPlaceholder response, ResponseCallback response2) {
        // Each load replaces call, so the field holds only the most recent request.
        call = AppUtils.resolveService(MetaDataApi.class).getMetaData();
        String tag = TAG;
        StringHelper.newBuilder("REQUEST_URL: \n").append(call.j().a_5).toString();
        // The callback pairs this loader with the caller's callback.
        ApiCallback<MetaDataResponse> callback = new ApiCallback<>(this,response2);
        p.a(call, callback);
    }
}
