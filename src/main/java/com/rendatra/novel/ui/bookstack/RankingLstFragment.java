/*
 * Shows rankings as a vertical RecyclerView of range titles next to a ViewPager with one
 * BookLstFragment per range. loadRanges reads a RangeList stored as a serializable argument under
 * "range_tAB", builds the pages in the same order as the ranges and links the title strip to the
 * pager. Both depend on selectedPosition: the pager's page-change listener sets it, the strip
 * checks the row at that index, and tapping a row moves the pager. The index is saved under
 * "key_position" and restored in onCreate. The presenter reloads rankings on resume and on
 * refreshData.
 */
package com.rendatra.novel.ui.bookstack;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.rendatra.novel.component.FragmentComponent;
import com.rendatra.novel.ui.book.BookLstFragment;
import com.rendatra.novel.ui.main.Refreshable;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.view.fragment.FragmentView;
import com.x.service.entity.RangeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Rangelst
 */
public class RankingLstFragment extends FragmentView<RankingLstPresenter> implements Refreshable {

    /**
     * Stores rangeType under "range_type"; loadRanges reads a different key, "range_tAB".
     */
    public static RankingLstFragment newInstance(String rangeType){
        RankingLstFragment fragment = new RankingLstFragment();
        Bundle args = new Bundle();
        args.putString("range_type",rangeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground asks the presenter to load rankings again.
        presenter.loadRanking();
    }

    @BindView(R.id.tablayout)
    RecyclerView tabLayout;

    @BindView(R.id.tabpager)
    ViewPager tabPager;
    /**
     * Pages by index; fragments.get(i) is the page for ranges.get(i), and the pager adapter
     * depends on the two lists lining up.
     */
    List<Fragment> fragments= new ArrayList<>();
    List<RangeList.Range> ranges;
    /**
     * Index of the current page, shared by the pager listener, the row check state and the saved
     * instance state.
     */
    private int selectedPosition = 0;

    /**
     * Appends one page per range, using the range's _id, without clearing first, so callers must
     * clear the list to avoid duplicate pages.
     */
    void addFragments(List<RangeList.Range> ranges){
        for (int i = 0;i<ranges.size();i++){
            fragments.add(BookLstFragment.newRangeInstance(ranges.get(i)._id));
        }
    }

    public void loadRanges() {
        // When the arguments hold no RangeList under this key, rangeLst is null and nothing below
        // runs.
        RangeList rangeLst=(RangeList) getArguments().getSerializable("range_tAB");
        if (rangeLst!=null){
            List<RangeList.Range> ranges = rangeLst.ranges;
            this.ranges =ranges;
            // Clearing first keeps fragments the same length as ranges; otherwise a second call
            // would add a second set of pages.
            fragments.clear();
            addFragments(ranges);
            // Keeps up to five pages on each side of the current one alive, so switching between
            // nearby ranges does not recreate their fragments.
            tabPager.setOffscreenPageLimit(5);

            getAdapter().setItems(ranges);
            tabPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The index is stored before notifyDataSetChanged so that rebinding checks the
                    // new row and unchecks the old one.
                    selectedPosition = position;
                    // Scrolls the strip so the selected title is in view.
                    tabLayout.scrollToPosition(position);
                    getAdapter().notifyDataSetChanged();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The pager adapter is set only after fragments is filled, because getCount and
            // getItem read that list.
            tabPager.setAdapter(new RankingPagerAdapter(getChildFragmentManager()));

            // Restores the saved index; for example, if key_position held 2, the strip scrolls to
            // row 2 and the pager opens page 2, and on a first start both use 0.
            tabLayout.scrollToPosition(selectedPosition);
            tabPager.setCurrentItem(selectedPosition);
        }
    }

    @Override
    protected void initViews() {
        // setupTabs gives tabLayout its layout manager and adapter before loadRanges puts items
        // into that adapter.
        setupTabs();
        loadRanges();
    }

    @Override
    public void refreshData() {
        // The reload happens only when the view exists, the fragment is visible and the presenter
        // has been injected; otherwise the call does nothing.
        if (isViewCreated()) {
            if(isFragmentVisible()){
                if(presenter!=null)presenter.loadRanking();
            }
        }
    }

    public void setupTabs() {
        tabLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        tabLayout.setAdapter(getAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without saved state the index starts at 0.
        selectedPosition = savedInstanceState != null ? savedInstanceState.getInt("key_position", 0) : 0;

    }

    RangeAdapter adapter;

    /**
     * Created lazily with tabLayout, so tabLayout must already be bound the first time this runs.
     */
    protected ListRecyclerAdapter getAdapter() {
        if (adapter == null ) {
            adapter = new RangeAdapter(tabLayout);
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<RangeList.Range>() {
                @Override
                public void onItemClick(View view, RangeList.Range item, int position) {
                    // Moving the pager fires onPageSelected when the page changes, and that
                    // updates selectedPosition and the checked row.
                    tabPager.setCurrentItem(position);
                }
            });
        }
        return adapter;
    }


    @Override
    protected void injectDependencies() {
        ((FragmentComponent)getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_range;
    }

    /**
     * Reads the outer fragments and ranges lists directly, so it reflects whatever those lists
     * hold when the pager asks.
     */
    private class RankingPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {


        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment for
            // that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on ranges lining up with fragments; the title comes from the range at the
            // same index.
            return ranges.get(position).title;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current index so that onCreate can restore it after recreation.
        outState.putInt("key_position", selectedPosition);
    }

    /**
     * Adapter with a single row type that shows each range title in a checkable RangeHolder.
     */
    class RangeAdapter extends ListRecyclerAdapter<RangeList.Range, RangeHolder> {

        public RangeAdapter(RecyclerView list) {
            super(list);
        }

        @Override
        protected RangeHolder createViewHolder(View item, int viewType) {
            return newHolder(item, viewType);
        }

        @Override
        protected void bindItem(RangeHolder holder, int position, int viewType, boolean isLastItem) {
            // Passes the position so the holder can compare it with selectedPosition.
            holder.bindRangeSelected(getItems().get(position), position);
        }

        protected RangeHolder newHolder(View item, int viewType) {

            return new RangeHolder(item);
        }

        @Override
        protected int getLayoutRes(int viewType) {
            return R.layout.item_renge;
        }

        @Override
        protected int getItemType(int position) {
            // Every row uses type 0, so every row inflates item_renge.
            return 0;
        }
    }


    /**
     * Row view holder whose name CheckBox shows the range title and whether that range's page is
     * selected.
     */
    class RangeHolder extends ItemViewHolder {
        @BindView(R.id.name)
        CheckBox name;

        public RangeHolder(View itemView) {
            super(itemView);
        }

        public void bindRange(RangeList.Range range) {
            name.setText(range.title);
        }
        public void bindRangeSelected(RangeList.Range range,int position) {
            // Titles longer than five characters are cut to their first five; for example, a
            // seven-character title shows only its first five characters, while shorter titles are
            // left unchanged.
            String title = range.title.length()>5?range.title.substring(0, 5):range.title;
            name.setText(title);
            // Rows are recycled, so the unchecked branch is needed to clear a check left over from
            // a row's earlier position.
            if (position == selectedPosition) {
                name.setChecked(true);
            } else {
                name.setChecked(false);
            }
        }


        @Override
        public void bind(Object item) {
            // bind binds only the title and leaves the checked state as it was.
            bindRange((RangeList.Range) item);
        }
    }

}
