package app.actioncenter.view;

import base.LogoutCallback;

import app.actioncenter.model.item.ActionCenterItem;

import com.dornetec.actioncenter.common.mvp.BaseFragment;

/**
 * Implementers must also satisfy LogoutCallback. Screens can be started with or without a slug.
 */
public interface ActionCenterView extends LogoutCallback {

    void showLoading();

    void startActivity(Class clazz, String slug);

    void startActivity(Class clazz);

    void showEmpty();

    void showError();

    void showFragment(BaseFragment fragment, ActionCenterItem mGroupModel);

    /**
     * This overload takes an explicit container for the fragment.
     */
    void showFragment(BaseFragment fragment, int container, ActionCenterItem actionCenterItem);

    void hideLoading();

    void refresh();

}
