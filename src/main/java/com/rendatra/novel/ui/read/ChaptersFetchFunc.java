/*
 * Bridges a fetched chapter list into the model's save step for one book: used with flatMap, each
 * emitted ChaptersInfo is passed with the captured book to saveDefaultChapters, whose Observable
 * takes its place in the stream.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChaptersInfo;

import rx.functions.Func1;

final class ChaptersFetchFunc implements Func1 {
    private final ChaptersModel model;
    private final BookListsBean bean;

    private ChaptersFetchFunc(ChaptersModel model, BookListsBean bean) {
        this.model = model;
        this.bean = bean;
    }

    @Override
    public Object call(Object arg) {
        return model.saveDefaultChapters(bean, (ChaptersInfo) arg);
    }

    public static Func1 create(ChaptersModel model, BookListsBean bean) {
        return new ChaptersFetchFunc(model, bean);
    }
}
