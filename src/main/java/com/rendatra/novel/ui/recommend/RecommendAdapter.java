/*
 * Top-level adapter for the recommend page. Each RecommendType item's typeId is turned into a view
 * type. That view type chooses both the layout and the holder: banner, four-tab nav, chief or
 * normal section. Binding then passes the item at that position to the holder's bindType.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.util.IdHash;
import com.x.service.entity.RecommendTypeList;

public class RecommendAdapter extends ListRecyclerAdapter {
  String bannerTag;
  /**
   * The most recently created banner holder; it is replaced whenever another view type 1 holder is
   * created.
   */
  BannerHolder bannerHolder;
  protected FragmentManager fragment;

  public RecommendAdapter(RecyclerView recyclerView, FragmentManager fragment, String tag) {
    super(recyclerView);
    this.fragment = fragment;
    bannerTag = tag;
  }

  @Override
  protected ItemViewHolder createViewHolder(View view, int i) {
    return createHolder(view, i);
  }

  @Override
  protected void bindItem(ItemViewHolder holder, int position, int groupIndex, boolean lastInGroup) {
    bindRecommendHolder((RecommendHolder) holder, position, groupIndex, lastInGroup);
  }

  protected void bindRecommendHolder(RecommendHolder holder, int position, int groupIndex, boolean lastInGroup) {
    // The position indexes the item list directly, so each section maps to one item.
    RecommendTypeList.RecommendType type = (RecommendTypeList.RecommendType) getItems().get(position);
    holder.bindType(type);
  }

  // view types: 1 banner, 10 four-tab nav, 2 chief, anything else a normal section
  protected RecommendHolder createHolder(View itemView, int viewType) {
    RecommendHolder holder;
    if (viewType == 1) {
      // The banner holder also receives the tag passed to this adapter's constructor.
      this.bannerHolder = new BannerHolder(itemView, fragment, bannerTag);
      return bannerHolder;
    } else if (viewType == 10) {
      holder = new FourTabHolder(itemView, fragment);
    } else if (viewType == 2) {
      holder = new ChiefHolder(itemView, fragment);
    } else {
      holder = new NormHolder(itemView, fragment);
    }
    return holder;
  }

  @Override
  protected int getLayoutRes(int i) {
    // Must follow the same view type mapping as createHolder, so that each holder gets the layout
    // whose views it binds.
    return i == 1 ? R.layout.recommend_banner : (i == 10) ? R.layout.currency_recyclerview : (i == 2) ?
            R.layout.recommend_chief :
            R.layout.recommend_norm;
  }

  @Override
  protected int getItemType(int position) {
    RecommendTypeList.RecommendType type = (RecommendTypeList.RecommendType) getItems().get(position);
    // The section's typeId string passes through IdHash.parseInt, so section ids directly choose
    // the holder and layout.
    return IdHash.parseInt(type.typeId);
  }
}
