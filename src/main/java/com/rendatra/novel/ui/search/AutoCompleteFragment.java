/*
 * Shows search suggestions. The hosting screen passes typed text to setQuery, which asks the
 * presenter for suggestions, and the results come back through showSuggestions. They land in one
 * lazily built adapter, the same one initViews attaches to the recycler. Tapping a suggestion
 * posts it as a text event and moves it to the front of the stored search history. Rows use a
 * single view type in a vertical linear layout.
 */
package com.rendatra.novel.ui.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteFragment extends PullToRefreshRecyclerFragmentView<AutoCompletePresenter> {

    /**
     * Created on the first createAdapter call and reused afterwards, so initViews and
     * showSuggestions work on the same instance.
     */
    AutoCompleteAdapter adapter;

    /**
     * The query travels in the arguments bundle under "query", and setQuery later overwrites the
     * same key.
     */
    public static AutoCompleteFragment newInstance(String query) {
        AutoCompleteFragment fragment = new AutoCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null or empty list is ignored, so the previous suggestions stay on screen instead of being
     * cleared.
     */
    void showSuggestions(List<String> suggestions) {
        if (suggestions != null && suggestions.size() > 0) {
            createAdapter().setItems(suggestions);
        }
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        getRecyclerView().setAdapter(createAdapter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_verticalscroll;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        if (adapter == null) {
            adapter = new AutoCompleteAdapter(getRecyclerView(), new ArrayList<String>());
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View v, String item, int position) {
                    // Posts the tapped text, then moves it to the front of the history. For
                    // history [a, b, c] and a tap on b, remove leaves [a, c] and add at index 0
                    // gives [b, a, c]. A missing history becomes [b].
                    EventPoster.postText(item);
                    List<String> history = CacheManager.getInstance().getSearchHistory();
                    if (history == null) {
                        history = new ArrayList<>();
                    } else {
                        history.remove(item);
                    }
                    history.add(0, item);
                    CacheManager.getInstance().saveSearchHistory(history);
                }
            });
        }
        return adapter;
    }

    public void setQuery(String query) {
        // getArguments is the bundle set in newInstance, so for fragments built there it is
        // non-null.
        getArguments().putString("query", query);
        // Before the presenter is injected, the query is only stored and no suggestions load.
        if(presenter != null) {
            presenter.loadSuggestions(query);
        }
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    class QueryHolder extends ItemViewHolder {
        @BindView(R.id.query)
        TextView query;

        public QueryHolder(View itemView) {
            super(itemView);
        }

        public void bindText(String text) {
            query.setText(text);
        }

        /**
         * The cast matches the String items the adapter holds.
         */
        @Override
        public void bind(Object item) {
            bindText((String) item);
        }
    }

    class AutoCompleteAdapter extends ListRecyclerAdapter {

        public AutoCompleteAdapter(RecyclerView rv, List<String> items) {
            super(rv, items);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int type) {
            return createHolder(view, type);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int p, int vt, boolean isSelected) {
            // Every row comes from createHolder as a QueryHolder, so this cast holds.
            bindHolder((QueryHolder) holder, p, vt, isSelected);
        }

        protected QueryHolder createHolder(View view, int type) {
            return new QueryHolder(view);
        }

        protected void bindHolder(final QueryHolder holder, int p, int viewType, boolean isSelected) {
            holder.bindText((String) getItems().get(p));
        }

        @Override
        protected int getLayoutRes(int itemViewType) {
            return R.layout.item_seach_text;
        }

        /**
         * Only one row type exists, so the layout and holder never vary by position.
         */
        @Override
        protected int getItemType(int p) {
            return 0;
        }
    }
}
