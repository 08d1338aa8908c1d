/*
 * Shows a recommendation section as one featured book followed by a grid of the rest. The
 * constructor sets up a three-column grid and its RecommendBookAdapter once; bindType fills the
 * header from the first book, gives the remaining books to the adapter and makes the header open
 * that book's detail page.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.latiaodushu.R;

import com.bumptech.glide.Glide;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.RecommendTypeList;

public class ChiefHolder extends RecommendHolder {
    @BindView(R.id.top)
    View topView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.actor)
    TextView actor;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.booklst)
    RecyclerView booklst;

    RecommendBookAdapter bookAdapter;

    public ChiefHolder(View itemView, FragmentManager fragment) {
        super(itemView, fragment);
        // Scrolling is disabled in both directions so the grid never scrolls inside the parent
        // list.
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
        // The section must hold at least one book. For example, 7 books give one header and 6 grid
        // items in two rows of three; with exactly 1 book the grid gets an empty list.
        final BookListsBean book = type.books.get(0);
        title.setText(book.title);
        actor.setText(book.author);
        info.setText(book.shortIntro);
        Glide.with(icon.getContext()).load(book.cover)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(icon);
        bookAdapter.setItems(type.books.subList(1, type.books.size()));
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetialActivity.start(topView.getContext(), book._id);
            }
        });
    }

    @Override
    public void bind(Object object) {
        bindType((RecommendTypeList.RecommendType) object);
    }
}
