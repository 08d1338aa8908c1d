/*
 * Hot-word panel of the search screen, built from two lists. The fragment's own recycler shows
 * words in a flowing wrap layout. computeWidths measures each word with an off-screen copy of the
 * row layout and stores per-position span widths, which a grid whose span count equals the usable
 * width in pixels then reads. The second list, hotList, is a fixed two-column ranked grid filled
 * by showList. Tapping either kind of word posts it as a text event, and tapping a ranked word
 * also moves it to the front of the stored search history.
 */
package com.rendatra.novel.ui.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerFragmentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotwordFragment extends PullToRefreshRecyclerFragmentView<HotwordPresenter> {
    @BindView(R.id.hotHeader)
    View hotHeader;
    @BindView(R.id.hotList)
    RecyclerView hotList;
    QueryAdapter queryAdapter;
    HotAdapter hotAdapter;
    /**
     * Maps list position to span width in pixels. It is filled by computeWidths and read by the
     * grid's span lookup, so every shown position needs an entry.
     */
    HashMap<Integer, Integer> spanWidths = new HashMap<>();
    /**
     * Screen width minus padding_small on both sides, in pixels. It is also the grid's span count,
     * so one span is one pixel.
     */
    int itemMaxWidth;

    /**
     * Off-screen row used only to measure word widths, inflated on the first measurement and
     * reused.
     */
    View measureView;
    TextView measureText;

    public static HotwordFragment newInstance() {
        return new HotwordFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the words each time the fragment resumes, so the presenter must already be
        // injected at this point.
        presenter.showHistory();
    }

    void showList(List<String> hotWords) {
        getHotAdapter().setItems(hotWords);
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // These checks skip visibility changes that arrive before injection or before the view
        // exists.
        if (isVisibleToUser && presenter != null && isViewCreated()) {
            presenter.showHistory();
        }
    }

    @Override
    protected int getLayoutType() {
        return 2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        itemMaxWidth = com.x.mvp.util.ScreenSize.getWidth() - getResources().getDimensionPixelSize(R.dimen.padding_small) * 2;
        getRecyclerView().setAdapter(createAdapter());
        // Two columns with both scroll directions turned off, so hotList itself never scrolls.
        hotList.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        hotList.setAdapter(getHotAdapter());
        getHotAdapter().setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String items, int position) {
                // This is the same move-to-front history update as a suggestion tap: the word is
                // removed where it was and reinserted at index 0.
                EventPoster.postText(items);
                List<String> history = CacheManager.getInstance().getSearchHistory();
                if (history == null) {
                    history = new ArrayList<>();
                } else {
                    history.remove(items);
                }
                history.add(0, items);
                CacheManager.getInstance().saveSearchHistory(history);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotword;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createGridManager(getContext());
    }

    int getItemMaxWidth() {
        // Computed lazily while still zero, so the grid and the measurements get a real width even
        // if they run before initViews assigns the field.
        if (itemMaxWidth == 0) {
            itemMaxWidth = com.x.mvp.util.ScreenSize.getWidth() - getResources().getDimensionPixelSize(R.dimen.padding_small) * 2;
        }
        return itemMaxWidth;
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        // Built once and reused. Its taps only post the word and leave the history unchanged.
        if (queryAdapter == null) {
            queryAdapter = new QueryAdapter(getRecyclerView(), new ArrayList<String>());
            queryAdapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View v, String item, int position) {
                    EventPoster.postText(item);
                }
            });
        }
        return queryAdapter;
    }

    public void refreshHot() {
        // Does nothing until the presenter and view exist. Otherwise it shows the refresh
        // indicator and requests fresh hot words and history.
        if(presenter != null && isViewCreated()) {
            startRefresh();
            presenter.loadHotWords();
            presenter.showHistory();
        }
    }

    int measureWordWidth(String word) {
        // The measuring view inflates item_seach_hos, the same layout QueryAdapter rows use, so
        // measured widths match the rows drawn.
        if (measureView == null) {
            measureView = LayoutInflater.from(getContext()).inflate(R.layout.item_seach_hos, null);
            // Inflated without a parent it has no layout params, and a second setText after a measure needs them.
            measureView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            measureText = (TextView) measureView.findViewById(R.id.query);
        }
        measureText.setText(word);
        // AT_MOST caps the width at the usable width minus 10, and the 10 is added back, so the
        // result stays within getItemMaxWidth. For example, a word measuring 120 px returns 130.
        measureView.measure(
                View.MeasureSpec.makeMeasureSpec(getItemMaxWidth() - 10, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST)
        );
        return measureView.getMeasuredWidth() + 10;
    }

    // The span count is the available width in pixels, so each item spans its measured width.
    protected RecyclerView.LayoutManager createGridManager(Context context) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, getItemMaxWidth());
        // The lookup reads spanWidths, so computeWidths must have covered every position before
        // the adapter holds items.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return getSpanWidth(position);
            }
        });
        return layoutManager;
    }

    void setHotWords(List<String> hotWords) {
        // Widths are computed before setItems so the span lookup finds an entry for each new
        // position. Null or empty input clears the list.
        if (hotWords != null && hotWords.size() > 0) {
            computeWidths(hotWords);
            createAdapter().setItems(hotWords);
        } else {
            createAdapter().setItems(new ArrayList<String>());
        }
    }

    HotAdapter getHotAdapter() {
        if (hotAdapter == null) {
            hotAdapter = new HotAdapter(hotList);
        }
        return hotAdapter;
    }

    // Assigns each word a span width, starting a new row when the word no longer fits.
    void computeWidths(List<String> hotWords) {
        int restWidth = getItemMaxWidth();
        for (int i = 0; i < hotWords.size(); i++) {
            String w = hotWords.get(i);
            int width = measureWordWidth(w);
            // Example with a usable width of 1000 and words measuring 400, 500 and 300. The first
            // two fit, leaving 600 and then 100. The third does not fit, so the previous span
            // stays 500 because 100 + 500 is not above 1000. The third gets 300, and the new row
            // has 700 left.
            if (width > restWidth) {
                if (i > 0) {
                    int lrw = spanWidths.get(i - 1);
                    // The previous item is widened to the full width only when the remaining width
                    // plus its own span exceeds the usable width.
                    if (restWidth + lrw > itemMaxWidth) {
                        lrw = itemMaxWidth;
                    }
                    spanWidths.put(i - 1, lrw);
                    spanWidths.put(i, Math.min(width, itemMaxWidth));
                } else {
                    // A first word wider than the whole row takes the full width, leaving 0, so
                    // the next word starts a new row.
                    spanWidths.put(i, restWidth);
                }
                // The field is read directly here; the getItemMaxWidth call at the top has already
                // set it.
                restWidth = itemMaxWidth - spanWidths.get(i);
            } else {
                spanWidths.put(i, width);
                restWidth -= width;
            }
        }
    }

    int getSpanWidth(int position) {
        // Unboxes the stored Integer, so a position with no entry throws NullPointerException.
        return spanWidths.get(position);
    }

    @OnClick(R.id.clear)
    void hot() {
        // Clearing stores an empty list instead of null, then asks the presenter to redraw.
        CacheManager.getInstance().saveSearchHistory(new ArrayList<String>());
        presenter.showHistory();
    }

    @Override
    protected void injectDependencies() {
        ((FragmentComponent) getComponent()).inject(this);
    }

    class HotHolder extends ItemViewHolder {
        @BindView(R.id.no)
        TextView no;
        @BindView(R.id.title)
        TextView title;

        public HotHolder(View itemView) {
            super(itemView);
        }

        public void bindText(String text) {

        }

        @Override
        public void bind(Object item) {
            bindText((String) item);
        }

        public void bindItem(int p, String text) {
            // Ranks 1 to 3 get their own badge backgrounds, and all later ranks share bg_hot_0.
            switch (p) {
                case 0:
                    no.setBackgroundResource(R.drawable.bg_hot_1);
                    break;
                case 1:
                    no.setBackgroundResource(R.drawable.bg_hot_2);
                    break;
                case 2:
                    no.setBackgroundResource(R.drawable.bg_hot_3);
                    break;
                default:
                    no.setBackgroundResource(R.drawable.bg_hot_0);
                    break;

            }

            // p + 1 is evaluated before the string concatenation, so p = 4 shows "5" rather than
            // "41".
            no.setText(p + 1 + "");
            title.setText(text);
        }
    }

    class HotAdapter extends ListRecyclerAdapter {

        /**
         * Constructed without an item list; showList supplies the items.
         */
        public HotAdapter(RecyclerView rv) {
            super(rv);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int type) {
            return createHolder(view, type);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int p, int vt, boolean isSelected) {
            bindHolder((HotHolder) holder, p, vt, isSelected);
        }

        protected HotHolder createHolder(View view, int type) {
            return new HotHolder(view);
        }

        protected void bindHolder(final HotHolder holder, int p, int viewType, boolean isSelected) {
            // Binds by position instead of through bind, because the rank badge depends on where
            // the word sits.
            holder.bindItem(p, (String) getItems().get(p));
        }

        @Override
        protected int getLayoutRes(int itemViewType) {
            return R.layout.item_hot;
        }

        @Override
        protected int getItemType(int p) {
            return 0;
        }
    }

    class QueryAdapter extends ListRecyclerAdapter {

        public QueryAdapter(RecyclerView rv, List<String> items) {
            super(rv, items);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int type) {
            return createHolder(view, type);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int p, int vt, boolean isSelected) {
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
            // This is the same row layout that measureWordWidth inflates, which keeps measured and
            // drawn widths equal.
            return R.layout.item_seach_hos;
        }

        @Override
        protected int getItemType(int p) {
            return 0;
        }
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

        @Override
        public void bind(Object item) {
            bindText((String) item);
        }
    }
}
