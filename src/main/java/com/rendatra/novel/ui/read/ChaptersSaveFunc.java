/*
 * Connects a fetched chapter list to the model's save step after a source switch: in flatMap, each
 * ChaptersInfo is passed with the captured book to saveSourceChapters, whose Observable takes its
 * place.
 */
package com.rendatra.novel.ui.read;

import com.x.service.entity.BookListsBean;
import com.x.service.entity.ChaptersInfo;

import rx.functions.Func1;

final class ChaptersSaveFunc implements Func1 {
    private final ChaptersModel model;
    private final BookListsBean bean;

    private ChaptersSaveFunc(ChaptersModel model, BookListsBean bean) {
        this.model = model;
        this.bean = bean;
    }

    @Override
    public Object call(Object arg) {
        return model.saveSourceChapters(bean, (ChaptersInfo) arg);
    }

    public static Func1 create(ChaptersModel model, BookListsBean bean) {
        return new ChaptersSaveFunc(model, bean);
    }
}
