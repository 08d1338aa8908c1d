/*
 * flatMap step of syncUserBooks: it turns the server BookList into the Observable from
 * mergeBookLists, whose single emission is the merged, comma-separated id string.
 */
package com.rendatra.novel.ui.main;

import com.x.service.entity.BookList;

import rx.functions.Func1;

final class MergeBookListsFunc implements Func1<BookList, Object> {
    private final MainPresenter presenter;

    private MergeBookListsFunc(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(MainPresenter presenter) {
        return new MergeBookListsFunc(presenter);
    }

    @Override
    public Object call(BookList bookList) {
        return presenter.mergeBookLists(bookList);
    }
}
