package app.presenter;

import android.content.Context;

import app.base.BasePresenter;
import app.feedback.ui.FeedbackListView;
import c.a.a.b.model.FeedbackItemRef;
import app.request.ItemRequest;
import app.request.PageListRequest;
import app.request.UrlRequest;

public class FeedbackPresenter extends BasePresenter implements PresenterContract {

    public FeedbackListView feedbackView;
    public ItemRequest submitFeedbackService;
    public PageListRequest feedbackListService;
    public UrlRequest deleteFeedbackService;
    public Context context;
    /**
     * Stays null until assigned from outside, because the constructor sets only context and the
     * view.
     */
    public FeedbackItemRef pendingDelete;

    /**
     * The view goes to the base presenter and is also kept as feedbackView, typed as
     * FeedbackListView for list calls.
     */
    public FeedbackPresenter(Context context,FeedbackListView feedbackView) {
        super(feedbackView);
        this.context = context;
        this.feedbackView=feedbackView;
    }


}
