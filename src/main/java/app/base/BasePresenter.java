/*
 * Routes finished API calls to the feedback view by matching the request kind with the response
 * kind: page list with list response, item with action response, URL with post response.
 * JsonApiRequest casts its listener to this type and calls handleResponse on success and
 * handleError on failure. Both methods cast this to FeedbackPresenter, so only that subclass can
 * take these pairs without a ClassCastException. A pair that matches no branch is dropped without
 * any view call.
 */
package app.base;

import app.model.ApiResponse;
import app.network.ApiRequest;
import app.network.util.AppUtils;
import app.presenter.FeedbackPresenter;
import app.request.ItemRequest;
import app.request.PageListRequest;
import app.request.UrlRequest;
import c.a.a.b.model.FeedbackActionResponse;
import c.a.a.b.model.FeedbackListResponse;
import c.a.a.b.model.FeedbackPostResponse;

/**
 * Base presenter that dispatches API responses and errors.
 */

public abstract class BasePresenter implements Presenter, ApiRequest.ResponseListener {
    public PresenterView view;

    public BasePresenter(final PresenterView view) {
        this.view = view;
    }

    // Results are forwarded to the view of the feedback presenter
    public void handleResponse(ApiRequest request, ApiResponse apiResponse) {
        // The loading view is hidden before the items with the admin flag, or the empty page, are
        // shown. The end marker is added only when the response says no more records follow.
        if (request instanceof PageListRequest && apiResponse instanceof FeedbackListResponse) {
            ((FeedbackPresenter) this).feedbackView.hideLoadingView();
            FeedbackListResponse response = (FeedbackListResponse) apiResponse;
            if (!AppUtils.isCollectionEmpty(response.getFeedbackItem())) {
                ((FeedbackPresenter) this).feedbackView.showList(response.getFeedbackItem(), response.getIsAdminUser());
                if (!response.getHasMoreRecords()) {
                    ((FeedbackPresenter) this).feedbackView.showEndOfList();
                }
            } else {
                ((FeedbackPresenter) this).feedbackView.showEmptyPage();
            }
        } else if (request instanceof ItemRequest && apiResponse instanceof FeedbackActionResponse) {
            ((FeedbackPresenter) this).feedbackView.hideProgress();
            FeedbackActionResponse response = (FeedbackActionResponse) apiResponse;
            // Checking the Boolean for null before unboxing keeps a missing flag from throwing. A
            // null flag counts as failure and shows the server message.
            if (response.getIsSuccess() != null && response.getIsSuccess()) {
                ((FeedbackPresenter) this).feedbackView.onSubmitSuccess();
            } else {
                ((FeedbackPresenter) this).feedbackView.showMessage(response.getMessage());
            }
        } else if (request instanceof UrlRequest && apiResponse instanceof FeedbackPostResponse) {
            ((FeedbackPresenter) this).feedbackView.hideProgress();
            // pendingDelete is passed to onFeedbackDeleted before it is cleared. It is cleared
            // whatever the outcome.
            FeedbackPostResponse response = (FeedbackPostResponse) apiResponse;

            // Success here also needs a non-null message, because that message is handed to
            // onFeedbackDeleted. Otherwise showMessage receives the message, which may be null.
            if (response.getIsSuccess() != null && response.getIsSuccess() && response.getMessage() != null) {
                ((FeedbackPresenter) this).feedbackView.onFeedbackDeleted(response.getMessage(), ((FeedbackPresenter) this).pendingDelete);
            } else {
                ((FeedbackPresenter) this).feedbackView.showMessage(response.getMessage());
            }
            ((FeedbackPresenter) this).pendingDelete = null;
        }
    }

    public void handleError(ApiRequest request, int errorCode, String message) {
        // A 401 only flags the view for authorization and skips the per-request cleanup below, so
        // loading and progress indicators stay as they were. A code of -1 comes from
        // JsonApiRequest when there was no HTTP response or no parsed body.
        if (errorCode == 401) {
            view.setAuthRequired(true);
        } else {
            if (request instanceof PageListRequest) {
                ((FeedbackPresenter) this).feedbackView.hideLoadingView();
                ((FeedbackPresenter) this).feedbackView.showLoadError(message);
            } else if (request instanceof ItemRequest) {
                ((FeedbackPresenter) this).feedbackView.hideProgress();
                ((FeedbackPresenter) this).feedbackView.showMessage(message);
            } else if (request instanceof UrlRequest) {
                ((FeedbackPresenter) this).pendingDelete = null;
                ((FeedbackPresenter) this).feedbackView.hideProgress();
                ((FeedbackPresenter) this).feedbackView.showMessage(message);
            }
        }
    }
}
