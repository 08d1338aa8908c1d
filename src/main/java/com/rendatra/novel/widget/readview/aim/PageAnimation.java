/*
 * Declares the calls a page-turn animation answers to. It takes the press point, the theme and the
 * two page bitmaps, and draws background, current page, next page and foreground layers. Its owner
 * starts, stops, resets, scrolls and releases it.
 */
package com.rendatra.novel.widget.readview.aim;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface PageAnimation {
    // 准备绘制动画帧
    void prepareFrame();

    // 设置按下位置
    void onPressAt(float touchX, float touchY);

    // 设置页面主题
    void setTheme(int mode);

    // 设置页面的当前位图和下一页位图
    void setPageBitmaps(Bitmap oldPage, Bitmap mNextPageBitmap);

    // 绘制当前页面
    void drawCurrentPage(Canvas canvas);

    // 启动页面翻转动画
     void startPageTurn();

    // 跳转到指定章节
    void jumpToChapter(int chapterNum);

    // 绘制下一页
    void drawNextPage(Canvas canvas);

    // 重置动画状态
    void resetAnimation();

    // 绘制前景
    void drawForeground(Canvas canvas);

    // 停止动画
    void stopAnimation();
    // 绘制页面背景
    void drawBackground(Canvas canvas);
    // 更新滚动状态
    void updateScroll();

    // 释放资源（用于界面销毁时）
    void releaseResources();
}
