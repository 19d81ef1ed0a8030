/*
 * Pages a RecyclerView by watching scroll events: it compares the layout manager's item count with
 * the last visible position and, near the end, bumps currentPage and calls the subclass's
 * loadMoreItems. The loading flag blocks repeat requests until the item count grows past
 * previousTotal; stopped halts all checks.
 */
package c.a.a.a.paging;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

  public RecyclerView.LayoutManager layoutManager;
  public int initialPage = 0;
  public int currentPage = initialPage;
  public int previousTotal = 0;
  public boolean loading = true;
  public boolean stopped = false;

  public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
    this.layoutManager = linearLayoutManager;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    if (stopped) {
      return;
    }
    int totalItemCount = this.layoutManager.getItemCount();
    int lastVisibleItem = 0;
    if (this.layoutManager instanceof LinearLayoutManager) {
      lastVisibleItem =
          ((LinearLayoutManager) this.layoutManager).findLastVisibleItemPosition();
    }
    if (loading && (totalItemCount > previousTotal)) {
      loading = false;
      previousTotal = totalItemCount;
    }
    // Request the next page once the last visible item is within 4 of the end
    if (!loading && (lastVisibleItem + 4 > totalItemCount)) {
      // With 20 items, last visible position 17 gives 21 > 20 and calls this; position 16 gives 20
      // and does not.
      loadMore();
      loading = true;
    }
  }

  /**
   * The concrete listener loads the page that currentPage now names.
   */
  private void loadMore() {
    currentPage += 1;
    loadMoreItems();
  }

  protected abstract void loadMoreItems();

  public boolean isOnFirstPage() {
    return currentPage == initialPage;
  }
}
