/*
 * Shows a pull-to-refresh list of exchange records, one text row per record, and swaps in an
 * empty-state layout when there are none. Data arrives through showRecords, which either reveals
 * the list and replaces its items or switches to the empty view; refreshRecords appends instead.
 * createAdapter lazily builds one adapter that the base class and these data methods share.
 * ExRecordHolder turns each ExchangeRecord.Record into the row's four texts.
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
import android.widget.TextView;

import butterknife.BindView;

import com.rendatra.novel.component.ActivityComponent2;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.user.ExchangeRecord;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class ExRecoedActivity extends PullToRefreshRecyclerActivityView<ExchangeRecordPresenter> {

    /**
     * Created once by createAdapter and reused. The data methods reach it only through
     * createAdapter, so they never see it null.
     */
    ExRecordAdapter adapter;
    AppBarFragment appBar;
    /**
     * Starts as the layout's ViewStub placeholder. After the first empty display it is replaced by
     * the inflated layout, so the code checks its type before treating it as a stub.
     */
    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Opens this screen with a plain explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ExRecoedActivity.class));
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2)getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lst;
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Builds a white toolbar fragment whose back icon closes this activity. Its menu handler
        // returns false, so menu taps are reported as not consumed.
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("兑换记录")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenuRes(R.menu.menu_point)
                .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return false;
                    }
                });
        // Arguments are attached before the commit, and the fragment replaces whatever fragment
        // the app bar container already held.
        appBar.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        return linearLayoutManager;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Passes the recycler view instead of the given content view, so the base pull-to-refresh
        // check is made against the list itself.
        return super.checkCanDoRefresh(frame, getRecyclerView(), header);
    }

    /**
     * Switches to the empty state: the stub is inflated on first use, then the list is hidden and
     * the empty view shown. Later calls skip inflation because emptyView is no longer a ViewStub.
     */
    public void unsubscribeAll() {
        if (emptyView instanceof ViewStub) {
            inflateEmptyView();
        }
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    // Inflates the empty-state layout from its stub on first use.
    private void inflateEmptyView() {
        if (emptyView instanceof ViewStub) {
            ((ViewStub)emptyView).setLayoutResource(R.layout.empty_ex);
            // inflate swaps the stub for the real layout in the view tree and returns it. Keeping
            // the returned view makes later checks skip this branch and lets visibility changes
            // reach the real layout.
            emptyView = ((ViewStub)emptyView).inflate();
        }
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        // Lazy single instance: every caller gets the same adapter, with the adapter's header
        // turned off.
        if(adapter == null) {
            adapter = new ExRecordAdapter(getRecyclerView());
            adapter.setHeaderEnabled(false);
        }
        return adapter;
    }

    /**
     * Shows the list and hides the empty view. If the stub was never inflated, the view being
     * hidden is still the stub.
     */
    public void setupRecyclerView() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Appends to the current items without changing which of the list or the empty view is
     * showing.
     */
    public void refreshRecords(List listRecord) {
        createAdapter().addItems(listRecord);
    }

    /**
     * A null or empty list switches to the empty state and leaves the adapter's earlier items in
     * place. Otherwise the list is shown and its items replaced: 3 records give three rows, 0
     * records give the empty layout.
     */
    public void showRecords(List listRecord) {
        if (listRecord != null && listRecord.size() > 0) {
            setupRecyclerView();
            createAdapter().setItems(listRecord);
        } else {
            unsubscribeAll();
        }
    }

    /**
     * Single-type adapter: every position uses item_ex_record with view type 0, and each row binds
     * the item at its own position.
     */
    class ExRecordAdapter extends ListRecyclerAdapter {

        public ExRecordAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int viewType) {
            return new ExRecordHolder(view);
        }

        @Override
        protected void bindItem(ItemViewHolder holder, int position, int layoutRes, boolean useDataBinding) {
            // Hands over the raw item. ExRecordHolder.bind casts it, so every item must be an
            // ExchangeRecord.Record or binding throws ClassCastException.
            holder.bind(getItems().get(position));
        }

        @Override
        protected int getLayoutRes(int listItemType) {
            return R.layout.item_ex_record;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }


        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }

    /**
     * Row holder for one exchange record. ExRecoedActivity$ExRecordHolder_ViewBinding sets and
     * clears its four TextView fields.
     */
    class ExRecordHolder extends ItemViewHolder {

        public ExRecordHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.goodsType)
        TextView goodsType;

        @BindView(R.id.dec)
        TextView dec;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.expire)
        TextView expire;

        public void bindRecord(ExchangeRecord.Record record) {
            // expireTime is in seconds: show whole days, at least one, or 0 when there is no expiry
            int days = record.expireTime / 86400;
            // Worked values: 172800 seconds gives 2 days, and 3600 seconds divides to 0 and is
            // raised to 1. Exactly 0 passes the raise but is then forced back to 0 below.
            int ex = days == 0 ? 1 : days;
            if (record.expireTime == 0) {
                ex = 0;
            }
            // Appending an empty string turns the int into text. setText(int) would instead treat
            // the number as a string resource id.
            goodsType.setText(ex + "");
            dec.setText(record.goodsName);
            price.setText(record.amount + "积分");
            expire.setText(record.createTime);
        }
        @Override
        public void bind(Object data) {
            bindRecord((ExchangeRecord.Record) data);
        }
    }
}
