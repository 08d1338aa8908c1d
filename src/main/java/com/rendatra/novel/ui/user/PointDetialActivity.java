/*
 * Shows the user's point history as a pull-to-refresh list, one row per log entry with its
 * description, time and signed amount. showLogs handles a fresh batch: it fills the adapter, or
 * for a null or empty batch it swaps the list for an empty-state view. setLogs appends to the same
 * adapter. createAdapter builds the one adapter lazily and every path reuses it. emptyView holds
 * whatever the layout binds until the empty state is first shown, and from then on the inflated
 * view.
 */
package com.rendatra.novel.ui.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.ActivityComponent2;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.user.PointLogs;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PointDetialActivity extends PullToRefreshRecyclerActivityView<PointDetailPresenter> {

    /**
     * Built on first use by createAdapter and shared by showLogs and setLogs, so both write into
     * the same item list.
     */
    PointLogAdapter logAdapter;

    /**
     * May be a ViewStub at first; inflateEmptyView replaces it with the inflated layout, so later
     * checks see a plain View.
     */
    @BindView(R.id.empty_view)
    View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PointDetialActivity.class));
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lst;
    }

    @Override
    protected int getRefreshMode() {
        return 1;
    }

    /**
     * A ViewStub can be inflated only once; overwriting the field with the result makes every
     * later call skip this block.
     */
    private void inflateEmptyView() {
        if (emptyView instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) emptyView;
            viewStub.setLayoutResource(R.layout.empty_ex);
            emptyView = viewStub.inflate();
        }

    }

    /**
     * A null or empty batch only switches views and leaves the adapter's current rows in place
     * behind the hidden list.
     */
    public void showLogs(List<PointLogs.Point> logs) {
        if (null != logs && logs.size() > 0) {
            // The list is shown before it is filled, so a batch that arrives after an empty one
            // becomes visible.
            hideEmptyView();
            createAdapter().setItems(logs);
        } else {
            setupRecyclerView();
        }
    }

    /**
     * Runs the base refresh check against the recycler view rather than the content view passed
     * in, so the decision depends on the list.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return super.checkCanDoRefresh(frame, getRecyclerView(), header);
    }

    /**
     * Appends without touching the empty view; while the empty state shows, the added rows stay
     * hidden until hideEmptyView runs.
     */
    public void setLogs(List<PointLogs.Point> logs) {
        createAdapter().addItems(logs);
    }

    /**
     * Single-type adapter: every row uses item_point_detial and a PointLogHolder, and binding
     * passes the raw item to the holder.
     */
    class PointLogAdapter extends ListRecyclerAdapter {

        public PointLogAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int type) {
            return new PointLogHolder(view);
        }

        @Override
        protected void bindItem(ItemViewHolder vh, int position, int realPosition, boolean payload) {
            // Items must be PointLogs.Point, because the holder casts whatever it receives.
            vh.bind(getItems().get(position));
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.item_point_detial;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    /**
     * Its three view fields are null until the matching binding class fills them from a row view.
     */
    class PointLogHolder extends ItemViewHolder {

        @BindView(R.id.dec)
        TextView dec;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.point)
        CheckBox point;

        public PointLogHolder(View v) {
            super(v);
        }

        /**
         * The checkbox carries the sign of the amount. With an amount of 10, an isAdd of 1 gives
         * the text "+10" and a checked box; any other isAdd gives "-10" and an unchecked box.
         */
        public void bindLog(PointLogs.Point point) {
            dec.setText(point.name);
            time.setText(point.createTime);
            if (point.isAdd == 1) {
                this.point.setText("+" + point.amount);
                this.point.setChecked(true);
            } else {
                this.point.setText("-" + point.amount);
                this.point.setChecked(false);
            }
        }

        @Override
        public void bind(Object o) {
            bindLog((PointLogs.Point) o);
        }
    }

    AppBarFragment appBar;

    @Override
    protected void initViews() {
        super.initViews();
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("积分明细")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenuRes(R.menu.menu_point)
                .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return false;
                    }
                });


        appBar.setArguments(AppBarFragment.createArguments(1, ""));

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Built on the current recycler view, so getRecyclerView must already return the bound list on
     * the first call; header rows are turned off once, here.
     */
    @Override
    protected ListRecyclerAdapter createAdapter() {
        if (logAdapter == null) {
            logAdapter = new PointLogAdapter(getRecyclerView());
            logAdapter.setHeaderEnabled(false);
        }
        return logAdapter;
    }

    /**
     * Switches to the empty state: inflates the stub if needed, then hides the list and shows the
     * empty view.
     */
    public void setupRecyclerView() {
        if (emptyView instanceof ViewStub) {
            inflateEmptyView();
        }
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * A ViewStub also accepts setVisibility, so this works before any inflation and does not force
     * one.
     */
    public void hideEmptyView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}
