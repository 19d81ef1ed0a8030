package app.actioncenter.view;

import base.LogoutCallback;

import app.actioncenter.model.item.ActionCenterItem;

import com.dornetec.actioncenter.common.mvp.BaseFragment;

/**
 * The home screen. Implementers must also satisfy LogoutCallback.
 */
public interface ActionCenterView extends LogoutCallback {

    void showMetaDataLoading();

    void showLoadingError(Class clazz, String slug);

    void showNetworkError(Class clazz);

    void hideMetaDataLoading();

    void openAddPersonalAction();

    void editPersonalAction(BaseFragment fragment, ActionCenterItem mGroupModel);

    /**
     * Opens the detail screen for the given template id.
     */
    void openActionDetail(BaseFragment fragment, int container, ActionCenterItem actionCenterItem);

    void refreshActionItems();

    void refresh();

}
