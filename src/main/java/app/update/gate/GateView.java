/*
 * Screen side of the gate flow: progress, update, block and expiry outcomes, and retry dialogs
 * whose Class argument names the step to rerun.
 */
package app.update.gate;

import base.LogoutCallback;
import model.appupdate.AppUpdateInfo;

public interface GateView extends LogoutCallback {

    void showProgress();

    void hideProgress();

    void showAppUpdate(AppUpdateInfo appUpdateModel);

    void showError(String errorMessage, Class requestTarget);

    void showNetworkError(Class requestTarget);

    void showUpdateDialog(String playStoreVersion, boolean softUpdate);

    void showUserBlocked(boolean blocked);

    void openResetPassword(boolean passwordExpired);
}
