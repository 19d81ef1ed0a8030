package app.feedback.ui;

import app.base.PresenterView;
import c.a.a.b.model.FeedbackItem;
import c.a.a.b.model.FeedbackItemRef;

import java.util.List;

public interface FeedbackListView extends PresenterView {


    /**
     * NextPagePresent is a boxed Boolean, so it can be null and must be checked before unboxing.
     */
    void showList(List<FeedbackItem> feedbackItem, Boolean NextPagePresent);

    void showDetail(String itemKey, FeedbackItemRef feedbackItemRef);

    void showLoading();

    void hideLoading();

    void showNetworkError();

    void showEmptyState();

    void hideEmptyState();

    void showRefreshing();

    void hideRefreshing();

    void onDeleteSuccess();

    void onUploadComplete();

    void showToast(String message);

    void showMessage(String message);


}
