/*
 * Runs a gate of server checks before revealing its content view: the app-update check first, then
 * a block-status check for a logged-in user, then a password-expiry check. Each fetch method shows
 * progress, tests connectivity, lazily creates its requester on the presenter and sends with the
 * presenter's listener. The presenter answers through the GateView methods, which start the next
 * step or end in continueToApp, a logout, the reset-password screen or a retry dialog. The
 * presenter must be a GatePresenterImpl, since every fetch method and onDestroy cast it.
 */
package app.update.gate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import app.auth.logout.LogoutRequest;
import app.auth.task.LogoutTask;
import app.common.format.AppUtils;
import app.common.format.SessionPrefs;
import app.passcode.action.ActionCallback;
import app.passcode.model.ErrorResponse;
import app.update.data.AppUpdateRequester;
import base.BaseActivity;
import model.appupdate.AppUpdateInfo;
import model.appupdate.AppUpdateUrlModel;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.resetpassword.view.ResetPasswordActivity;

/**
 * The chain starts from fetchAppUpdate; in this class only onNewIntent with FOR_SECURITY set to
 * true calls it.
 */
@SuppressLint("Registered")
public class GateActivity extends BaseActivity implements GateView {

    /**
     * Only one progress dialog is tracked; showProgress dismisses the old one before replacing
     * this reference.
     */
    public ProgressDialog progressDialog;
    public View contentView;
    /**
     * Holds the update dialog only; retry and blocked-user dialogs are not stored here and are not
     * dismissed in onDestroy.
     */
    public AlertDialog dialog;

    public GatePresenter presenter;

    // Makes the content view visible.
    public void showContentView() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }

    public void continueToApp() {
        showContentView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new GatePresenterImpl(GateActivity.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight request of each step that has started; steps never started leave
        // their requester null.
        GatePresenterImpl gatePresenter = (GatePresenterImpl) presenter;
        if(gatePresenter.appUpdateRequester != null && gatePresenter.appUpdateRequester.request != null) {
            gatePresenter.appUpdateRequester.request.cancel();
        }
        if(gatePresenter.userBlockRequester != null && gatePresenter.userBlockRequester.request != null) {
            gatePresenter.userBlockRequester.request.cancel();
        }
        if(gatePresenter.passwordExpiryRequester != null && gatePresenter.passwordExpiryRequester.task != null) {
            gatePresenter.passwordExpiryRequester.task.cancel();
        }
        // Dismissing a showing dialog before the window goes avoids a leaked-window error. The
        // progress goes through hideProgress, so a screen with its own dialog closes that one.
        hideProgress();
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null && intent.getBooleanExtra("FOR_SECURITY", false)) {
            fetchAppUpdate();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void showProgress() {
        // Indeterminate and not cancelable. A dialog from an earlier run is dismissed before the
        // reference is replaced.
        hideProgress();
        // Arguments are no title, the please-wait text, indeterminate, and not cancelable, so back
        // cannot close it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
    }

    public void fetchAppUpdate() {
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        // Dropping an earlier update dialog keeps a retried check from stacking a second prompt.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;

        String appUpdateUrl = AppUtils.concatToString(
                new Object[]{getString(R.string.ums_base_url), getString(R.string.app_update_api_url)}
        );
        GatePresenterImpl gatePresenter = (GatePresenterImpl) presenter;
        // Offline, no request is sent; the retry dialog is keyed to AppUpdateRequester so Retry
        // runs this method again.
        if (AppUtils.isNetworkConnected(gatePresenter.context)) {
            gatePresenter.view.showProgress();
            // The requester is reused across retries so onDestroy can still reach its latest
            // request.
            if (gatePresenter.appUpdateRequester == null) {
                gatePresenter.appUpdateRequester = new AppUpdateRequester();
            }
            gatePresenter.appUpdateRequester.send(new AppUpdateUrlModel(appUpdateUrl), gatePresenter.listener);
        } else {
            gatePresenter.view.showNetworkError(AppUpdateRequester.class);
        }
    }

    @Override
    public void showAppUpdate(AppUpdateInfo appUpdateInfo) {
        String appVersion = getAppVersionName();
        // The version saved when the user last skipped a soft update; it stands in for the
        // installed version in the soft-update test.
        String playStoreVersion = AppUtils.decryptOrNull(
                SessionPrefs.getInstance()
                        .prefs.getString("PREFS_PLAY_STORE_APP_VERSION", null)
        );

        // isUpdateRequired and dispatchAppUpdate apply the same tests, so a required update always
        // gets a dialog and the chain waits on the user.
        if(((GatePresenterImpl) presenter).isUpdateRequired(appUpdateInfo, appVersion, playStoreVersion)) {
            ((GatePresenterImpl) presenter).dispatchAppUpdate(appUpdateInfo, appVersion, playStoreVersion);
        } else {
            // Users who are not logged in skip the block and expiry checks.
            if(SessionPrefs.getInstance().isLoggedIn()){
                fetchUserBlockStatus();
            }
            else {
                continueToApp();
            }
        }
    }

    @Override
    public void showUpdateDialog(String playStoreVersion, boolean softUpdate) {
        // The positive button starts with a null listener and is rewired after show, so tapping
        // Update opens the store link while the dialog stays open. A mandatory dialog has no other
        // way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(softUpdate ? R.string.app_soft_update_title : R.string.app_mandatory_update_title)
                .setMessage(softUpdate ? R.string.app_soft_update_msg : R.string.app_mandatory_update_msg)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.app_update), null);

        if(softUpdate) {
            builder.setNegativeButton(getString(R.string.skip), null);
        }

        dialog = builder.create();
        // Buttons exist only once the dialog is shown, which is why they are fetched in the show
        // listener.
        dialog.setOnShowListener(dialogInterface -> {
            Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b.setOnClickListener(view -> AppUtils.openAppUrl(GateActivity.this));

            if(softUpdate) {
                b = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(view -> {
                    dialog.dismiss();
                    SessionPrefs sessionPrefs = SessionPrefs.getInstance();
                    SharedPreferences.Editor editor = sessionPrefs.prefs.edit();
                    // Saving the store's current version stops the soft prompt until a newer one
                    // is published. For example, with 2.4 skipped, a later current version of 2.4
                    // gives no prompt while 2.5 prompts again, provided compareVersions returns -1
                    // for the lower side.
                    sessionPrefs.putEncrypted(editor, "PREFS_PLAY_STORE_APP_VERSION", playStoreVersion);
                    editor.apply();

                    if(SessionPrefs.getInstance().isLoggedIn()){
                        fetchUserBlockStatus();
                    }
                    else {
                        continueToApp();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * The class picks the step to rerun: AppUpdateRequester, ActionCallback or LogoutTask; any
     * other class closes the dialog without retrying. Back finishes the activity, and the key
     * listener returns true for every key, so other keys are consumed as well.
     */
    public final void showRetryDialog(String title, String message, final Class requestTarget) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry,
                        (dialog, which) -> {
                            if(requestTarget == AppUpdateRequester.class) {
                                fetchAppUpdate();
                            } else if(requestTarget == ActionCallback.class) {
                                fetchUserBlockStatus();
                            } else if(requestTarget == LogoutTask.class) {
                                fetchPasswordExpiry();
                            }
                        }
                )
                .setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                        dialogInterface.dismiss();
                    }
                    return true;
                })
                .show();
    }

    @Override
    public void showError(String errorMessage, Class requestTarget) {
        showRetryDialog(getString(R.string.err_loading_title), errorMessage, requestTarget);
    }

    @Override
    public void showNetworkError(Class requestTarget) {
        showRetryDialog(getString(R.string.network_error_title), getString(R.string.network_error), requestTarget);
    }

    public void fetchUserBlockStatus() {
        String userBlockUrl = AppUtils.concatToString(
                new Object[]{getString(R.string.ums_base_url), getString(R.string.user_block_unblock_url)}
        );
        GatePresenterImpl gatePresenter = (GatePresenterImpl) presenter;
        if (AppUtils.isNetworkConnected(gatePresenter.context)) {
            gatePresenter.view.showProgress();
            if (gatePresenter.userBlockRequester == null) {
                gatePresenter.userBlockRequester = new ActionCallback();
            }
            // The request model is built from the block-status URL alone.
            ErrorResponse request = new ErrorResponse(userBlockUrl);
            gatePresenter.userBlockRequester.send(request, gatePresenter.listener);
        } else {
            gatePresenter.view.showNetworkError(ActionCallback.class);
        }
    }

    @Override
    public void showUserBlocked(boolean blocked) {
        // A blocked user can only acknowledge; OK calls logoutWithMessage with null and the chain
        // stops.
        if(blocked){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.user_block_message))
                    .setCancelable(false);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> logoutWithMessage(null));
            builder.show();
        }
        else {
            // An unblocked user moves on to the password-expiry check.
            fetchPasswordExpiry();
        }
    }

    public void fetchPasswordExpiry() {
        String passwordExpiryUrl = AppUtils.concatToString(
                new Object[]{getString(R.string.ums_base_url), getString(R.string.user_password_expiry_url)}
        );
        GatePresenterImpl gatePresenter = (GatePresenterImpl) presenter;
        if (AppUtils.isNetworkConnected(gatePresenter.context)) {
            gatePresenter.view.showProgress();
            if (gatePresenter.passwordExpiryRequester == null) {
                gatePresenter.passwordExpiryRequester = new LogoutTask();
            }
            // Sent with LogoutRequest and LogoutTask; the presenter treats a LogoutResponse's
            // succeeded flag as password expired.
            gatePresenter.passwordExpiryRequester.send(new LogoutRequest(passwordExpiryUrl), gatePresenter.listener);
        } else {
            gatePresenter.view.showNetworkError(LogoutTask.class);
        }
    }

    @Override
    public void openResetPassword(boolean passwordExpired) {
        if(passwordExpired){
            // An expired password leaves the gate for the reset screen and finishes this activity,
            // so back does not return here.
            startActivity(new Intent(this, ResetPasswordActivity.class));
            finish();
        }
        else {
            continueToApp();
        }
    }
}
