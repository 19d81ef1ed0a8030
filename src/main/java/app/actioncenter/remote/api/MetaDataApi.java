package app.actioncenter.remote.api;

import app.actioncenter.model.template.MetaDataResponse;

import g.b_2;

import g.b.e_2;

/**
 * Takes no arguments, so every call requests the same metadata path.
 */
public interface MetaDataApi {
    @e_2("actioncenter/v1/metadata/apps")
    b_2<MetaDataResponse> getMetaData();
}
