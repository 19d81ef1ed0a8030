/*
 * Lets the user set the app passcode by typing it twice, then opens the home screen. onCreate
 * reads the required length from a resource, builds a PassCodeValidator, and attaches one shared
 * PassCodeTextWatcher to both fields. On confirm, three checks run in order, stopping at the first
 * failure with a Snackbar; on success the passcode is written encrypted through SessionPrefs under
 * the same key BaseApplication's startup migration reads. A second link asks for confirmation and
 * then logs out. Static accessors give callers holding the activity its validator, pin text,
 * length and confirmation field.
 */
package com.dornetec.actioncenter.createpass.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.update.gate.GateActivity;
import app.common.format.SessionPrefs;
import app.passcode.validation.PassCodeValidator;
import app.passcode.view.PassCodeTextWatcher;
import app.passcode.view.PassCodeView;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;

/**
 * This class is used to create a new app passcode.
 */
public class CreatePassCodeActivity extends GateActivity implements PassCodeView, View.OnClickListener{

    public EditText pinEditText;
    public EditText confirmPinEditText;
    public int passCodeLength;
    /**
     * Built during field initialisation, before onCreate runs, so it receives the activity while
     * the views are still unassigned.
     */
    public final TextWatcher textWatcher = new PassCodeTextWatcher(this);
    public PassCodeValidator validator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureWindow();
        setContentView(R.layout.activity_create_passcode);
        // The length comes from resources, so the rule can change without touching this class.
        passCodeLength = getResources().getInteger(R.integer.pass_code_length);
        validator = new PassCodeValidator(this);
        contentView = findViewById(R.id.view_create_passcode);
        pinEditText = (EditText) findViewById(R.id.et_pin);
        pinEditText.addTextChangedListener(textWatcher);
        confirmPinEditText = (EditText) findViewById(R.id.et_confirm_pin);
        confirmPinEditText.addTextChangedListener(textWatcher);
        Button confirmBtn = (Button) findViewById(R.id.btn_confirm);
        confirmBtn.setOnClickListener(this);
        findViewById(R.id.tv_back_to_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Order matters: the length check comes before the empty-confirmation and mismatch checks,
        // and each failure returns early, so a short pin never reaches the match test.
        if (v.getId() == R.id.btn_confirm) {
            if (validator.isShorterThan(pinEditText.getText().toString(), passCodeLength)) {
                Snackbar.make(confirmPinEditText, getString(R.string.create_passcode_msg), Snackbar.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(confirmPinEditText.getText().toString())) {
                Snackbar.make(confirmPinEditText, getString(R.string.create_confirm_passcode_msg), Snackbar.LENGTH_LONG).show();
                return;
            }
            if (!validator.matches(getPinText(), confirmPinEditText.getText().toString())) {
                Snackbar.make(confirmPinEditText, getString(R.string.correct_passcode_message), Snackbar.LENGTH_LONG).show();
                return;
            }
            // The passcode is saved only after all three checks pass.
            hideKeyboard(v, 0);
            SessionPrefs sessions = SessionPrefs.getInstance();
            final SharedPreferences.Editor editor = sessions.prefs.edit();
            // putEncrypted writes into the editor, so nothing is stored until apply below.
            sessions.putEncrypted(editor, "PREFS_PASSCODE", getPinText());
            editor.apply();
            // The analytics event is sent after navigation has been requested; navigateToHome
            // finishes this activity but does not stop this method.
            navigateToHome();
            BaseApplication.instance.sendEvent(getString(R.string.create_pass_process), getString(R.string.clicked));
        } else if (v.getId() == R.id.tv_back_to_login) {
            hideKeyboard(v, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.logout_msg);
            builder.setCancelable(true);
            // Only the positive button logs out, without a message; cancel or a tap outside closes
            // the dialog and keeps the user here.
            builder.setPositiveButton(
                    R.string.ok,
                    (dialog, id) -> {
                        logout(false);
                    });
            builder.setNegativeButton(
                    R.string.cancel,
                    null);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public static PassCodeValidator getValidator(CreatePassCodeActivity activity) {
        return activity.validator;
    }

    public static String getPassCode(CreatePassCodeActivity activity) {
        return activity.getPinText();
    }

    public static int getPassCodeLength(CreatePassCodeActivity activity) {
        return activity.passCodeLength;
    }

    public static EditText getNextField(CreatePassCodeActivity activity) {
        return activity.confirmPinEditText;
    }

    /**
     * Reads the live field text on every call, so callers always see the current input.
     */
    public final String getPinText() {
        return pinEditText.getText().toString();
    }

    public void navigateToHome() {
        // finish removes this screen, so Back from home does not return to passcode creation.
        startActivity(new Intent(this, ActionCenterHomeActivity.class));
        finish();
    }
}
