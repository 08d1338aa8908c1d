/*
 * Adapter for a row of navigation entries, each shown with an icon and a title from one layout and
 * one view type. It caps the visible count at four and binds each entry by passing the item at its
 * position to FourTabAdpterHolder, which loads the icon with Glide and sets the title.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.service.entity.user.BookCityBanner;

public class FourTabAdpter extends ListRecyclerAdapter {

    public FourTabAdpter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Null items or up to four entries defer to the base count; more are cut to four, so with
        // 6 entries items 4 and 5 are never bound.
        return getItems() == null || getItems().size()<=4?super.getItemCount() : 4;
    }

    @Override
    protected ItemViewHolder createViewHolder(View view, int viewType) {
        return new FourTabAdpterHolder(view);
    }

    @Override
    protected void bindItem(ItemViewHolder holder, int position, int viewType, boolean useAnimation) {
        holder.bind(getItems().get(position));
    }

    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.recommend_four_tab;
    }

    @Override
    protected int getItemType(int position) {
        return 0;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class FourTabAdpterHolder extends ItemViewHolder{

        @BindView(R.id.iv_recommend_tab)
        ImageView iv_recommend_tab;
        @BindView(R.id.tv_recommend_tab)
        TextView tv_recommend_tab;

        public FourTabAdpterHolder(View view) {
            super(view);
        }

        public void bindNav(BookCityBanner.Nav nav) {
            Glide.with(iv_recommend_tab.getContext()).load(nav.icon)
                    .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(iv_recommend_tab);
            tv_recommend_tab.setText(nav.title);

        }

        @Override
        public void bind(Object object) {
            bindNav((BookCityBanner.Nav)object);
        }
    }
}
