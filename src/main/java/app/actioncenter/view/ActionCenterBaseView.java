/*
 * Defines the view callbacks shared by action-center screens: progress, error and content display,
 * showing an ItemResponse group, and logout through LogoutCallback.
 */
package app.actioncenter.view;

import base.LogoutCallback;

import app.actioncenter.model.item.ItemResponse;

public interface ActionCenterBaseView extends LogoutCallback {

    void showLoadingError(String title);

    void showNetworkError();

    void hideContent();

    void showProgress();

    void hideProgress();
    void showGroup(ItemResponse body);
}
