/*
 * Pull-to-refresh list of tags for the type passed to newInstance. TagsPresenter fetches a
 * TagList, caches it and passes its major tags to showTags, which gives them to a lazily created
 * TagsAdapter. Each row shows the tag's name, its cover image and the names of its minor tags.
 * Resume and refreshData reuse the cached list when there is one, and a pull clears the cache
 * first. Tapping a row opens CatActivity for that tag.
 */
package com.rendatra.novel.ui.bookstack;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.ui.book.CatActivity;
import com.rendatra.novel.ui.main.Refreshable;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.TagList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * A simple Fragment subclass.
 */
public class TagsFragment extends PullToRefreshRecyclerFragmentView<TagsPresenter> implements Refreshable{


    public TagsFragment() {

    }

    /**
     * Stores the type under "range_type", the key TagsPresenter reads when it builds the request.
     */
    public static TagsFragment newInstance(String rankingType){
        TagsFragment fragment = new TagsFragment();
        Bundle args = new Bundle();
        args.putString("range_type",rankingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first successful load, a resume is served from the presenter's cache without a
        // new request.
        presenter.loadTags();
    }

    /**
     * Pull-to-refresh drops the cached list, so loadTags asks the server again.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.tags = null;
        presenter.loadTags();
    }

    /**
     * Goes through createAdapter so the adapter exists even if results arrive before it was first
     * built.
     */
    public void showTags(List<TagList.Tag> tags) {
        createAdapter()
                .setItems(tags);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        // Lazy creation gives one adapter and one click listener per fragment instance.
        if (adapter == null) {
            adapter = new TagsAdapter(getRecyclerView());
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<TagList.Tag>() {
                @Override
                public void onItemClick(View view, TagList.Tag tag, int position) {
                    // Opens CatActivity with the tag that was tapped.
                    CatActivity.start(getContext(), tag);
                }
            });
        }
        return adapter;
    }


    @Override
    public void refreshData() {
        // Unlike RankingLstFragment.refreshData, this checks only that the view exists, not that
        // the fragment is visible.
        if (isViewCreated()) {
            if(presenter!=null)presenter.loadTags();
        }
    }


    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent())
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_verticalscroll;
    }

    @Override
    protected int getLayoutType() {
        return 0;
    }

    /**
     * Null until createAdapter first runs.
     */
    TagsAdapter adapter;

    class TagsAdapter extends ListRecyclerAdapter<TagList.Tag, TagsHolder> {

        public TagsAdapter(RecyclerView list) {
            super(list);
        }

        @Override
        protected TagsHolder createViewHolder(View item, int viewType) {
            return newHolder(item, viewType);
        }

        @Override
        protected void bindItem(TagsHolder holder, int position, int viewType, boolean isLastItem) {
            // The tag is looked up by position in the adapter's current items.
            holder.bindTag(getItems().get(position));
        }

        protected TagsHolder newHolder(View item, int viewType) {

            return new TagsHolder(item);
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.item_cat_v2;
        }

        @Override
        protected int getItemType(int position) {
            // A single view type, so every row inflates item_cat_v2.
            return 0;
        }
    }


    /**
     * Row view holder whose name, cat and icon fields are filled by
     * TagsFragment$TagsHolder_ViewBinding.
     */
    class TagsHolder extends ItemViewHolder {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.cat)
        TextView cat;

        @BindView(R.id.icon)
        ImageView icon;

        public TagsHolder(View itemView) {
            super(itemView);
        }

        public void bindTag(TagList.Tag tag) {
            name.setText(tag.name);
            // Glide loads the cover centre-cropped with a cross-fade into icon, using the
            // fragment's context through the outer instance.
            Glide.with(getContext()).load(tag.cover).apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(icon);
            // Joins the names of the minor tags, each followed by three spaces; for example,
            // minors A and B give "A   B   ".
            if (tag.minors != null) {
                String cats = "";
                for (TagList.Tag catTag: tag.minors) {
                    cats = cats + catTag.name + "   ";
                }
                cat.setText(cats);
            } else {
                // Setting the text to empty clears text left in a recycled row by an earlier tag.
                cat.setText("");
            }
        }

        @Override
        public void bind(Object item) {
            // Casts without checking, so an item that isn't a TagList.Tag throws
            // ClassCastException.
            bindTag((TagList.Tag) item);
        }
    }
}
