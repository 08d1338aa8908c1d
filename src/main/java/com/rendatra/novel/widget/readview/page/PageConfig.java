/*
 * Counts the pages of one chapter and classifies the current page for ad placement. setChapter
 * fixes the total, adding one page for chapter 1 and one ad page when ads are enabled in
 * XApplication. Callers then set or step currentPage, with 1 as the first page. The predicates
 * compare currentPage with that total, and the display methods subtract chapter 1's extra page.
 */
package com.rendatra.novel.widget.readview.page;

import com.rendatra.novel.XApplication;

/**
 * 分页配置类，用于管理分页页数和控制广告展示
 */
public class PageConfig {

    public int getTotalPageCount() {
        return totalPageCount;
    }

    /**
     * Starts true, but setChapter always replaces it with the application's ad setting.
     */
    boolean needAd;
    int totalPageCount ;
    int curChapter ;
    int currentPage;


    public PageConfig() {
        this.needAd = true;
    }


    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * 设置分页模式
     *
     * @param chapter 当前章节
     * @param pageCount 当前章节的总页数
     */
    public void setChapter(int chapter, int pageCount) {
        // Example: chapter 1 with 10 text pages and ads on gives 12; chapter 3 with 10 pages and
        // ads off stays at 10.
        this.curChapter =chapter;
        this.totalPageCount = pageCount;

        // 第一章的总页数多加一页
        if (chapter == 1) {
            totalPageCount += 1;
        }

        setNeedAd(XApplication.getInstance2().isAdEnabled());

        // 如果需要广告，总页数包含广告页
        if (needAd) {
            totalPageCount +=1;
        }
    }

    /**
     * Checks run in order, so chapter 1's first page reports 3 even when an ad test also matches.
     * The page before the ad page reports 0 and then 1, the ad page reports 2, and any other page
     * reports 0.
     */
    public void notifyPageType(PageListener pageListener) {
        if (isChapterFirstPage()){
            pageListener.onPageType(3);
        }else if(isAdBeforeLast()){
            pageListener.onPageType(0);
            pageListener.onPageType(1);
        }else if(isLastPageAd()){
            pageListener.onPageType(2);
        }else {
            pageListener.onPageType(0);
        }
    }

    /**
     * 设置是否需要广告
     * @param needAd
     */
    public void setNeedAd(boolean needAd) {
        this.needAd = needAd;
    }

    public int getCurrentPage() {
        return currentPage;
    }
    /**
     * 获取当前显示的逻辑页码（用于界面显示）
     */
    public int getDisplayPageIndex() {
        // On chapter 1, page 2 is shown as 1, and a total of 12 is shown as 11.
        return curChapter == 1 ? currentPage - 1 : currentPage;
    }

    /**
     * 获取当前章节的逻辑总页数（第一章不计多加的一页）
     */
    public int getDisplayPageCount() {
        return curChapter == 1 ? totalPageCount - 1 : totalPageCount;
    }

    /**
     * 检查当前页是否未超出总页数
     */
    public boolean isAtEnd() {
        // True while currentPage has not passed the total. For example, with 12 pages, page 12
        // gives true and page 13 gives false.
        return this.totalPageCount >= currentPage;
    }

    /**
     * 移动到下一页
     */
    public void nextPage() {
        // Neither stepping method checks bounds.
        currentPage++;
    }

    /**
     * 移动到上一页
     */
    public void prevPage() {
        currentPage--;
    }

    /**
     * 判断需要广告时当前页是否是第一页
     *
     * @return true 如果是第一页，false 如果不是第一页
     */
    public boolean isFirstPage() {
        return needAd && currentPage == 1;
    }

    /**
     * 判断是否是广告前最后一页
     *
     * @return true 如果是广告前的，false 如果不是
     */
    public boolean isLastBeforeAd() {
        // Same test as isAdBeforeLast: with 12 pages and ads on, page 11 matches.
        return needAd && (totalPageCount - currentPage == 1);
    }

    /**
     * 判断当前页是否是第一章的第一页
     *
     * @return true 如果是，false 如果不是
     */
    public boolean isChapterFirstPage() {
        return (curChapter == 1 && currentPage == 1) ;
    }


    /**
     * 判断当前页是否是第一章的第二页
     *
     * @return true 如果是，false 如果不是
     */
    public boolean isChapterSecondPage() {
        return (curChapter == 1 && currentPage == 2) ;
    }

    /**
     * 判断当前页是否是章节的最后一页（广告页）
     *
     * @return true 如果是广告页，false 如果不是
     */
    public boolean isLastPageAd() {
        return needAd && (currentPage == totalPageCount);
    }

    /**
     * 判断是否为广告前的一页
     *
     * @return true 如果是，false 如果不是
     */
    public boolean isAdBeforeLast() {
        return needAd && (totalPageCount - currentPage == 1);
    }

    /**
     * 判断当前页是否是广告页或广告前的一页
     *
     * @return true 如果当前页是广告页或广告前一页，false 否则
     */
    public boolean hasAdPage() {
        // Combines isAdBeforeLast and isLastPageAd, but is false when the total is 0.
        return needAd && ((currentPage == totalPageCount) || (totalPageCount - currentPage == 1)) && totalPageCount !=0;
    }

    @Override
    public String toString() {
        return "PageConfig{" +
                "needAd=" + needAd +
                ", totalPageCount=" + totalPageCount +
                ", curChapter=" + curChapter +
                ", currentPage=" + currentPage +
                '}';
    }

    /**
     * Receives the page-type codes sent by notifyPageType.
     */
    public interface PageListener {
        void onPageType(int pageType);
    }
}
