/*
 * Shows a paged list of feedback items and lets the user write a new feedback with picked images,
 * submit it, or delete an entry. The activity builds each request itself and hands it to a service
 * that it stores on the FeedbackPresenter. The presenter is built with this activity as its
 * FeedbackListView, and the view methods here set which screen state shows. The feedbacks list is
 * shared with the adapter, and paginationScrollListener supplies the page number for every load.
 * Its isOnFirstPage result decides between full-screen and inline states. onCreate must build the
 * list and the presenter before the first loadFeedbacks call, because that call reads both.
 */
package com.bralezo.feedback.feedback.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.feedback.AppAttrs;
import app.resources.IntegerIds;
import app.sdk.feedback.LayoutIds;
import app.resources.AppStrings;
import app.resources.ViewIds;
import app.base.BaseActivity;
import app.cache.CacheManager;
import c.a.a.a.paging.EndlessScrollListener;
import app.network.util.AppUtils;
import app.network.util.LocalizedContext;
import c.a.a.b.feedback.FeedbackListAdapter;
import c.a.a.b.listener.FeedbackActionListener;
import c.a.a.b.model.Attachment;
import c.a.a.b.model.AppRequest;
import c.a.a.b.model.FeedbackItem;
import c.a.a.b.model.FeedbackItemRef;
import c.a.a.b.model.FeedbackPageRequest;
import c.a.a.b.model.AttachmentUploadRequest;
import app.request.UrlRequest;
import app.request.PageListRequest;
import app.request.ItemRequest;
import app.presenter.FeedbackPresenter;
import app.presenter.PresenterContract;
import app.feedback.ui.FeedbackListView;
import com.android.volley.Request;

import com.bralezo.imagepickerlibrary.view.ImagePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FeedbackListActivity extends BaseActivity implements FeedbackListView, FeedbackActionListener, View.OnClickListener {
    public RelativeLayout listParent;
    public RelativeLayout listContainer;
    public SwipeRefreshLayout refreshLayout;
    public TextView noDataText;
    public FeedbackListAdapter feedbackAdapter;
    /**
     * The same list object is handed to the adapter in setUpRecyclerView, so adding to it and
     * notifying the adapter updates the screen.
     */
    public List<FeedbackItem> feedbacks;
    /**
     * The picked image URIs drive the badge count and are handed back to the picker. Only
     * compressedImageUrls are read and uploaded on submit.
     */
    public ArrayList<Uri> selectedImageUris;
    public ArrayList<String> compressedImageUrls;
    public View loadingView;
    public View errorView;
    public ProgressDialog progressDialog;
    public PresenterContract presenter;
    public EndlessScrollListener paginationScrollListener;
    /**
     * Holds the cached language code and may be empty. The picker button passes it on only when it
     * is non-empty.
     */
    public String language;
    /**
     * Hides every content view before reloading, so only the loading view that showLoadingView
     * shows on the first page stays visible.
     */
    public View.OnClickListener retryClickListener = view -> {
        errorView.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        listParent.setVisibility(View.GONE);
        loadFeedbacks();
    };

    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the language must come from the cache here. A
        // null or empty value leaves the base context unchanged.
        String locale = (String) CacheManager.getInstance().get("CURRENT_LANGUAGE");
        if (!TextUtils.isEmpty(locale)) {
            newBase = LocalizedContext.withLocale(newBase,
                    Locale.forLanguageTag(locale));
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(AppStrings.feedback), true);
        Intent intent = getIntent();
        language = (String) cache.get("CURRENT_LANGUAGE");
        // On the first launch nothing is cached. The auth key and language from the intent are
        // stored, and recreate() runs attachBaseContext again with that language. A missing language
        // is stored as empty, which keeps the device locale. No layout is set in this pass.
        if(language == null && intent != null) {
            cache.put("AUTHORIZATION_KEY", intent.getStringExtra("AUTHORIZATION_KEY"));
            language = intent.getStringExtra("CURRENT_LANGUAGE");
            cache.put("CURRENT_LANGUAGE", language != null ? language : "");
            recreate();
        } else {
            setContentView(LayoutIds.activity_feedback_list);
            selectedImageUris = new ArrayList<>();
            compressedImageUrls = new ArrayList<>();
            refreshLayout = findViewById(ViewIds.view_pull_to_refresh);
            listParent = findViewById(ViewIds.view_feedback_list_parent);
            refreshLayout.setColorSchemeResources(AppAttrs.colorPrimary);
            // A pull does not wait on a request. The spinner is stopped at once, and
            // resetFeedbackForm rebuilds the list and reloads it.
            refreshLayout.setEnabled(true);
            refreshLayout.setOnRefreshListener(() -> {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                resetFeedbackForm();
            });
            listContainer = listParent.findViewById(ViewIds.view_feedback_list);
            // Must follow the listContainer lookup above, because setUpRecyclerView finds the
            // RecyclerView inside it.
            setUpRecyclerView();
            noDataText = refreshLayout.findViewById(ViewIds.tv_no_data_available);
            loadingView = findViewById(ViewIds.view_feedback_list_loading_progress);
            errorView = findViewById(ViewIds.view_feedback_list_loading_error);
            errorView.findViewById(ViewIds.tv_retry).setOnClickListener(retryClickListener);
            View addFeedbackBar = listParent.findViewById(ViewIds.view_add_feedback_bar);
            addFeedbackBar.findViewById(ViewIds.iv_add_images).setOnClickListener(this);
            addFeedbackBar.findViewById(ViewIds.view_badge_attachment).setOnClickListener(this);
            addFeedbackBar.findViewById(ViewIds.iv_submit_feedback).setOnClickListener(this);
            // Created before loadFeedbacks, because that method casts presenter to
            // FeedbackPresenter and uses its context and services.
            presenter = new FeedbackPresenter(getApplicationContext(), this);
            loadFeedbacks();
        }
    }

    /**
     * Each call makes a new list, scroll listener and adapter. Items loaded before the call are no
     * longer shown.
     */
    public final void setUpRecyclerView() {
        feedbacks = new ArrayList<>();
        RecyclerView feedbackListView = listContainer.findViewById(ViewIds.rv_feedback_list);
        feedbackListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(FeedbackListActivity.this,
                LinearLayoutManager.VERTICAL, false);
        feedbackListView.setLayoutManager(layoutManager);
        paginationScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                // The next page comes from paginationScrollListener.currentPage, which
                // loadFeedbacks reads when it builds the request.
                loadFeedbacks();
            }
        };
        feedbackListView.addOnScrollListener(paginationScrollListener);
        // The activity is passed as the action listener, so item deletes and inline retries come
        // back to onItemDelete and onRetry.
        feedbackAdapter = new FeedbackListAdapter(this, feedbacks, this);
        feedbackListView.setAdapter(feedbackAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the submit or delete progress dialog.
        hideProgress();
        if(presenter != null) {
            // Cancel any pending requests of the presenter's services
            FeedbackPresenter feedbackPresenter = (FeedbackPresenter) presenter;
            // Services are created only when first used, so any of them may still be null here.
            // cancel() is called only on requests that exist.
            PageListRequest listService = feedbackPresenter.feedbackListService;
            if (listService != null) {
                Request<?> request = listService.httpCall;
                if (request != null) {
                    request.cancel();
                }
            }
            ItemRequest submitService = feedbackPresenter.submitFeedbackService;
            if (submitService != null) {
                Request<?> request = submitService.call;
                if (request != null) {
                    request.cancel();
                }
            }
            UrlRequest deleteService = feedbackPresenter.deleteFeedbackService;
            if (deleteService != null) {
                Request<?> request = deleteService.httpCall;
                if (request != null) {
                    request.cancel();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Drops the stored authorization key and language before closing the screen.
            cache.clear();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showList(List<FeedbackItem> feedbackList, Boolean isAdmin) {
        // Each page is appended to what is already shown, and the admin flag is reapplied from
        // every response.
        feedbackAdapter.setAdmin(isAdmin);
        listContainer.setVisibility(View.VISIBLE);
        listParent.setVisibility(View.VISIBLE);
        feedbacks.addAll(feedbackList);
        feedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFeedbackDeleted(String message, FeedbackItemRef item) {
        FeedbackListAdapter adapter = feedbackAdapter;
        // A null item changes nothing and shows no message. Otherwise message is used as the
        // snackbar text.
        if (adapter != null && item != null) {
            adapter.removeItem(item);
            // When the last item goes, the list area is swapped for the no-data text while the
            // add-feedback bar stays visible.
            if(feedbacks.size() == 0) {
                listContainer.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                listParent.setVisibility(View.VISIBLE);
            }
            feedbackAdapter.notifyDataSetChanged();
            showMessage(message);
        }
    }

    @Override
    public void showMessage(String message) {
        // The snackbar is anchored to the list container.
        Snackbar.make(listContainer, message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showEndOfList() {
        FeedbackListAdapter adapter = feedbackAdapter;
        if (adapter != null) {
            // Hides the footer and stops the scroll listener from asking for more pages.
            adapter.allLoaded = true;
            adapter.notifyDataSetChanged();
        }
        if(paginationScrollListener != null) {
            paginationScrollListener.stopped = true;
        }
    }

    @Override
    public void showProgress() {
        // Shows a blocking progress dialog that the user cannot cancel, storing it in
        // progressDialog. hideProgress dismisses it.
        progressDialog = ProgressDialog.show(FeedbackListActivity.this, null, getString(AppStrings.please_wait), true, false);
    }

    @Override
    public void showEmptyPage() {
        // An empty response on the first page shows the no-data text. An empty later page means
        // the earlier pages held everything, so it is treated as the end of the list.
        if(paginationScrollListener != null && paginationScrollListener.isOnFirstPage()) {
            listContainer.setVisibility(View.GONE);
            listParent.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            showEndOfList();
        }
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog was ever shown or it is already closed, so onDestroy can
        // call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showLoadingView() {
        // Only the first page uses the full-screen loading view. Loads for later pages leave it
        // hidden.
        if (paginationScrollListener != null && paginationScrollListener.isOnFirstPage())
            loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        if (paginationScrollListener != null && paginationScrollListener.isOnFirstPage())
            loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showOfflineMessage() {
        // Unlike showOfflineError, this keeps the current screen and only shows a snackbar.
        Snackbar.make(listContainer, AppStrings.network_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onSubmitSuccess() {
        resetFeedbackForm();
    }

    @Override
    public void showOfflineError() {
        // Goes through showErrorState, so whether the full-screen error view or the inline list
        // error appears depends on the current page.
        showErrorState(getString(AppStrings.network_error_title), getString(AppStrings.network_error));
    }

    @Override
    public void showLoadError(String msg) {
        showErrorState(getString(AppStrings.err_loading_title), msg);
    }

    @Override
    public void onRetry() {
        FeedbackListAdapter adapter = feedbackAdapter;
        if (adapter != null) {
            // Clears the inline error before reloading. currentPage is not changed here, so the
            // same page is requested again.
            adapter.hasError = false;
            adapter.errorMessage = null;
            adapter.notifyDataSetChanged();
            loadFeedbacks();
        }
    }

    @Override
    public void onItemClick(String url) {
    }

    @Override
    public void setAuthRequired(boolean authRequired) {
        // Clears the cache and returns RESULT_OK with LOGOUT_REQUIRED set. authRequired only sets
        // IS_SHOW_LOGOUT_MSG for the caller.
        cache.clear();
        Intent data = new Intent();
        data.putExtra("LOGOUT_REQUIRED", true);
        data.putExtra("IS_SHOW_LOGOUT_MSG", authRequired);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 131 matches both picker launches in onClick. A cancelled pick, or a result
        // with no extras, leaves the selection and the badge unchanged.
        if (resultCode == RESULT_OK && requestCode == 131) {
            if (data != null && data.getExtras() != null) {
                ArrayList<Uri> mSelectedImageUris = (ArrayList<Uri>) data.getSerializableExtra("selected_image_uris");
                ArrayList<String> mCompressedImageUrls = (ArrayList<String>) data.getSerializableExtra("compressed_image_urls");
                // A missing list keeps the previous one, so the URIs and compressed paths can come
                // from different picks.
                if(null != mSelectedImageUris) selectedImageUris = mSelectedImageUris;
                if(null != mCompressedImageUrls) compressedImageUrls = mCompressedImageUrls;
                RelativeLayout addFeedbackBar = listParent.findViewById(ViewIds.view_add_feedback_bar);
                ImageView addImages = addFeedbackBar.findViewById(ViewIds.iv_add_images);
                RelativeLayout badgeAttachment = addFeedbackBar.findViewById(ViewIds.view_badge_attachment);
                TextView badgeCount = addFeedbackBar.findViewById(ViewIds.tv_badge_count);
                // For example, three returned URIs hide the add-images icon and show the badge
                // with the text 3. Zero URIs bring the icon back and hide the badge.
                int imageCount = selectedImageUris.size();
                if (imageCount > 0) {
                    addImages.setVisibility(View.GONE);
                    badgeAttachment.setVisibility(View.VISIBLE);
                    badgeCount.setVisibility(View.VISIBLE);
                    badgeCount.setText(String.valueOf(imageCount));
                } else {
                    addImages.setVisibility(View.VISIBLE);
                    badgeAttachment.setVisibility(View.GONE);
                    badgeCount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cache.clear();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == ViewIds.iv_add_images) {
            Intent addAttachment = new Intent(FeedbackListActivity.this, ImagePickerActivity.class);
            if(!TextUtils.isEmpty(language)) {
                addAttachment.putExtra("CURRENT_LANGUAGE", language);
            }
            startActivityForResult(addAttachment, 131);
        } else if(v.getId() == ViewIds.iv_submit_feedback) {
            RelativeLayout addFeedbackBar = listParent.findViewById(ViewIds.view_add_feedback_bar);
            EditText detailText = addFeedbackBar.findViewById(ViewIds.et_feedback_detail);
            // The text is trimmed first, so input of only spaces counts as empty. That input is
            // cleared and the mandatory-description snackbar is shown.
            String feedbackDetail = detailText.getText().toString().trim();
            if (TextUtils.isEmpty(feedbackDetail)) {
                detailText.setText("");
                Snackbar.make(refreshLayout, AppStrings.feedback_description_mandatory, Snackbar.LENGTH_LONG).show();
            } else {
                hideKeyboard(refreshLayout, 0);
                // The submit URL is the base feedback URL followed by the submit path.
                String url = AppUtils.concatToString(getString(AppStrings.feedback_base_url), getString(AppStrings.feedback_submit_url));
                String appKey = getString(AppStrings.app_key);
                String applicationName = getString(AppStrings.application_name);
                FeedbackPresenter feedbackPresenter = (FeedbackPresenter) presenter;
                // The progress dialog is shown only when a request will actually be sent. Offline,
                // only a snackbar appears and the typed text is kept.
                if (AppUtils.isNetworkAvailable(feedbackPresenter.context)) {
                    feedbackPresenter.feedbackView.showProgress();
                    // The service is created on first submit and reused afterwards. onDestroy
                    // cancels its pending call.
                    if (feedbackPresenter.submitFeedbackService == null) {
                        feedbackPresenter.submitFeedbackService = new ItemRequest(feedbackPresenter.context);
                    }
                    // Attach every compressed image that could be read
                    List<Attachment> attachments = new ArrayList<>();
                    // Paths that are empty, unreadable or zero bytes long are skipped without
                    // notice, so fewer images than selected can be sent.
                    for (String imagePath : compressedImageUrls) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            byte[] imageBytes = AppUtils.readFileBytes(imagePath);
                            if (imageBytes != null && imageBytes.length > 0) {
                                // Only the last path segment is sent as the file name, so
                                // /a/b/img_1.jpg becomes img_1.jpg.
                                String fileName = new File(imagePath).getName();
                                attachments.add(new Attachment(fileName, imageBytes, ""));
                            }
                        }
                    }
                    AttachmentUploadRequest submitRequest = new AttachmentUploadRequest(url, appKey, applicationName, feedbackDetail, attachments);
                    // The presenter is passed as the callback for the submit response.
                    feedbackPresenter.submitFeedbackService.load(submitRequest, feedbackPresenter);
                } else {
                    feedbackPresenter.feedbackView.showOfflineMessage();
                }
            }
        } else if(v.getId() == ViewIds.view_badge_attachment) {
            // Reopening from the badge hands the current URIs back to the picker so it can start
            // from the existing selection.
            Intent addAttachment = new Intent(FeedbackListActivity.this, ImagePickerActivity.class);
            addAttachment.putExtra("selected_image_uris", selectedImageUris);
            addAttachment.putExtra("CURRENT_LANGUAGE", language);
            startActivityForResult(addAttachment, 131);
        }
    }

    public final void showErrorState(String titleMsg, String message) {
        // On the first page the error fills the screen with its title and message. On later pages
        // the already loaded items stay, and only the message is shown inline through the adapter
        // flags.
        if (paginationScrollListener != null && paginationScrollListener.isOnFirstPage()) {
            errorView.setVisibility(View.VISIBLE);
            TextView title = errorView.findViewById(ViewIds.tv_service_error_title);
            title.setText(titleMsg);
            TextView error = errorView.findViewById(ViewIds.tv_service_error);
            error.setText(message);
        } else {
            FeedbackListAdapter adapter = feedbackAdapter;
            if (adapter != null) {
                adapter.hasError = true;
                adapter.errorMessage = message;
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void loadFeedbacks() {
        // The request combines the list URL, the app key, the listener's current page and the page
        // size from an integer resource. It throws if setUpRecyclerView has not yet created the
        // listener.
        FeedbackPageRequest pageRequest = new FeedbackPageRequest(AppUtils.concatToString(getString(AppStrings.feedback_base_url), getString(AppStrings.feedback_list_url)),
                getString(AppStrings.app_key), paginationScrollListener.currentPage, getResources().getInteger(IntegerIds.page_size)
        );
        FeedbackPresenter feedbackPresenter = (FeedbackPresenter) presenter;
        if (AppUtils.isNetworkAvailable(feedbackPresenter.context)) {
            feedbackPresenter.feedbackView.showLoadingView();
            // The list service is made once and reused for every page. onDestroy cancels its
            // pending call.
            if (feedbackPresenter.feedbackListService == null) {
                feedbackPresenter.feedbackListService = new PageListRequest(feedbackPresenter.context);
            }
            feedbackPresenter.feedbackListService.load(pageRequest, feedbackPresenter);
        } else {
            // When offline, no request is made. showOfflineError shows the full-screen error on
            // the first page and the inline error otherwise.
            feedbackPresenter.feedbackView.showOfflineError();
        }
    }

    public final void resetFeedbackForm() {
        hideKeyboard(listParent, 0);
        // The old listener is marked stopped because setUpRecyclerView adds a new listener to the
        // same RecyclerView without removing this one.
        if(paginationScrollListener != null) {
            paginationScrollListener.stopped = true;
        }
        RelativeLayout addFeedbackBar = listParent.findViewById(ViewIds.view_add_feedback_bar);
        EditText detailText = addFeedbackBar.findViewById(ViewIds.et_feedback_detail);
        detailText.setText("");
        // Both attachment lists are emptied, so the next submit sends no images unless new ones
        // are picked.
        selectedImageUris.clear();
        compressedImageUrls.clear();
        addFeedbackBar.findViewById(ViewIds.iv_add_images).setVisibility(View.VISIBLE);
        addFeedbackBar.findViewById(ViewIds.view_badge_attachment).setVisibility(View.GONE);
        setUpRecyclerView();
        // Everything is hidden before the reload, so the first page can show its own loading,
        // list, empty or error state.
        errorView.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        listParent.setVisibility(View.GONE);
        loadFeedbacks();
    }

    @Override
    public void onItemDelete(FeedbackItemRef feedbackItemRef) {
        // The delete request is sent only after the user confirms with OK. Cancel, or a tap
        // outside the dialog, just closes it.
        AlertDialog.Builder alert = new AlertDialog.Builder(FeedbackListActivity.this);
        alert.setMessage(AppStrings.delete_feedback_msg).setCancelable(true).setPositiveButton(AppStrings.ok,
                (dialog, id) -> {
                    // The feedback id is appended after the base URL and the delete path.
                    String url = AppUtils.concatToString(getString(AppStrings.feedback_base_url), getString(AppStrings.feedback_delete_url), feedbackItemRef.getFeedbackId());
                    FeedbackPresenter feedbackPresenter = (FeedbackPresenter) presenter;
                    // pendingDelete is set before the network check, so it changes even when the
                    // device is offline and no request is sent.
                    feedbackPresenter.pendingDelete = feedbackItemRef;
                    if (AppUtils.isNetworkAvailable(feedbackPresenter.context)) {
                        feedbackPresenter.feedbackView.showProgress();
                        if (feedbackPresenter.deleteFeedbackService == null) {
                            feedbackPresenter.deleteFeedbackService = new UrlRequest(feedbackPresenter.context);
                        }
                        // The service is created on first use and reused. The presenter receives
                        // the response, and onDestroy cancels a pending call.
                        feedbackPresenter.deleteFeedbackService.load(new AppRequest(url), feedbackPresenter);
                    } else {
                        feedbackPresenter.feedbackView.showOfflineMessage();
                    }
                }).setNegativeButton(AppStrings.cancel, null);
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }
}
