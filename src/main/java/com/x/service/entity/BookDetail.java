/*
 * Holds the detail of one book with the errorCode, message and ok envelope from Base, and turns it
 * into a BookListsBean with buildBean. The conversion copies the book fields one by one and drops
 * the envelope, because BookListsBean does not extend Base.
 */
package com.x.service.entity;

/**
 * Book detail response: the list fields of BookListsBean plus the envelope.
 */
public class BookDetail extends Base {
    public String _id;
    public String title;
    public String author;
    public String cover;
    public String shortIntro;
    public String longIntro;
    public String lastChapter;
    public String updated;
    public String sourceName;
    public String majorCate;
    public String minorCate;
    public String defSource;
    public String defSourceName;
    public int isSerial;
    public int chaptersCount;
    public int type;
    public int wordcount;
    public int latelyFollower;
    public TagList.Tag cat;

    /**
     * These fields are private and reached only through the ZssqBookId and ZssqBookSource
     * accessors below; buildBean passes them across the same way because BookListsBean keeps them
     * private too.
     */
    private String _no;
    private String source_id;

    public String getZssqBookId() {
        return _no;
    }

    public void setZssqBookId(String _no) {
        this._no = _no;
    }

    public String getZssqBookSource() {
        return source_id;
    }

    public void setZssqBookSource(String source_id) {
        this.source_id = source_id;
    }

    /**
     * Copies the detail into a list bean, the form the shelf, reader and downloads keep.
     */
    public BookListsBean buildBean() {
        BookListsBean bean = new BookListsBean();
        // Every book field must be copied here and in BookListsBean.buildBean, or it is lost when
        // a book goes from detail to list form and back.
        bean._id = this._id;
        bean.setZssqBookId(this.getZssqBookId());
        bean.setZssqBookSource(this.getZssqBookSource());
        bean.title = this.title;
        bean.author = this.author;
        bean.cover = this.cover;
        bean.shortIntro = this.shortIntro;
        bean.longIntro = this.longIntro;
        bean.lastChapter = this.lastChapter;
        bean.updated = this.updated;
        bean.sourceName = this.sourceName;
        bean.majorCate = this.majorCate;
        bean.minorCate = this.minorCate;
        bean.defSource = this.defSource;
        bean.defSourceName = this.defSourceName;
        bean.isSerial = this.isSerial;
        bean.chaptersCount = this.chaptersCount;
        bean.type = this.type;
        bean.wordcount = this.wordcount;
        bean.latelyFollower = this.latelyFollower;
        // Only the reference is copied, so both beans share one Tag and its minors list.
        bean.cat = this.cat;
        return bean;
    }
}
