/*
 * Runs the shelf-editing screen as an activity built on the pull-to-refresh list base class. Rows
 * come from setBooks. Each row asks ShelfEditPresenter whether its book is selected and reports
 * taps back through select and deselect. The bar's right button forwards to toggleSelectAll and
 * the delete button to showDeleteDialog. updateDeleteState then brings the bar text, the count
 * line and every row's check box in line with the presenter's selection. initViews must run before
 * updateDeleteState, since selectionBar is created there.
 */
package com.rendatra.novel.ui.bookshelf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.toolbar.ToolbarTitleSure;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookListsBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Shelf editing, an activity despite its name: the shelf's books with their unread count and
 * cached mark, tap to select, select all / none in the bar, and delete the selection after
 * ShelfEditPresenter's confirmation. It shares the chapter picker's layouts.
 */
public class ShelfEditFragment extends PullToRefreshRecyclerActivityView<ShelfEditPresenter> {
    /**
     * The layout's download button is reused as the delete button; initViews relabels it.
     */
    @BindView(R.id.download) TextView delete;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.fastscrollView) View fastscrollView;
    ToolbarTitleSure selectionBar;
    /**
     * Created lazily by createAdapter and then reused, so setBooks and updateDeleteState act on
     * the adapter the list shows.
     */
    ShelfAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ShelfEditFragment.class));
    }

    @Override public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.download_sel_list;
    }

    @Override protected int getLayoutType() {
        return 2;
    }

    @Override protected void initViews() {
        super.initViews();
        // The selection bar starts as 全选 (select all); updateDeleteState switches it to 全部取消 once
        // anything is selected.
        selectionBar = new ToolbarTitleSure();
        selectionBar.setTitle("整理书架").setSureText("全选");
        selectionBar.setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        selectionBar.setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.toggleSelectAll();
            }
        });
        TransAppBarFragment appBarFragment = selectionBar.createFragment();
        // The bar's fragment goes into appbar_container; commit schedules the transaction rather
        // than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        // The picker's fast-scroll view is not used here, and the count line stays hidden until a
        // book is selected.
        fastscrollView.setVisibility(View.GONE);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                presenter.showDeleteDialog();
            }
        });
        info.setVisibility(View.GONE);
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override protected ListRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new ShelfAdapter(getRecyclerView());
        }
        return adapter;
    }

    /**
     * A null shelf shows an empty list.
     */
    public void setBooks(List<BookListsBean> books) {
        createAdapter().setItems(books != null ? books : new java.util.ArrayList<BookListsBean>());
    }

    /**
     * No selection resets the bar to select-all and hides the count; otherwise the bar offers to
     * clear it and the count is shown in books.
     */
    public void updateDeleteState(List<BookListsBean> selected) {
        // Example: three selected books show 已选：3本 and the bar reads 全部取消; an empty or null list
        // shows 全选 and hides the count.
        int size = selected == null ? 0 : selected.size();
        if (size == 0) {
            selectionBar.setSureText("全选");
            info.setVisibility(View.GONE);
        } else {
            selectionBar.setSureText("全部取消");
            info.setText("已选：" + size + "本");
            info.setVisibility(View.VISIBLE);
        }
        // Every row is rebound so its check box reads presenter.isSelected again, which is how
        // select all or clear all reaches rows already on screen.
        createAdapter().notifyDataSetChanged();
    }

    class ShelfAdapter extends ListRecyclerAdapter {

        public ShelfAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * Every row uses the same holder and layout, since getItemType always returns 0.
         */
        @Override protected ItemViewHolder createViewHolder(View view, int viewType) {
            return new BookHolder(view);
        }

        @Override protected void bindItem(ItemViewHolder holder, int pos, int position, boolean scrollIdle) {
            ((BookHolder) holder).bindBook((BookListsBean) getItems().get(position));
        }

        @Override protected int getLayoutRes(int viewType) {
            return R.layout.item_chapter_download;
        }

        @Override protected int getItemType(int position) {
            return 0;
        }
    }

    class BookHolder extends ItemViewHolder {
        @BindView(R.id.title) TextView title;
        @BindView(R.id.chk) CheckBox chk;
        @BindView(R.id.item) View item;
        @BindView(R.id.status) TextView status;

        public BookHolder(View itemView) {
            super(itemView);
        }

        /**
         * The status shows the unread chapters and, when chapters are cached, "已缓存". A tap
         * flips the checkbox and selects or deselects the book to match.
         */
        public void bindBook(final BookListsBean book) {
            title.setText(book.title);
            // Negative unread counts are clamped: unreadCont -2 with cached chapters shows 0章未读 ·
            // 已缓存, and 5 without cache shows 5章未读.
            status.setText(Math.max(book.unreadCont, 0) + "章未读" + (book.haveSave ? " · 已缓存" : ""));
            status.setVisibility(View.VISIBLE);
            chk.setVisibility(View.VISIBLE);
            // The check state is reset from the presenter on every bind because rows are recycled
            // and would otherwise keep another book's state.
            chk.setChecked(presenter.isSelected(book));
            item.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The box is flipped first and its new state decides whether the book is
                    // selected or deselected, so the two stay in step.
                    chk.setChecked(!chk.isChecked());
                    if (chk.isChecked()) {
                        presenter.select(book);
                    } else {
                        presenter.deselect(book);
                    }
                }
            });
        }

        /**
         * bind routes to bindBook with a cast; an item that is not a BookListsBean throws
         * ClassCastException.
         */
        @Override public void bind(Object o) {
            bindBook((BookListsBean) o);
        }
    }
}
