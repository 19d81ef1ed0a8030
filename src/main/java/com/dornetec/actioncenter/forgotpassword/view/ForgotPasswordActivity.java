/*
 * Lets a user request a password reset by email. onCreate wires the email field's text watcher,
 * the submit button and the back-to-login link to this activity. onClick builds the reset URL from
 * two string resources plus the typed email, and sends it through the presenter's model when a
 * network is available. Results come back through the view callbacks: showForgotResult shows a
 * dialog that closes the screen, while showMessage and showNetworkError report failures. onDestroy
 * cancels any Volley request the model still holds.
 */
package com.dornetec.actioncenter.forgotpassword.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.update.gate.GateActivity;
import app.common.format.AppUtils;
import app.forgot.data.ForgotRequest;
import app.forgot.data.ForgotResult;
import app.forgot.network.ForgotPasswordModel;
import app.forgot.presenter.ForgotPasswordPresenter;
import app.forgot.view.ForgotPasswordView;
import app.forgot.view.ForgotTextWatcher;

import com.android.volley.Request;

import com.dornetec.actioncenter.R;

public class ForgotPasswordActivity extends GateActivity implements ForgotPasswordView, View.OnClickListener
{
    public EditText emailField;
    public Button submitButton;
    public LinearLayout rootLayout;
    public ForgotPasswordPresenter presenter;
    public ProgressDialog progressDialog;
    /**
     * Built once per instance around this activity and attached to the email field in onCreate.
     */
    public final TextWatcher emailTextWatcher = new ForgotTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        configureWindow();
        setContentView(R.layout.activity_forgot_password);

        // The presenter is created before the views are looked up; onClick and onDestroy both
        // dereference it, so it must exist for the activity's whole life.
        presenter = new ForgotPasswordPresenter(this);

        rootLayout = (LinearLayout) findViewById(R.id.view_forgot_pass);
        // Stores the root layout in the inherited contentView field; this class sets it but never
        // reads it.
        contentView = rootLayout;
        emailField = (EditText) findViewById(R.id.et_email);
        emailField.addTextChangedListener(emailTextWatcher);

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        findViewById(R.id.tv_back_to_login).setOnClickListener(this);
    }

    @Override
    public void onDestroy()
    {
        // presenter.model stays null until the first online submit, so a screen closed without
        // submitting has nothing to cancel.
        ForgotPasswordModel model = presenter.model;

        if (model != null)
        {
            Request request = model.request;

            if (request != null)
            {
                request.cancel();
            }
        }

        super.onDestroy();
    }

    @Override
    public void hideProgress()
    {
        // Guards against hideProgress running before any showProgress, or after the dialog was
        // already dismissed.
        if (progressDialog != null &&
                progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showProgress()
    {
        // The dialog is indeterminate and the user cannot cancel it, so it stays up until
        // hideProgress dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.please_wait), true, false);
    }

    @Override
    public void showForgotResult(ForgotResult forgotResult)
    {
        // A null result shows nothing and leaves the screen as it is.
        if (forgotResult != null)
        {
            android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
            TextView titleView = AppUtils.createDialogTitle(this, R.string.forgot_password_title);
            // Custom title, message and cancelable flag are set on the builder
            alertDialogBuilder.setCustomTitle(titleView);
            alertDialogBuilder.setMessage(forgotResult.result);
            // Back and outside taps are disabled, so the only way out is OK, which finishes the
            // activity.
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    finish();
                }
            });
            alertDialogBuilder.create().show();
        }
    }

    @Override
    public void showNetworkError()
    {
        Snackbar.make(rootLayout, getString(R.string.network_error), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message)
    {
        // The message is compared, ignoring case, with a code kept as a string resource. A match
        // shows a dialog that can only be closed with OK, which finishes the screen; any other
        // text goes to a Snackbar. message must not be null, since equalsIgnoreCase is called on
        // it.
        if (message.equalsIgnoreCase(getString(R.string.user_block_error_code)))
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(getString(R.string.user_block_message)).setCancelable(
                    false);
            alertDialogBuilder.setPositiveButton(R.string.ok,new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(final DialogInterface dialog,final int id)
                {
                    ForgotPasswordActivity.this.finish();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        else
        {
            Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_submit:

                hideKeyboard(v, 0);

                // The typed email is appended after the base URL and path resources, in that
                // order, to form the request URL.
                String forgotUrl = AppUtils.concatToString(getString(R.string.ums_base_url),
                        getString(R.string.forgot_password_url), emailField.getText().toString());

                ForgotPasswordPresenter forgotPresenter = presenter;

                if (AppUtils.isNetworkAvailable(forgotPresenter.context))
                {
                    forgotPresenter.view.showProgress();

                    // The model is created lazily and reused on later submits, so onDestroy can
                    // only cancel the request the model currently stores.
                    if (forgotPresenter.model == null)
                    {
                        forgotPresenter.model = new ForgotPasswordModel();
                    }

                    ForgotRequest forgotRequest = new ForgotRequest(forgotUrl);
                    forgotPresenter.model.execute(forgotRequest, forgotPresenter.listener);
                }
                else
                {
                    // Offline, no progress dialog is shown and no request is built.
                    forgotPresenter.view.showNetworkError();
                }

                break;

            case R.id.tv_back_to_login:

                finish();

                break;
        }
    }

    /**
     * These static accessors return the instance's views, which are null until onCreate has run.
     */
    public static EditText getEmailField(ForgotPasswordActivity activity)
    {
        return activity.emailField;
    }

    public static Button getSubmitButton(ForgotPasswordActivity activity)
    {
        return activity.submitButton;
    }
}
