package app.feedback.ui;

import app.base.PresenterView;
import c.a.a.b.model.FeedbackItem;
import c.a.a.b.model.FeedbackItemRef;

import java.util.List;

public interface FeedbackListView extends PresenterView {


    /**
     * isAdminUser is a boxed Boolean, so it can be null and must be checked before unboxing.
     */
    void showList(List<FeedbackItem> feedbackItem, Boolean isAdminUser);

    void onFeedbackDeleted(String message, FeedbackItemRef feedbackItemRef);

    void showEndOfList();

    void showProgress();

    void showEmptyPage();

    void hideProgress();

    void showLoadingView();

    void hideLoadingView();

    void showOfflineMessage();

    void onSubmitSuccess();

    void showOfflineError();

    void showLoadError(String message);

    void showMessage(String message);


}
