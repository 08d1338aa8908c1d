/*
 * Feeds banner images into a RecyclerView for use with a BannerLayout. Each item inflates
 * item_banner_view and loads its banner's icon URL into the ImageView with Glide. A tap passes the
 * wrapped banner index to the optional click listener.
 */
package com.rendatra.novel.ui.recommend;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.library.banner.BannerLayout;
import com.latiaodushu.R;
import com.x.service.entity.user.BookCityBanner;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {
  private Context context;
  private List<BookCityBanner.Banner> banners;
  private BannerLayout.OnBannerItemClickListener listener;

  public BannerAdapter(Context context, List<BookCityBanner.Banner> banners) {
    this.context = context;
    this.banners = banners;
  }

  @Override
  public int getItemCount() {
    // A null banner list counts as empty, so no items are shown.
    return banners != null ? banners.size() : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    return createHolder(viewGroup, i);
  }

  public BannerItemHolder createHolder(ViewGroup viewGroup, int i) {
    // Inflates with attachToRoot false so that the RecyclerView can attach the item view itself.
    return new BannerItemHolder(LayoutInflater.from(viewGroup.getContext()).
            inflate(R.layout.item_banner_view, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    bindItem((BannerItemHolder) viewHolder, i);
  }

  /**
   * Click handlers read this field when a tap happens, so setting or replacing the listener later
   * still affects items that are already bound.
   */
  public void setListener(BannerLayout.OnBannerItemClickListener listener) {
    this.listener = listener;
  }

  public void bindItem(BannerItemHolder holder, int position) {
    // Returning early on an empty list also keeps the modulo below from dividing by zero.
    if (banners == null || banners.isEmpty()) {
      return;
    }
    // positions wrap around the banner list
    int index = position % banners.size();
    // For example, with three banners, position 4 maps to index 1, so the second banner is shown
    // again.
    String url = banners.get(index).icon;
    ImageView icon = holder.icon;
    com.bumptech.glide.Glide.with(context).load(url).into(icon);
    icon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(index);
        }
      }
    });
  }

  /**
   * Holds only the icon ImageView, looked up by id once when the item view is inflated.
   */
  class BannerItemHolder extends RecyclerView.ViewHolder {
    ImageView icon;


    BannerItemHolder(View itemView) {
      super(itemView);
      icon = (ImageView) itemView.findViewById(R.id.icon);
    }

  }
}
