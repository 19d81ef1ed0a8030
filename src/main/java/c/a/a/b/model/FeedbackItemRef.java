/*
 * Pairs a list position with a feedback id. The adapter builds one on a trash click. removeItem
 * reads only itemIndex, which must still match the row's place in the list.
 */
package c.a.a.b.model;

public class FeedbackItemRef {
    public int itemIndex;
    public String feedbackId;

    public FeedbackItemRef(int itemIndex, String feedbackId) {
        this.itemIndex = itemIndex;
        this.feedbackId = feedbackId;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
