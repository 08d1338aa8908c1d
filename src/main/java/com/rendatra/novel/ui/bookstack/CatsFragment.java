/*
 * Pull-to-refresh list of categories. A pull asks CatsPresenter to load categories, and showCats
 * places the result in a lazily created CatsAdapter, whose rows use item_cat and show each
 * category's name and book count. The presenter comes from the FragmentComponent through
 * injectDependencies, and the rows are laid out by a vertical LinearLayoutManager.
 */
package com.rendatra.novel.ui.bookstack;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.FragmentComponent;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;
import com.x.service.entity.CatsList;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * A simple Fragment subclass.
 */
public class CatsFragment extends PullToRefreshRecyclerFragmentView<CatsPresenter> {


    public CatsFragment() {

    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload is delegated to the presenter; showCats is the method that puts loaded
        // categories on screen.
        presenter.loadCats();
    }

    public void showCats(List<CatsList.Cat> cats) {
        // createAdapter is used instead of the adapter field so the adapter exists even if this
        // runs before the list was set up.
        createAdapter()
                .setItems(cats);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        // Lazy creation keeps one adapter per fragment instance; later calls return the same
        // object along with its click listener.
        if (adapter == null) {
            // getRecyclerView must already return the bound list when this first runs, because the
            // adapter is tied to it.
            adapter = new CatsAdapter(getRecyclerView());
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<CatsList.Cat>() {
                @Override
                public void onItemClick(View view, CatsList.Cat cat, int position) {
                }
            });

        }
        return adapter;
    }


    /**
     * The cast assumes the component in use is a FragmentComponent; any other type throws
     * ClassCastException.
     */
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
     * Starts as null and is set by the first createAdapter call.
     */
    CatsAdapter adapter;


    /**
     * Adapter with a single row type whose rows are CatsHolder instances bound to CatsList.Cat
     * items.
     */
    class CatsAdapter extends ListRecyclerAdapter<CatsList.Cat, CatsFragment.CatsHolder> {

        public CatsAdapter(RecyclerView list) {
            super(list);
        }

        @Override
        protected CatsFragment.CatsHolder createViewHolder(View item, int viewType) {
            return newHolder(item, viewType);
        }

        @Override
        protected void bindItem(CatsFragment.CatsHolder holder, int position, int viewType, boolean isLastItem) {
            // The item is looked up by position in the adapter's current item list.
            holder.bindCat(getItems().get(position));
        }

        protected CatsFragment.CatsHolder newHolder(View item, int viewType) {

            return new CatsFragment.CatsHolder(item);
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.item_cat;
        }

        @Override
        protected int getItemType(int position) {
            // Every position reports view type 0, so getLayoutRes is always asked for item_cat.
            return 0;
        }
    }


    /**
     * View holder whose name and bookCount fields are filled by
     * CatsFragment$CatsHolder_ViewBinding.
     */
    class CatsHolder extends ItemViewHolder {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.book_count)
        TextView bookCount;

        public CatsHolder(View itemView) {
            super(itemView);
        }

        public void bindCat(CatsList.Cat cat) {
            name.setText(cat.name);
            // Appending "" turns the count into text, so setText takes a CharSequence instead of
            // an int, which Android would treat as a string resource id.
            bookCount.setText(cat.bookCount + "");
        }

        @Override
        public void bind(Object item) {
            // Casts without checking, so an item that isn't a CatsList.Cat throws
            // ClassCastException.
            bindCat((CatsList.Cat) item);
        }
    }
}
