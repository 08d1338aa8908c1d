/*
 * Recommend section holder that shows a section name, a non-scrolling three-column grid of its
 * books, and a "more" control. The "more" control opens the full book list for that section's type
 * id and name. Views are bound by ButterKnife before the constructor body runs.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.ui.book.BookLstActivity;
import com.latiaodushu.R;
import com.x.service.entity.RecommendTypeList;

public class NormHolder extends RecommendHolder {
  @BindView(R.id.booklst)
  RecyclerView booklst;
  RecommendBookAdapter bookAdapter;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.gotoMore)
  View gotoMore;

  public NormHolder(View itemView, FragmentManager fragment) {
    super(itemView, fragment);
    // Three columns with scrolling disabled in both directions, so the grid does not scroll on its
    // own inside the outer list.
    booklst.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3) {
      @Override
      public boolean canScrollHorizontally() {
        return false;
      }

      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    bookAdapter = new RecommendBookAdapter(booklst);
    booklst.setAdapter(bookAdapter);
  }

  @Override
  public void bindType(RecommendTypeList.RecommendType type) {
    super.bindType(type);
    bookAdapter.setItems(type.books);
    name.setText(type.typeName);
    // A new listener is set on each bind and captures this type, so a recycled holder always opens
    // the list for the section currently bound to it.
    gotoMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        BookLstActivity.startWithBookQuery(name.getContext(),type.typeId,type.typeName);
      }
    });
  }

  @Override
  public void bind(Object o) {
    bindType((RecommendTypeList.RecommendType) o);
  }
}
