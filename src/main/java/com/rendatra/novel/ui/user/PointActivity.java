/*
 * Shows the user's point balance above a two-column grid of goods that can be exchanged for
 * points. Adapter position 0 holds a placeholder Goods whose price field carries the balance;
 * TopHolder draws it across both columns, and every later position is a good drawn by PointHolder.
 * showGoods inserts the placeholder, updatePoints writes the balance into it, and appendGoods adds
 * goods after it, so showGoods must run before updatePoints. Tapping a good opens its detail page
 * with the stored token, and the header links open the exchange-record and point-detail screens.
 */
package com.rendatra.novel.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.user.login.LoginActivity;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.mvp.util.PrefsUtil;
import com.x.mvp.util.WebLauncher;
import com.x.service.entity.user.GoodsList;
import com.x.service.entity.user.UserInfo;

import java.util.ArrayList;

public class PointActivity extends PullToRefreshRecyclerActivityView<PointPresenter> {

    AppBarFragment appBar;
    /**
     * Created once by createAdapter. The span lookup and all data methods use this one instance.
     */
    PointAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PointActivity.class));
    }

    public static void startWithIntegral(Context context, String integral) {
        context.startActivity(new Intent(context, PointActivity.class).putExtra("integral", integral));
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2)getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point;
    }

    @Override
    protected int getLayoutType() {
        return 1;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Any menu item opens the goods rules page through WebLauncher. Returning false reports
        // the tap as not consumed.
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("我的积分")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenuRes(R.menu.menu_point)
                .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        WebLauncher.open(PointActivity.this, "http://app.example//H5/shoping/goodsRule");
                        return false;
                    }
                });
        appBar.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();
        // When the presenter reports no user, the login screen is started on top, and this
        // activity stays open beneath it.
        if (!presenter.hasUser()) {
            LoginActivity.start(this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns: each good fills one cell, and the span lookup below widens the header to
        // both.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // the header row spans both columns
                boolean isHeader = createAdapter().getItemViewType(position) == 0;
                // If only position 0 reports type 0, five items give the header on a full row,
                // then positions 1 to 4 in two rows of two.
                return isHeader ? 2 : 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected ListRecyclerAdapter createAdapter() {
        if(adapter == null) {
            adapter = new PointAdapter(getRecyclerView());
            adapter.setHeaderEnabled(false);
            // Position 0 is the header placeholder, so clicks on it are ignored. Any other item
            // must be a GoodsList.Goods, or the cast fails.
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object data, int position) {
                    if (position != 0) {
                        GoodsList.Goods goods = (GoodsList.Goods) data;
                        // The token is read from preferences on each click, so a token saved after
                        // login is picked up without rebuilding the adapter.
                        String url = "http://app.example//h5/shoping/goodsdetail?token=" + PrefsUtil.getString(PointActivity.this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN") + "&goodsId=" + goods.goodsId;
                        WebLauncher.open(PointActivity.this, url);
                    }
                }
            });
        }
        return adapter;
    }

    public void showGoods(GoodsList goodsList) {
        // With no data the items become an empty list, header included. updatePoints needs an item
        // at position 0, so it must not follow this branch.
        if (goodsList == null || goodsList.list == null) {
            createAdapter().setItems(new ArrayList());
        } else {
            // placeholder item at position 0 backs the header row
            GoodsList.Goods goods = new GoodsList.Goods();
            // The placeholder is added to the received list object itself, so goodsList.list gains
            // the extra element before it reaches the adapter.
            goodsList.list.add(0, goods);
            createAdapter().setItems(goodsList.list);
        }
    }

    /**
     * Writes the balance into the header placeholder and redraws only position 0. The int cast
     * truncates, so a fractional 1520.9 would show as 1520. A null user changes nothing, and an
     * empty item list makes get(0) throw.
     */
    void updatePoints(UserInfo.User user) {
        if (user != null) {
            GoodsList.Goods goods = (GoodsList.Goods) createAdapter().getItems().get(0);
            goods.price = String.valueOf((int) user.points);
            createAdapter().notifyItemChanged(0);
        }
    }

    /**
     * Adds goods after the existing ones without a new placeholder. goodsList must not be null,
     * since its list is read directly.
     */
    public void appendGoods(GoodsList goodsList) {
        createAdapter().addItems(goodsList.list);
    }

    /**
     * Two view types: type 0 at position 0 for the header and type 1 everywhere else. getLayoutRes
     * picks the matching layout for each type.
     */
    class PointAdapter extends ListRecyclerAdapter {

        public PointAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int viewType) {
            // Type 0 builds the header holder and records it in topHolder. Each newly created
            // header holder replaces the earlier reference.
            if (viewType == 0) {
                topHolder = new TopHolder(view);
                return topHolder;
            } else {
                return new PointHolder(view);
            }
        }

        TopHolder topHolder;

        @Override
        protected void bindItem(ItemViewHolder holder, int position, int layoutRes, boolean useDataBinding) {
            // Each holder's bind(Object) casts the item to GoodsList.Goods; the header placeholder
            // is also a Goods, so both types accept it.
            holder.bind(getItems().get(position));
        }

        @Override
        protected int getLayoutRes(int listItemType) {
            return listItemType == 0 ? R.layout.item_point_top : R.layout.item_point_goods;
        }

        @Override
        protected int getItemType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }
    }


    class PointHolder extends ItemViewHolder {

        @BindView(R.id.pointIcon)
        ImageView pointIcon;

        @BindView(R.id.dec)
        TextView dec;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.point_img)
        ImageView point_img;

        public PointHolder(View itemView) {
            super(itemView);
        }
        public void bind(GoodsList.Goods goods) {
            // Shows the loaded image for type "1" goods, and for type "2" only when image is
            // non-empty. A type "2" good with an empty image, or any other type, shows the
            // built-in icon instead. equals is called on type, so type must not be null.
            if (goods.type.equals("1") || (goods.type.equals("2") && !TextUtils.isEmpty(goods.image))) {
                point_img.setVisibility(View.VISIBLE);
                pointIcon.setVisibility(View.GONE);

                // Glide.with ties the request to the row's context. The image is centre-cropped
                // and faded in over point_img.
                Glide.with(itemView.getContext())
                        .load(goods.image)
                        .apply(new RequestOptions().centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(point_img);
            } else {
                point_img.setVisibility(View.GONE);
                pointIcon.setVisibility(View.VISIBLE);
            }
            dec.setText(goods.goodsName);
            // String concatenation turns a null price into the text null followed by the points
            // suffix.
            price.setText(goods.price + "积分");
        }

        @Override
        public void bind(Object data) {
            bind((GoodsList.Goods) data);
        }
    }

    class TopHolder extends ItemViewHolder {
        public TopHolder(View itemView) {
            super(itemView);
        }


        @BindView(R.id.totalPoint)
        TextView totalPoint;

        @BindView(R.id.exRecord)
        TextView exRecord;

        @BindView(R.id.pointDetial)
        TextView pointDetial;

        public void bind(GoodsList.Goods data) {
            // The placeholder's price stays null until updatePoints sets it, so until then the
            // header keeps whatever text it already shows.
            if (data.price != null) {
                totalPoint.setText(data.price);
            }
            // New click listeners are set on each bind. They start the exchange-record and
            // point-detail screens from this activity.
            exRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExRecoedActivity.start(PointActivity.this);
                }
            });

            pointDetial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PointDetialActivity.start(PointActivity.this);
                }
            });
        }

        @Override
        public void bind(Object data) {
            bind((GoodsList.Goods) data);
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

}
