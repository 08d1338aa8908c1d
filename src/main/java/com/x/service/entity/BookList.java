package com.x.service.entity;

import java.util.List;

/**
 * A page of books. The catalog endpoints fill books; /User/userBooks fills bookList.
 */
public class BookList extends Base {
    public List<BookListsBean> books;
    public List<BookListsBean> bookList;
}
