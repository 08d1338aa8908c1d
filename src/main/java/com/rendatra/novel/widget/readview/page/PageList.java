/*
 * Holds a chapter's pages in reading order in a list and indexes them by begin position in a map.
 * addPage gives each page its list position as index, and getPreviousPage uses a map lookup plus
 * that index to step back one page. clear empties both structures.
 */
package com.rendatra.novel.widget.readview.page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class PageList {
    ArrayList<PageContent> pageList = new ArrayList<>();
    /**
     * Keyed by beginPos, so getPageContent and getPreviousPage need a page's begin position. A
     * second page with the same begin position replaces the first here, while the list keeps both.
     */
    HashMap<Integer, PageContent> pageMap = new HashMap<>();

    public PageContent getPageContent(int curEndPos) {
        return pageMap.get(curEndPos);
    }

    public void clear(){
        pageList.clear();
        pageMap.clear();
    }
    public void addPage(Vector<String> lines, int curBeginPos, int curEndPos) {
        PageContent pageContent = new PageContent(curBeginPos, curEndPos, lines);
        // Set before the add, so it equals the page's position in the list.
        pageContent.index = pageList.size();
        pageList.add(pageContent);
        pageMap.put(curBeginPos, pageContent);
    }

    /**
     * Throws IndexOutOfBoundsException when no page has been added.
     */
    public PageContent getLastPage() {
        return pageList.get(pageList.size() - 1);
    }

    /**
     * Returns null when no page begins at the given position, or when that page is the first one.
     */
    public PageContent getPreviousPage(int curEndPos) {
        PageContent curPageContent = pageMap.get(curEndPos);
        if (curPageContent != null){
            int ind = curPageContent.index - 1;
            if (ind >= 0){
                return pageList.get(ind);
            }
        }
        return null;
    }

    //页面内容
    public static class PageContent {
        public Vector<String> lines;
        public int beginPos;
        public int endPos;
        /**
         * Position in the list, set by addPage.
         */
        public int index;

        public PageContent(int curBeginPos, int curEndPos, Vector<String> lines) {
            this.beginPos = curBeginPos;
            this.endPos = curEndPos;
            this.lines = lines;
        }

        @Override
        public String toString() {
            return "PageContent{" +
                    "curBeginPos=" + beginPos +
                    ", curEnd=" + endPos +
                    ", ind=" + index +
                    '}';
        }

    }

}
