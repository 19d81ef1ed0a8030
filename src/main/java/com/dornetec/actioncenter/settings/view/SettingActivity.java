/*
 * Drives the settings screen: a language picker, links to legal pages and the store listing, and a
 * logout prompt, with each click also sending an event through BaseApplication. The chosen
 * language is stored in SessionPrefs. Saving a different language restarts this screen and carries
 * forward the CURRENT_LANGUAGE extra it was opened with. On back, that extra is compared with the
 * stored language, and when they differ the home screen is started with IS_LANGUAGE_CHANGE set.
 */
package com.dornetec.actioncenter.settings.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;
import app.common.format.AppUtils;
import app.common.format.SessionPrefs;
import app.core.module.settings.presenter.LanguagePresenter;
import app.core.module.settings.presenter.LanguagePresenterImpl;
import app.core.module.settings.view.LanguageView;
import language.Language;

import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.homescreen.view.ActionCenterHomeActivity;

public class SettingActivity extends BaseActivity implements View.OnClickListener, LanguageView {

    public static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Index of the language checked in the picker. Each time the picker opens it is reset to the
     * current language's ordinal, or -1, and each selection updates it.
     */
    public int selectedLanguageIndex = -2;

    public Language currentLanguage = null;

    public LanguagePresenter languagePresenter = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleWithBack(R.string.setting_title, true);

        languagePresenter = new LanguagePresenterImpl(this);
        // Can be null when findLanguage matches nothing, so the label is set only when a language
        // is found.
        currentLanguage = ((LanguagePresenterImpl) languagePresenter).findLanguage(SessionPrefs.getInstance().getCurrentLanguage(), AppUtils.getDefaultLanguage());

        findViewById(R.id.view_language).setOnClickListener(this);

        TextView tvSelectedLanguage = (TextView) findViewById(R.id.tv_selected_language);
        if (currentLanguage != null) {
            tvSelectedLanguage.setText(currentLanguage.stringResId);
        }
        findViewById(R.id.tv_rate_us).setOnClickListener(this);
        findViewById(R.id.tv_term_condition).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);

        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = getIntent();
        if (intent != null) {
            // The extra holds the language at entry; an absent or empty value means no home
            // restart. Example: opened with "en" and then "fr" saved, back starts home because
            // "en" differs from "fr".
            String languageFromPrevious = intent.getStringExtra("CURRENT_LANGUAGE");
            if (!TextUtils.isEmpty(languageFromPrevious)) {
                if (!languageFromPrevious.equals(SessionPrefs.getInstance().getCurrentLanguage())) {
                    Intent goToHome = new Intent(this, ActionCenterHomeActivity.class);

                    goToHome.putExtra("IS_LANGUAGE_CHANGE", true);
                    goToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(goToHome);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                BaseApplication.instance.sendEvent(getString(R.string.logout_process), getString(R.string.clicked));
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // The dialog is cancelable; only OK calls logout(false), and Cancel just closes
                // it.
                alertDialogBuilder.setMessage(R.string.logout_msg)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok,
                                (dialog, id) -> logout(false))
                        .setNegativeButton(R.string.cancel, null);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                break;
            case R.id.tv_privacy_policy:
                BaseApplication.instance.sendEvent(getString(R.string.privacy_policy_process), getString(R.string.clicked));
                openUrl(getResources().getString(R.string.url_privacy_policy));


                break;
            case R.id.tv_term_condition:
                BaseApplication.instance.sendEvent(getString(R.string.term_condition_process), getString(R.string.clicked));
                openUrl(getResources().getString(R.string.url_term_condition));

                break;
            case R.id.tv_rate_us:
                BaseApplication.instance.sendEvent(getString(R.string.rate_us_process), getString(R.string.clicked));
                try {
                    // The store URL has the app's package name appended; if no app can handle it,
                    // the exception is caught and ignored.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(AppUtils.concatToString(getString(R.string.play_store_url),
                                    getPackageName()))));
                } catch (android.content.ActivityNotFoundException anfe) {
                    anfe.getMessage();
                }
                break;
            case R.id.view_language:
                BaseApplication.instance.sendEvent(getString(R.string.language_process), getString(R.string.clicked));
                // Names and codes are indexed together, and the Language ordinal is used as that
                // index, so both arrays must follow the enum's declaration order.
                String[] supportedLanguages = getResources().getStringArray(R.array.supported_languages);
                CharSequence[] languageCodes = getResources().getStringArray(R.array.supported_languages_codes);
                Language language = ((LanguagePresenterImpl) languagePresenter).findLanguage(SessionPrefs.getInstance().getCurrentLanguage(), AppUtils.getDefaultLanguage());
                // A value of -1 leaves no item checked when no language is found.
                selectedLanguageIndex = language != null ? language.ordinal() : -1;
                // Kept so that Save can tell whether the selection changed.
                final int initialSelectedLanguage = selectedLanguageIndex;
                AlertDialog.Builder languageDialogBuilder = new AlertDialog.Builder(this)
                        .setCustomTitle(AppUtils.createDialogTitle(this, R.string.language))
                        .setCancelable(false)
                        .setSingleChoiceItems(supportedLanguages, selectedLanguageIndex, (DialogInterface dialog, int which) -> selectedLanguageIndex = which)
                        .setPositiveButton(R.string.save, (dialog, which) -> {
                            // Saving the unchanged language does nothing, so no restart happens.
                            if (selectedLanguageIndex != initialSelectedLanguage) {
                                String selectedLanguage;
                                if (selectedLanguageIndex >= 0) {
                                    selectedLanguage = (String) languageCodes[selectedLanguageIndex];
                                    SessionPrefs.getInstance().setCurrentLanguage(selectedLanguage);
                                    selectedLanguageIndex = -1;
                                } else {
                                    selectedLanguage = AppUtils.getDefaultLanguage();
                                    SessionPrefs.getInstance().setCurrentLanguage(selectedLanguage);
                                }
                                handlePositiveClick();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null);
                AlertDialog languageDialog = languageDialogBuilder.create();
                languageDialog.show();
                break;
        }
    }

    // Restarts this screen so the newly chosen language is applied
    private void handlePositiveClick() {
        // The new instance gets the original CURRENT_LANGUAGE extra, not the new language, so
        // going back from it still compares against the language at entry.
        finish();
        Intent intent = new Intent(this, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Intent languageIntent = getIntent();
        if (languageIntent != null) {
            String languageValue = languageIntent.getStringExtra("CURRENT_LANGUAGE");
            if (!TextUtils.isEmpty(languageValue)) {
                intent.putExtra("CURRENT_LANGUAGE", languageValue);
            }
        }
        startActivity(intent);
    }


    //utility function to open url in browser
    public final void openUrl(String url) {
        // Null or empty URLs are ignored, and if no app can open the link, the
        // ActivityNotFoundException is caught and ignored.
        if (!TextUtils.isEmpty(url)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException anfe) {
                anfe.getMessage();
            }
        }
    }


}
