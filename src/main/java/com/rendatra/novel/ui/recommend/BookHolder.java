/*
 * Shows one recommended book as a cover with its title; tapping the cover opens the book's detail
 * page by its id.
 */
package com.rendatra.novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.latiaodushu.R;

import com.bumptech.glide.Glide;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.service.entity.BookListsBean;

public class BookHolder extends ItemViewHolder {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.add)
    ImageView add;

    public BookHolder(View view) {
        super(view);
    }

    public void bindBook(final BookListsBean book) {
        // The cover is forced visible and the add icon hidden with INVISIBLE, which keeps its
        // layout space so the item does not shift.
        icon.setVisibility(View.VISIBLE);
        add.setVisibility(View.INVISIBLE);
        title.setText(book.title);
        Glide.with(icon.getContext()).load(book.cover)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(icon);

        // The listener is replaced on every bind, so a recycled holder always opens the book it
        // currently shows.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookDetialActivity.start(icon.getContext(), book._id);
            }
        });
    }

    @Override
    public void bind(Object object) {
        bindBook((BookListsBean) object);
    }
}
