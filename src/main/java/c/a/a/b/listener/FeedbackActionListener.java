/*
 * Receives the adapter's row click, row delete and footer retry events.
 */
package c.a.a.b.listener;

import c.a.a.b.model.FeedbackItemRef;

public interface FeedbackActionListener {
  void onItemClick(String id);
  void onItemDelete(FeedbackItemRef itemRef);
  void onRetry();
}
