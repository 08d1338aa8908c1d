/*
 * Shows a recommendation section as a banner carousel. bindType builds a new BannerAdapter from
 * the section's banners each time the holder is bound and attaches a click listener that opens
 * either a book's detail page or an in-app web page, depending on the tapped banner's type.
 */
package com.rendatra.novel.ui.recommend;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.latiaodushu.R;

import com.example.library.banner.BannerLayout;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.rendatra.novel.utils.appbrowser.WebViewActionActivity;
import com.x.service.entity.RecommendTypeList;

public class BannerHolder extends RecommendHolder {

    @BindView(R.id.recycler)
    BannerLayout recycler;
    BannerAdapter bannerAdapter;
    String tag;

    public BannerHolder(View itemView, FragmentManager fragment, String tag) {
        super(itemView, fragment);
        this.tag = tag;
    }

    @Override
    public void bindType(final RecommendTypeList.RecommendType type) {
        super.bindType(type);
        bannerAdapter = new BannerAdapter(itemView.getContext(), type.banners);
        bannerAdapter.setListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Type "1" opens the book detail by book_id; type "2" opens WebViewActionActivity
                // with the link, optional share copy and a share flag; any other type does
                // nothing. A banner with a null type throws here.
                if (type.banners.get(position).type.equals("1")) {
                    BookDetialActivity.start(itemView.getContext(), type.banners.get(position).book_id);
                } else if (type.banners.get(position).type.equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", type.banners.get(position).link_url);
                    if (type.banners.get(position).activity_list != null) {
                        intent.putExtra("sharecopy", type.banners.get(position).activity_list);
                    }

                    // An is_share of 1 allows sharing; every other value, including 0, passes
                    // false.
                    intent.putExtra("iscanshare", type.banners.get(position).is_share == 1 ? true : false);
                    intent.setClass(itemView.getContext(), WebViewActionActivity.class);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
        recycler.setAdapter(bannerAdapter);
    }

    @Override
    public void bind(Object object) {
        bindType((RecommendTypeList.RecommendType) object);
    }
}
