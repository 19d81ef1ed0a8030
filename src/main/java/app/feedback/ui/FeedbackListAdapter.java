/*
 * Scroll listener bound to a LinearLayoutManager; whenever the inherited EndlessScrollListener
 * logic calls loadMoreItems, it hands the work to the held FeedbackListActivity by calling its
 * loadFeedbacks method.
 */
package app.feedback.ui;

import android.support.v7.widget.LinearLayoutManager;

import c.a.a.a.paging.EndlessScrollListener;

import com.bralezo.feedback.feedback.view.FeedbackListActivity;

public class FeedbackListAdapter extends EndlessScrollListener {

        public final FeedbackListActivity activity;


        public FeedbackListAdapter(FeedbackListActivity activity,LinearLayoutManager layoutManager) {
                super(layoutManager);

                this.activity=activity;

        }

        @Override
        protected void loadMoreItems() {
                activity.loadFeedbacks();
        }

}
