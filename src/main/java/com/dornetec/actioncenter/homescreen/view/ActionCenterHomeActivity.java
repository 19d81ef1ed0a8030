/*
 * Hosts the home screen. It loads metadata, builds one tab per app from the cached metadata, and
 * routes the fragments' requests for detail and edit screens. onCreate creates the presenter and
 * the two long-lived fragments, then loadMetaData asks the presenter's loader for data using the
 * presenter's listener. Results come back through the view callbacks, including refresh, which
 * rebuilds the pager from the cache entry META_DATA. When a load fails, the loader class to retry
 * is stored in retryTarget, and the retry click reruns that load once. Child screens receive data
 * through the shared cache under string keys.
 */
package com.dornetec.actioncenter.homescreen.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actioncenter.adapter.ViewPagerAdapter;
import app.model.items.AppItemModel;
import app.model.items.AppItemListResponse;
import app.model.items.PlaceholderModel;
import app.actioncenter.model.item.ActionCenterItem;
import app.model.meta.MetaDataPlaceholder;
import app.actioncenter.model.template.AppMetaData;
import app.actioncenter.model.template.MetaDataResponse;
import app.presenter2.AppGroupPresenter;
import app.presenter2.GroupPresenter;
import app.actioncenter.remote.api.ApplicationGroupsLoader;
import app.actioncenter.remote.api.MetaDataLoader;
import app.actioncenter.view.PageChangeListener;
import app.actioncenter.view.ActionCenterView;
import base.BaseActivity;
import app.common.format.AppUtils;
import app.common.format.SessionPrefs;
import app.util.text.StringHelper;

import com.bumptech.glide.Glide;

import com.bralezo.feedback.feedback.view.FeedbackListActivity;
import com.dornetec.actioncenter.R;
import com.dornetec.actioncenter.addactionitem.view.AddPersonalActionItemActivity;
import com.dornetec.actioncenter.common.application.BaseApplication;
import com.dornetec.actioncenter.common.mvp.BaseFragment;
import com.dornetec.actioncenter.detailpagetype1.view.DetailPageType1Activity;
import com.dornetec.actioncenter.homescreen.view.allaction.AllActionsListFragment;
import com.dornetec.actioncenter.homescreen.view.commonapp.CommonAppFragment;
import com.dornetec.actioncenter.homescreen.view.personal.PersonalActionAppFragment;
import com.dornetec.actioncenter.settings.view.SettingActivity;

import retrofit2.Call;

import java.util.List;

public class ActionCenterHomeActivity extends BaseActivity implements ActionCenterView, View.OnClickListener {
    public FragmentManager fragmentManager;
    public GroupPresenter presenter;
    /**
     * The fragment that last opened a detail screen; openActionDetail sets it, and an OK result
     * for request code 101 notifies and clears it.
     */
    public BaseFragment pendingFragment;
    public LinearLayout appsParent;
    public View loadingView;
    /**
     * True during the delay window after a first back press; a second press inside that window
     * exits.
     */
    public boolean doubleBackPending = false;
    /**
     * Set only in onNewIntent, just before the restart; onDestroy reads it.
     */
    public boolean restartPending = false;
    public View errorView;
    /**
     * Loader class to rerun on retry. The retry click acts only on MetaDataLoader and
     * ApplicationGroupsLoader.
     */
    public Class retryTarget;
    /**
     * Kept so that refresh can run onCreateOptionsMenu again once the apps area is visible.
     */
    public Menu optionsMenu;
    public PersonalActionAppFragment personalAppFragment;
    public AllActionsListFragment allActionsFragment;
    public static final String TAG = "ActionCenterHomeActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_center_home);

        // Runs on every creation, including the new instance started after a language change.
        AppUtils.clearCachedUser();

        fragmentManager = getSupportFragmentManager();

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setElevation(0.0f);
        }

        presenter = new AppGroupPresenter(this);

        appsParent = (LinearLayout) findViewById(R.id.view_apps_parent);
        // Stays hidden until refresh finds metadata; onCreateOptionsMenu inflates the menu only
        // while this view is shown.
        appsParent.setVisibility(View.GONE);

        loadingView = findViewById(R.id.view_metadata_loading);

        errorView = findViewById(R.id.view_service_error);

        errorView.findViewById(R.id.tv_retry).setOnClickListener(this);

        // Both fragments are created once and reused on every refresh, which is why refresh skips
        // them when it removes fragments.
        allActionsFragment = new AllActionsListFragment();
        personalAppFragment = new PersonalActionAppFragment();
        loadMetaData();
    }

    /**
     * Connectivity is checked first. Offline, the view shows the network error with MetaDataLoader
     * as the retry target. Online, the loader is created once, reused, and the loading view is
     * shown before the request.
     */
    public final void loadMetaData() {
        AppGroupPresenter groupPresenter = (AppGroupPresenter) presenter;
        if (AppUtils.isNetworkAvailable(groupPresenter.context)) {
            if (groupPresenter.metaDataRequest == null) {
                groupPresenter.metaDataRequest = new MetaDataLoader();
            }
            groupPresenter.view.showMetaDataLoading();
            groupPresenter.metaDataRequest.load(new MetaDataPlaceholder(), groupPresenter.listener);
        } else {
            groupPresenter.view.showNetworkError(MetaDataLoader.class);
        }
    }

    @Override
    public void openAddPersonalAction() {
        // Request code 1 makes an OK result refresh the personal list.
        startActivityForResult(new Intent(ActionCenterHomeActivity.this, AddPersonalActionItemActivity.class), 1);
    }

    @Override
    public void showLoadingError(Class target, String message) {
        // The class is stored so the retry button knows which load to repeat.
        retryTarget = target;

        showServiceError(getString(R.string.err_loading_title), message);
    }

    @Override
    public void refresh() {
        // Removes every fragment except the All and Personal instances, each in its own
        // transaction, so app tabs from an earlier build are dropped before new ones are added.
        List<Fragment> fragmentList = fragmentManager.getFragments();
        StringHelper.startBuilder("Fragment count - ").append(fragmentList.size()).toString();

        for (Fragment fragment : fragmentList) {
            StringHelper.concatObjLocal("Fragment name - ", fragment);
            if (fragment instanceof AllActionsListFragment || fragment instanceof PersonalActionAppFragment)
                continue;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
        // Metadata is read from the shared object cache. If it is null, the apps area stays
        // hidden and the tabs are not rebuilt.
        MetaDataResponse metaData = (MetaDataResponse) cache.get("META_DATA");
        if (metaData != null) {
            appsParent.setVisibility(View.VISIBLE);
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            // The All tab always comes first; app tabs follow in metadata order.
            ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager);
            adapter.addFragment(allActionsFragment, getString(R.string.all));
            if (!AppUtils.isCollectionEmpty(metaData.getResult())) {
                // Example: with three apps where index 0 has the fixed personal id, index 1
                // reports 4 items and index 2 reports 0 or null, the tabs are All, the personal
                // fragment (APP_INDEX 0) and a common fragment (APP_INDEX 1). Index 2 gets no tab.
                // APP_INDEX is the position in the metadata, not in the pager.
                for (int i = 0; i < metaData.getResult().size(); i++) {
                    CommonAppBaseFragment appFragment = null;
                    AppMetaData appMetaData = metaData.getResult().get(i);
                    String appId = appMetaData.getAppId();
                    // A fixed app id selects the shared personal fragment instead of a new common
                    // one.
                    if (!TextUtils.isEmpty(appId) && appId.equals("8cb2ef2c-cdd3-4fc5-a99e-54619733c456"))
                        appFragment = personalAppFragment;
                    else {
                        AppItemModel appItemModel = appMetaData.getAppItemModel();
                        if (appItemModel != null && appItemModel.getNumberOfItems() != null && appItemModel.getNumberOfItems() > 0)
                            appFragment = new CommonAppFragment();
                    }
                    if (appFragment != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("APP_INDEX", i);
                        appFragment.setArguments(bundle);
                        // readArguments looks the app up in the cached metadata by APP_INDEX, so
                        // it must run after setArguments and while META_DATA is still cached.
                        appFragment.readArguments();
                        adapter.addFragment(appFragment, metaData.getResult().get(i).getApplicationShortName());
                    }
                }
            }
            viewPager.setAdapter(adapter);
            // The first screen view is reported for the All tab, because the pager starts at
            // position 0.
            BaseApplication.instance.sendScreenView(AppUtils.concatToString(getString(R.string.all), getString(R.string.tab)));
            viewPager.addOnPageChangeListener(new PageChangeListener(this, adapter));
            TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
        }

        // Rebuilds the menu now that appsParent may be visible.
        if (optionsMenu != null)
            onCreateOptionsMenu(optionsMenu);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handled only on RESULT_OK. Codes 1 and 2 (add, or edit from the personal tab) refresh
        // the personal list, and 3 (edit from All) refreshes the All list. A detail screen's 101
        // notifies the pending fragment and clears it. Feedback's 1234 may ask for a logout.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                if (personalAppFragment != null)
                    personalAppFragment.refreshList();
            } else if (requestCode == 3) {
                if (allActionsFragment != null)
                    allActionsFragment.refreshList();
            } else if (requestCode == 101 && pendingFragment != null) {
                pendingFragment.onActionResult();
                pendingFragment = null;
            } else if (requestCode == 1234 && data != null && data.getExtras() != null && data.getBooleanExtra("LOGOUT_REQUIRED", false)) {
                logout(data.getBooleanExtra("IS_SHOW_LOGOUT_MSG", false));
            }
        }

        // The detail model is removed after every result, whatever the request code or result
        // code.
        cache.remove("BASE_ACTION_MODEL");
    }

    @Override
    public void onBackPressed() {
        if (doubleBackPending) {
            super.onBackPressed();
            return;
        }
        // Example: if the delay resource holds 2000, a second press within 2000 ms of the first
        // reaches super.onBackPressed. After that the flag resets, and the next press shows the
        // Snackbar again.
        Snackbar.make(appsParent, R.string.double_back_msg, Snackbar.LENGTH_LONG).show();
        doubleBackPending = true;
        // The resource must hold a plain integer in milliseconds, or parseLong throws
        // NumberFormatException.
        long delayWindow = Long.parseLong(getString(R.string.back_press_time_delay));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackPending = false;
            }
        }, delayWindow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_retry:

                hideServiceError();

                // retryTarget is cleared before reloading so that a new failure can set it again.
                // Any other value, or null, only hides the error.
                if (retryTarget != null) {
                    Class target = retryTarget;
                    retryTarget = null;

                    if (target == MetaDataLoader.class) {
                        loadMetaData();
                    } else if (target == ApplicationGroupsLoader.class) {
                        loadActionItems();
                    }
                }

                break;
        }
    }

    /**
     * Mirrors loadMetaData for the application groups loader. It uses the same loading view and
     * reports ApplicationGroupsLoader as the retry target when offline.
     */
    public final void loadActionItems() {
        AppGroupPresenter groupPresenter = (AppGroupPresenter) presenter;
        if (AppUtils.isNetworkAvailable(groupPresenter.context)) {
            if (groupPresenter.groupRequest == null) {
                groupPresenter.groupRequest = new ApplicationGroupsLoader();
            }
            groupPresenter.view.showMetaDataLoading();
            groupPresenter.groupRequest.load(new PlaceholderModel(), groupPresenter.listener);
        } else {
            groupPresenter.view.showNetworkError(ApplicationGroupsLoader.class);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        // Menu items appear only while the apps area is shown; clear prevents duplicate items when
        // refresh calls this again.
        if (appsParent != null && appsParent.isShown()) {
            menu.clear();
            getMenuInflater().inflate(R.menu.action_center_home_menu, menu);
            final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Cancels any pending Retrofit calls of both loaders. A loader that was never created, or
        // that holds no call, is skipped.
        super.onDestroy();

        if (presenter != null) {
            AppGroupPresenter groupPresenter = (AppGroupPresenter) presenter;

            MetaDataLoader metaDataLoader = groupPresenter.metaDataRequest;
            if (metaDataLoader != null) {
                if (metaDataLoader.call != null)
                    StringHelper.startBuilder("REQUEST_CANCEL: ").append(metaDataLoader.call.request().url()).toString();
                Call<MetaDataResponse> metaDataCall = metaDataLoader.call;
                if (metaDataCall != null)
                    metaDataCall.cancel();
            }

            ApplicationGroupsLoader applicationGroupsLoader = groupPresenter.groupRequest;
            if (applicationGroupsLoader != null) {
                if (applicationGroupsLoader.call != null)
                    StringHelper.startBuilder("REQUEST_CANCEL: ").append(applicationGroupsLoader.call.request().url()).toString();
                Call<AppItemListResponse> groupsCall = applicationGroupsLoader.call;
                if (groupsCall != null)
                    groupsCall.cancel();
            }
        }

        // Shared extras, including META_DATA, do not outlive the home screen. A home that restarts
        // cleared them before its successor started, which now holds them.
        if (!restartPending)
            cache.clear();

        // Glide's clearDiskCache must run off the main thread, so it gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(getApplicationContext()).clearDiskCache();
            }
        }).start();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Finishing this instance and starting its own launch intent recreates the home screen.
        // restartPending is set first so that onDestroy skips its cache clear.
        if (intent != null && intent.getBooleanExtra("IS_LANGUAGE_CHANGE", false)) {
            Intent refreshIntent = getIntent();
            cache.clear();
            restartPending = true;
            finish();
            startActivity(refreshIntent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_sync:
                // refresh the home screen
                BaseApplication.instance.sendEvent(getString(R.string.sync_process), getString(R.string.clicked));
                // Sync returns the screen to its first-load state: the cache is cleared, the apps,
                // error and loading views are hidden, then a fresh metadata load runs, which shows
                // the loading view again when online.
                cache.clear();
                appsParent.setVisibility(View.GONE);
                hideServiceError();
                hideMetaDataLoading();
                loadMetaData();
                return true;

            case R.id.action_setting:
                BaseApplication.instance.sendEvent(getString(R.string.setting_process), getString(R.string.clicked));
                Intent intentToSetting = new Intent(this, SettingActivity.class);

                intentToSetting.putExtra("CURRENT_LANGUAGE", SessionPrefs.getInstance().getCurrentLanguage());
                startActivity(intentToSetting);
                return true;

            case R.id.action_feedback:
                BaseApplication.instance.sendEvent(getString(R.string.feedback_process), getString(R.string.clicked));
                Intent intentToFeedback = new Intent(this, FeedbackListActivity.class);

                intentToFeedback.putExtra("CURRENT_LANGUAGE", SessionPrefs.getInstance().getCurrentLanguage());
                // The authorization extra is the token type, a space, then the token.
                intentToFeedback.putExtra("AUTHORIZATION_KEY", AppUtils.concatToString(new Object[]{SessionPrefs.getInstance().getLoginTokenType(), " ", SessionPrefs.getInstance().getLoginToken()}));

                // Request code 1234 lets onActivityResult read a logout request from this screen's
                // result.
                startActivityForResult(intentToFeedback, 1234);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void editPersonalAction(BaseFragment fragment, ActionCenterItem actionCenterItem) {
        // An item without an id cannot be edited; a Snackbar reports that instead.
        if (!TextUtils.isEmpty(actionCenterItem.getId())) {
            Intent intentForPersonal = new Intent(ActionCenterHomeActivity.this, AddPersonalActionItemActivity.class);
            // The item is handed to the edit screen through the cache, not through the intent.
            cache.put("personalActionModel", actionCenterItem);
            // The source fragment picks request code 2 or 3, which decides which list refreshes on
            // OK. A null fragment or any other fragment type starts nothing, but the item stays
            // cached.
            if (fragment != null) {
                if (fragment instanceof PersonalActionAppFragment)
                    startActivityForResult(intentForPersonal, 2);
                else if (fragment instanceof AllActionsListFragment)
                    startActivityForResult(intentForPersonal, 3);
            }
        } else {
            Snackbar.make(appsParent, getString(R.string.no_action_id), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void hideMetaDataLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMetaDataLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError(Class target) {
        retryTarget = target;

        showServiceError(getString(R.string.network_error_title), getString(R.string.network_error));
    }

    @Override
    public void refreshActionItems() {
        loadActionItems();
    }

    @Override
    public void openActionDetail(BaseFragment fragment, int apiType, ActionCenterItem actionCenterItem) {
        // A screen starts only when both a target and a request code are set. In the switch, only
        // apiType 1 sets a target, opening DetailPageType1Activity with code 101.
        Class target = null;
        int requestCode = -1;

        // Recorded before that check, so it is set even when no screen starts.
        pendingFragment = fragment;

        switch (apiType) {
            case 1:
                target = DetailPageType1Activity.class;
                requestCode = 101;
                break;

            case 2:
                requestCode = 102;
                break;

            case 3:
                requestCode = 103;
                break;
        }

        if (target != null && requestCode != -1) {
            Intent intent = new Intent(this, target);
            cache.put("BASE_ACTION_MODEL", actionCenterItem);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The title and message views are looked up inside errorView, so this shared error panel
     * serves both network and loading failures.
     */
    public final void showServiceError(String title, String message) {
        errorView.setVisibility(View.VISIBLE);

        ((TextView) errorView.findViewById(R.id.tv_service_error_title)).setText(title);
        ((TextView) errorView.findViewById(R.id.tv_service_error)).setText(message);
    }

    public void hideServiceError() {
        errorView.setVisibility(View.GONE);
    }
}
