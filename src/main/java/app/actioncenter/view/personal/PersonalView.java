/*
 * Extends the base action-center view with callbacks for showing an ActionResponse, loading state,
 * delete network errors and general errors.
 */
package app.actioncenter.view.personal;

import app.actioncenter.view.ActionCenterBaseView;
import app.model.action.ActionResponse;

public interface PersonalView extends ActionCenterBaseView {
    void showActionItem(ActionResponse body);
    void showLoading();
    void showDeleteNetworkError();
    void hideLoading();
    void showError(String title);
}
