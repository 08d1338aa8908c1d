/*
 * Adapter for the book grid inside a normal recommend section. It uses one view type and one
 * layout, and each item is bound through BookHolder.bind.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;

public class RecommendBookAdapter extends ListRecyclerAdapter {
  public RecommendBookAdapter(RecyclerView recyclerView) {
    super(recyclerView);
  }

  // shows at most six books
  @Override
  public int getItemCount() {
    // A null list falls through to the superclass count; a list longer than six shows only its
    // first six books.
    if (getItems() != null && getItems().size() > 6) {
      return 6;
    }
    return super.getItemCount();
  }

  @Override
  protected ItemViewHolder createViewHolder(View view, int i) {
    return new BookHolder(view);
  }

  @Override
  protected void bindItem(ItemViewHolder holder, int position, int groupIndex, boolean lastInGroup) {
    holder.bind(getItems().get(position));
  }

  @Override
  protected int getLayoutRes(int i) {
    // The view type argument is ignored because every book uses the same layout.
    return R.layout.item_collect_book_lst;
  }

  @Override
  protected int getItemType(int position) {
    // Only one view type exists, so every position returns 0.
    return 0;
  }
}
