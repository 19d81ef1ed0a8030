/*
 * Binds feedback items to a RecyclerView with one extra footer row after the last item. Item rows
 * show the user, time, counts and a trash icon. The footer shows a spinner, an error with retry,
 * or nothing, chosen by allLoaded and hasError. Row clicks, trash clicks and retry go to the
 * FeedbackActionListener. A delete reports the row's bound position and id, and removeItem uses
 * that position to drop the entry.
 */
package c.a.a.b.feedback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.sdk.feedback.LayoutIds;
import app.resources.ViewIds;
import app.network.util.AppUtils;
import c.a.a.b.listener.FeedbackActionListener;
import c.a.a.b.model.FeedbackItem;
import c.a.a.b.model.FeedbackItemRef;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FeedbackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Shared by every item and footer holder: row clicks, trash clicks and retry all report here.
   */
  public final FeedbackActionListener listener;
  /**
   * Held by reference from the constructor, not copied, so removeItem edits the caller's list.
   */
  public List<FeedbackItem> feedbackItems;
  /**
   * allLoaded, hasError and errorMessage are read only when the footer binds, so a change shows
   * once that row is rebound.
   */
  public boolean allLoaded = false;
  public boolean hasError = false;
  public boolean isAdmin;
  public String errorMessage;
  public Context context;

  public FeedbackListAdapter(
      Context context,
      List<FeedbackItem> feedbackItems,
      FeedbackActionListener itemClickListener) {
    this.context = context;
    this.feedbackItems = feedbackItems;
    this.listener = itemClickListener;
  }

  public static Context getContext(FeedbackListAdapter adapter) {
    return adapter.context;
  }

  @Override
  public int getItemViewType(int position) {
    // With 3 items, positions 0 to 2 are type 2 and position 3 is the footer, type 1; with none,
    // position 0 is the footer.
    return position == feedbackItems.size() ? 1 : 2;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    switch (viewType) {
      case 1:
        View footer =
            LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.view_feedback_list_footer_item, parent, false);
        holder = new FooterViewHolder(footer);
        break;
      case 2:
        View view =
            LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.view_feedback_list_item, parent, false);
        // The FeedbackHost argument is passed as null; the holder's constructor does not read it.
        holder = new ItemViewHolder(view, null);
        break;
    }
    return holder;
  }

  @Override
  public int getItemCount() {
    // One extra row for the footer, so an empty list still shows a footer, with the spinner under
    // default flags.
    return feedbackItems.size() + 1;
  }

  /**
   * A null argument leaves isAdmin at its current value; otherwise the Boolean is unboxed into it.
   */
  public void setAdmin(Boolean adminUser) {
    if (adminUser != null) {
      isAdmin = adminUser;
    }
  }

  /**
   * Null refs are ignored. Removes by index and does not notify the RecyclerView, so the caller
   * refreshes it; later items shift down one, so indices held by other holders match only after
   * rebinding.
   */
  public void removeItem(FeedbackItemRef feedbackItemRef) {
    if (feedbackItemRef != null) {
      int position = feedbackItemRef.getItemIndex();
      feedbackItems.remove(position);
    }
  }

  @Override
  public void onBindViewHolder(
      RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof FooterViewHolder) {
      FooterViewHolder footerHolder = (FooterViewHolder) holder;
      // allLoaded is checked before hasError, so when both are set the error view stays hidden.
      if (allLoaded) {
        footerHolder.progressBar.setVisibility(View.GONE);
        footerHolder.errorView.setVisibility(View.GONE);
      } else if (hasError) {
        footerHolder.progressBar.setVisibility(View.GONE);
        footerHolder.errorView.setVisibility(View.VISIBLE);
        footerHolder.errorText.setText(errorMessage);
      } else {
        footerHolder.progressBar.setVisibility(View.VISIBLE);
        footerHolder.errorView.setVisibility(View.GONE);
        footerHolder.errorText.setText("");
      }
    } else if (holder instanceof ItemViewHolder) {
      ItemViewHolder viewHolder = (ItemViewHolder) holder;
      // position and feedbackId are saved on the holder so its click listeners, attached once in
      // the constructor, report the most recently bound row.
      FeedbackItem item = feedbackItems.get(position);
      if (item != null) {
        ((ItemViewHolder) holder).position = position;
        ((ItemViewHolder) holder).feedbackId = item.getId();
        // Without a user, the recycled row's name is cleared and the avatar placeholder shown.
        if (item.getFeedbackUserModel() != null) {
          viewHolder.userName.setText(item.getFeedbackUserModel().getName());
          RequestOptions requestOptions = new RequestOptions();
          requestOptions.placeholder(DrawableIds.ic_dummy_user).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop();
          RequestBuilder<Drawable> thumbnail =
              Glide.with(getContext(FeedbackListAdapter.this))
                  .load(item.getFeedbackUserModel().getImageUrl());
          thumbnail.thumbnail(0.1f);
          thumbnail.apply(requestOptions);
          thumbnail.into(viewHolder.userIcon);
        } else {
          viewHolder.userName.setText("");
          // Cancelling the view's pending load keeps an image from an earlier binding from landing
          // over the placeholder.
          Glide.with(getContext(FeedbackListAdapter.this)).clear(viewHolder.userIcon);
          viewHolder.userIcon.setImageResource(DrawableIds.ic_dummy_user);
        }

        // Admins see the trash icon on every row; others see it only where the item is deletable.
        if (item.getIsDeletable() || isAdmin) {
          viewHolder.trashIcon.setVisibility(View.VISIBLE);
        } else {
          viewHolder.trashIcon.setVisibility(View.GONE);
        }
        viewHolder.postTime.setText(
            AppUtils.formatTimeAgo(
                getContext(FeedbackListAdapter.this),
                item.getCreatedDate()));
        // String.valueOf keeps the number from binding to setText(int), which would read it as a
        // string resource id.
        viewHolder.attachmentText.setText(String.valueOf(item.getAttachmentCount()));
        viewHolder.priorityText.setText(String.valueOf(item.getPriority()));
        viewHolder.voteText.setText(String.valueOf(item.getTotalVotes()));
        viewHolder.titleText.setText(item.getDescription());
      }
    }
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView userName;
    public final TextView postTime;
    public final TextView titleText;
    public final TextView attachmentText;
    public final TextView priorityText;
    public final TextView voteText;
    public final ImageView userIcon;
    public final ImageView trashIcon;
    public int position;
    public String feedbackId;

    public ItemViewHolder(View itemView, FeedbackHost feedbackHost) {
      super(itemView);
      userName = itemView.findViewById(ViewIds.tv_user_name);
      postTime = itemView.findViewById(ViewIds.tv_feedback_post_time);
      attachmentText = itemView.findViewById(ViewIds.tv_feedback_attachment);
      priorityText = itemView.findViewById(ViewIds.tv_feedback_priority);
      voteText = itemView.findViewById(ViewIds.tv_feedback_vote);
      titleText = itemView.findViewById(ViewIds.tv_feedback_title);
      userIcon = itemView.findViewById(ViewIds.iv_user_icon);
      trashIcon = itemView.findViewById(ViewIds.iv_feedback_trash);
      // Delete reports index and id together; removeItem later uses only the index.
      trashIcon.setOnClickListener(
          v -> {
            listener.onItemDelete(new FeedbackItemRef(position, this.feedbackId));
          });
      itemView.setOnClickListener(v -> listener.onItemClick(this.feedbackId));
    }
  }

  private class FooterViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public View errorView;
    public TextView errorText;

    public FooterViewHolder(View view) {
      super(view);
      progressBar = view.findViewById(ViewIds.feedback_load_more_progress);
      errorView = view.findViewById(ViewIds.view_feedback_error);
      errorText = errorView.findViewById(ViewIds.tv_feedback_error_msg);
      // Retry sits inside the error view, so it can be tapped only while that view is visible.
      errorView.findViewById(ViewIds.tv_retry_list).setOnClickListener(v -> listener.onRetry());
    }
  }
}
