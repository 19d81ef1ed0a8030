/*
 * Routes replies from the gate's three requesters back to the gate view and decides which update
 * prompt, if any, to show. The requesters live here so the activity can create them lazily, reuse
 * them and cancel them on destroy. Success and error callbacks pick a branch by the runtime type
 * of the target and the response.
 */
package app.update.gate;

import app.auth.logout.LogoutResponse;
import app.auth.task.LogoutTask;
import app.common.base.BaseResponse;
import app.common.format.AppUtils;
import app.network2.RequestTarget;
import app.passcode.action.ActionCallback;
import app.passcode.model.ResultResponse;
import app.update.data.AppUpdateRequester;
import base.AuthenticatedRequestPresenter;
import model.appupdate.AppUpdateInfo;
import model.appupdate.AppUpdateResponse;

import com.dornetec.actioncenter.R;

public class GatePresenterImpl extends AuthenticatedRequestPresenter implements GatePresenter {

    public GateView view;

    public AppUpdateRequester appUpdateRequester;

    public ActionCallback userBlockRequester;

    public LogoutTask passwordExpiryRequester;

    public GatePresenterImpl(GateView view) {
        super(view);
        this.view = view;
    }

    /**
     * Shows a mandatory prompt when the installed version is below the minimum supported one.
     * Otherwise it shows a soft prompt when the store's current version is known and above the
     * skipped version, or above the installed one if nothing was skipped. For example, minimum 2.0
     * with installed 1.9 gives mandatory; installed 2.1 with current 2.2 and nothing skipped gives
     * soft; with 2.2 skipped it gives none.
     */
    public void dispatchAppUpdate(AppUpdateInfo appUpdateInfo, String appVersion, String playStoreVersion) {
        String currentVersion = appUpdateInfo.getPlayStoreCurrentVersion();

        if(appUpdateInfo.getMinSupportedVersion() != null &&
                AppUtils.compareVersions(appVersion, appUpdateInfo.getMinSupportedVersion()) == -1) {
            view.showUpdateDialog(currentVersion, false);
        } else {
            if(currentVersion != null) {
                if(playStoreVersion == null) {
                    if(AppUtils.compareVersions(appVersion, currentVersion) == -1) {
                        view.showUpdateDialog(currentVersion, true);
                    }
                } else {
                    if(AppUtils.compareVersions(playStoreVersion, currentVersion) == -1) {
                        view.showUpdateDialog(currentVersion, true);
                    }
                }
            }
        }
    }

    /**
     * Mirrors dispatchAppUpdate branch for branch. Changing one without the other can leave the
     * activity waiting on a dialog that never shows, or showing one it did not expect.
     */
    public boolean isUpdateRequired(AppUpdateInfo appUpdateInfo, String appVersion, String playStoreVersion) {
        String currentVersion = appUpdateInfo.getPlayStoreCurrentVersion();

        if(appUpdateInfo.getMinSupportedVersion() != null &&
                AppUtils.compareVersions(appVersion, appUpdateInfo.getMinSupportedVersion()) == -1) {
            return true;
        } else {
            if(currentVersion != null) {
                if(playStoreVersion == null) {
                    if(AppUtils.compareVersions(appVersion, currentVersion) == -1) {
                        return true;
                    }
                } else {
                    if(AppUtils.compareVersions(playStoreVersion, currentVersion) == -1) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onRequestSuccess(RequestTarget target, BaseResponse resultResponse) {
        // Progress is hidden first so every reply, matched or not, clears the spinner; a response
        // of the wrong type for its target matches no branch and shows nothing else.
        view.hideProgress();
        if (target instanceof AppUpdateRequester
                && resultResponse instanceof AppUpdateResponse) {

            AppUpdateResponse appUpdateResponse = (AppUpdateResponse) resultResponse;
            AppUpdateInfo appUpdateInfo = appUpdateResponse.getAppUpdateModel();
            // A reply with no update model is treated as a failed load and gets a retry dialog.
            if(appUpdateInfo != null) {
                view.showAppUpdate(appUpdateInfo);
            } else {
                view.showError(context.getString(R.string.err_loading_data), AppUpdateRequester.class);
            }

        } else if(target instanceof ActionCallback &&
                resultResponse instanceof ResultResponse){
            ResultResponse result = (ResultResponse) resultResponse;
            // A result of true is passed on as blocked.
            view.showUserBlocked(result.result);
        }  else if(target instanceof LogoutTask &&
                resultResponse instanceof LogoutResponse){
            LogoutResponse result = (LogoutResponse) resultResponse;
            view.openResetPassword(result.succeeded);
        }
    }

    @Override
    public void onRequestError(RequestTarget target, int serverErrorCode, String errorMessage) {
        view.hideProgress();
        if (target instanceof AppUpdateRequester) {
            view.showError(errorMessage, AppUpdateRequester.class);
        } else if(target instanceof ActionCallback){
            view.showError(errorMessage, ActionCallback.class);
        }
        else if(target instanceof LogoutTask){
            view.showError(errorMessage, LogoutTask.class);
        }
    }
}
