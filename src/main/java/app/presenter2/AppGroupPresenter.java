/*
 * Loads application metadata and application groups and joins them for ActionCenterView. A
 * metadata response is cached whole under "META_DATA", and each mobile template configuration is
 * cached under its identifier after its dotted field mappings are rewritten; the view then
 * refreshes its action items. A groups response is indexed by item value, and each item is
 * attached to the cached AppMetaData with the same appId. For that reason the metadata must arrive
 * first for any link to be made. Either failure hides the loading indicator and reports which
 * loader failed.
 */
package app.presenter2;

import app.model.items.AppItemListResponse;
import app.model.items.AppItemModel;
import app.actioncenter.model.template.AppMetaData;
import app.actioncenter.model.template.FieldMapping;
import app.actioncenter.model.template.MetaDataResponse;
import app.actioncenter.model.template.MobileTemplateConfiguration;
import app.actioncenter.remote.api.ApplicationGroupsLoader;
import app.actioncenter.remote.api.MetaDataLoader;
import app.actioncenter.view.ActionCenterView;
import app.common.base.BaseResponse;
import app.common.cache.ObjectCache;
import app.common.format.AppUtils;
import app.network.retrofit.ApiRequest;
import base.BaseRequestPresenter;
import java.util.HashMap;
import java.util.Map;

public class AppGroupPresenter extends BaseRequestPresenter implements GroupPresenter {

    public final ActionCenterView view;

    public ApplicationGroupsLoader groupRequest;
    public MetaDataLoader metaDataRequest;

    /**
     * Shared ObjectCache instance; this presenter writes "META_DATA" and the configuration keys,
     * and reads "META_DATA" back in the groups branch.
     */
    public ObjectCache cache;

    public AppGroupPresenter(ActionCenterView view) {
        super(view);
        this.view = view;
        cache = ObjectCache.getInstance();
    }

    @Override
    public void onRequestSuccess(ApiRequest request, BaseResponse response) {
        // This runs before the type check, so the loading indicator is hidden on every success,
        // even for response types that neither branch handles.
        view.hideMetaDataLoading();
        if (request instanceof MetaDataLoader && response instanceof MetaDataResponse) {
            MetaDataResponse metaDataList = (MetaDataResponse) response;
            // Stored before the list is walked; the groups branch reads it back from this key.
            cache.put("META_DATA", metaDataList);
            if (metaDataList != null && !AppUtils.isCollectionEmpty(metaDataList.getResult())) {
                for (AppMetaData metaData : metaDataList.getResult()) {
                    if (metaData != null && !AppUtils.isCollectionEmpty(metaData.getMobileTemplateConfigurations())) {
                        for (MobileTemplateConfiguration mobileMetaData : metaData.getMobileTemplateConfigurations()) {
                            if (mobileMetaData != null && !AppUtils.isNullOrEmpty(mobileMetaData.getApplicationMetadataIdentifier())) {
                                if (!AppUtils.isCollectionEmpty(mobileMetaData.getFieldMappings())) {
                                    for (FieldMapping field : mobileMetaData.getFieldMappings()) {
                                        String mappedField = field.getMappedField();
                                        if (!AppUtils.isNullOrEmpty(mappedField)) {
                                            // A dotted mapping keeps its second part and points into the additional information
                                            String[] separator = mappedField.split("\\.");
                                            // Example: "details.dueDate" splits into two parts, so
                                            // mappedField becomes "dueDate" and the flag is set;
                                            // "title" has one part and stays unchanged, with the
                                            // flag still null.
                                            if (separator.length > 1) {
                                                field.setMappedField(separator[1]);
                                                field.setIsInAdditionalInformation(true);
                                            }
                                        }
                                    }
                                }
                                // A configuration is cached even when its field mappings are null
                                // or empty; only a missing identifier keeps it out.
                                cache.put(mobileMetaData.getApplicationMetadataIdentifier(), mobileMetaData);
                            }
                        }
                    }
                }
            }
            view.refreshActionItems();
        } else if (request instanceof ApplicationGroupsLoader && response instanceof AppItemListResponse) {
            AppItemListResponse groupList = (AppItemListResponse) response;
            if (groupList != null && !AppUtils.isCollectionEmpty(groupList.getAppItemList())) {
                // Keyed by item value; when two items share a value, the later one in the list
                // wins.
                Map<String, Object> groupItemMap = new HashMap<>();
                for (AppItemModel item : groupList.getAppItemList()) {
                    if (!AppUtils.isNullOrEmpty(item.getValue())) {
                        groupItemMap.put(item.getValue(), item);
                    }
                }
                // This is null when no metadata response has been cached yet; then no item is
                // attached, but the view still refreshes.
                MetaDataResponse appList = (MetaDataResponse) cache.get("META_DATA");
                if (appList != null && !AppUtils.isCollectionEmpty(appList.getResult())) {
                    for (AppMetaData appItem : appList.getResult()) {
                        if (!AppUtils.isNullOrEmpty(appItem.getAppId())) {
                            AppItemModel appGroupItem = (AppItemModel) groupItemMap.get(appItem.getAppId());
                            if (appGroupItem != null) {
                                appItem.setAppItemModel(appGroupItem);
                            }
                        }
                    }
                }
            }
            view.refresh();
        }
    }

    @Override
    public void onRequestError(ApiRequest request, int code, String message) {
        if (request instanceof MetaDataLoader) {
            view.hideMetaDataLoading();
            // Passing the loader class lets the view tell the two failures apart.
            view.showLoadingError(MetaDataLoader.class, message);
        } else if (request instanceof ApplicationGroupsLoader) {
            view.hideMetaDataLoading();
            view.showLoadingError(ApplicationGroupsLoader.class, message);
        }
    }

}
