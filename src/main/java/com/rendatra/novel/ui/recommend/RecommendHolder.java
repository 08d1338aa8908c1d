/*
 * Base holder for recommend page sections. It keeps the FragmentManager for subclasses, casts
 * bound items to RecommendType and forwards them to bindType.
 */
package com.rendatra.novel.ui.recommend;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.service.entity.RecommendTypeList;

public class RecommendHolder extends ItemViewHolder {
  protected FragmentManager fragment;

  public RecommendHolder(View itemView, FragmentManager fragment) {
    super(itemView);
    this.fragment = fragment;
  }

  public void bindType(RecommendTypeList.RecommendType type) {

  }

  @Override
  public void bind(Object o) {
    bindType((RecommendTypeList.RecommendType) o);
  }

}
