/*
 * A presenter for DownloadActivity with no behavior: loadData and loadMoreData both do nothing.
 */
package com.rendatra.novel.ui.download;

import com.x.mvp.base.recycler.RecyclerActivityPresenter;

class DownloadPresenter extends RecyclerActivityPresenter<DownloadActivity> {

    DownloadPresenter() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadMoreData(int pageTag) {

    }

}
