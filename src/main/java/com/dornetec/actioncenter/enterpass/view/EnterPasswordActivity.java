/*
 * Passcode gate: the user types a PIN that is checked against the passcode stored in SessionPrefs,
 * through a PasswordWatcher on the input and an EnterPassPresenter. onSuccess and showError are
 * the outcome callbacks. The FOR_SECURITY extra selects the mode: at launch, success opens the
 * home screen; as a security check, it only finishes and uncovers the screen beneath. Failed
 * attempts are counted persistently and reaching five logs out; back must be pressed twice within
 * a delay.
 */
package com.dornetec.actioncenter.enterpass.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.update.gate.GateActivity;
import app.enterpass.view.EnterPassView;
import app.enterpass.view.PasswordWatcher;
import app.enterpass.presenter.EnterPassPresenter;
import app.common.format.SessionPrefs;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;

public class EnterPasswordActivity extends GateActivity implements EnterPassView, View.OnClickListener
{
	public EnterPassPresenter passcodeManager;
	public EditText pinField;
	public String expectedPasscode;
	/**
	 * True when opened as a security check via the FOR_SECURITY extra; it chooses what success and
	 * double back do.
	 */
	public boolean forSecurity = false;
	/**
	 * Set by the first back press and cleared again by a delayed task.
	 */
	public boolean backPressedOnce = false;
	public final TextWatcher passcodeWatcher = new PasswordWatcher(this);

	/**
	 * Static accessors expose the input field, the expected passcode and the presenter to code
	 * that holds the activity.
	 */
	public static EditText getPinField(EnterPasswordActivity activity)
	{
		return activity.pinField;
	}

	public static String getExpectedPasscode(EnterPasswordActivity activity)
	{
		return activity.expectedPasscode;
	}

	public static EnterPassPresenter getPasscodeManager(EnterPasswordActivity activity)
	{
		return activity.passcodeManager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		configureWindow();
		setContentView(R.layout.activity_enter_passcode);

		Intent intent = getIntent();
		if (intent != null)
		{
			forSecurity = intent.getBooleanExtra("FOR_SECURITY", false);
		}

		passcodeManager = new EnterPassPresenter(this);
		expectedPasscode = SessionPrefs.getInstance().getPasscode();
		contentView = findViewById(R.id.view_enter_pass_code);
		pinField = (EditText) findViewById(R.id.et_enter_pin);
		pinField.addTextChangedListener(passcodeWatcher);
		// Caps input at the stored passcode's length, so a 4-digit passcode accepts at most 4
		// characters.
		pinField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(expectedPasscode.length())});
		findViewById(R.id.tv_forgot_password).setOnClickListener(this);

		// At launch the user's block status is fetched; in security mode an app-update check runs
		// instead.
		if (!forSecurity)
		{
			fetchUserBlockStatus();
		} else
		{
			fetchAppUpdate();
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.tv_forgot_password)
		{
			BaseApplication.instance.sendEvent(getString(R.string.forgot_passcode_process), getString(R.string.clicked));
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.forgot_passcode_message);
			builder.setCancelable(true);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// Confirming the forgot-passcode dialog logs the user out; cancel only closes
					// it.
					logout(false);
				}
			});
			builder.setNegativeButton(R.string.cancel, null);
			builder.create().show();
		}
	}

	@Override
	public void onSuccess()
	{
		// A correct entry resets the persisted failure count, so earlier misses don't carry over.
		SessionPrefs.getInstance().setWrongPasscodeCount(0);
		BaseApplication.instance.sendEvent(getString(R.string.enter_pass_process), getString(R.string.clicked));
		hideKeyboard(pinField, InputMethodManager.HIDE_IMPLICIT_ONLY);

		if (!forSecurity)
		{
			startActivity(new Intent(this, ActionCenterHomeActivity.class));
		}

		finish();
	}

	@Override
	public void showError()
	{
		// The count is stored, incremented and read back from SessionPrefs. With 2 stored it
		// becomes 3, and the snackbar reports 5 - 3 = 2 attempts left.
		int pinAttemptCount = SessionPrefs.getInstance().getWrongPasscodeCount();
		SessionPrefs.getInstance().setWrongPasscodeCount(++pinAttemptCount);
		pinAttemptCount = SessionPrefs.getInstance().getWrongPasscodeCount();

		// On the fifth miss the count is reset to 0 before logging out, so the next session starts
		// with five attempts.
		if (pinAttemptCount >= 5)
		{
			SessionPrefs.getInstance().setWrongPasscodeCount(0);
			logoutWithMessage(getString(R.string.wrong_pass_code_max_attempt));
		} else
		{
			int remainingAttempts = 5 - pinAttemptCount;
			String errorMessage = String.format(getString(R.string.wrong_pin_msg), remainingAttempts);
			Snackbar.make(pinField, errorMessage, Snackbar.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed()
	{
		if (backPressedOnce)
		{
			if (forSecurity)
			{
				// In security mode, closes all activities of this task so the screen beneath can't
				// be reached without the passcode.
				finishAffinity();
			} else
			{
				super.onBackPressed();
			}
		} else
		{
			Snackbar.make(pinField, R.string.double_back_msg, Snackbar.LENGTH_SHORT).show();
			backPressedOnce = true;
			// The window length comes from a string resource parsed as a long, so that resource
			// must hold a number.
			long delayTime = Long.parseLong(getString(R.string.back_press_time_delay));
			(new Handler()).postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					backPressedOnce = false;
				}
			}, delayTime);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
