/*
 * Declares a Retrofit GET that returns the application metadata as a MetaDataResponse.
 */
package app.actioncenter.remote.api;

import app.actioncenter.model.template.MetaDataResponse;

import retrofit2.Call;

import retrofit2.http.GET;

public interface MetaDataApi {
    @GET("actioncenter/v1/metadata/apps")
    Call<MetaDataResponse> getMetaData();
}
