/*
 * Converts between the BookListsBean entity and a flat Serializable row that copies its fields.
 * The constructor copies a bean in and derives a Long key from the bean's string id. buildBookBean
 * and buildBean copy the fields back out into a new BookListsBean or BookDetail. The two
 * source-related values live in private fields behind getter and setter pairs, and both directions
 * go through those methods.
 */
package com.rendatra.novel.db;

import com.x.mvp.util.IdHash;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.TagList;

import java.io.Serializable;

public class BookListsBeanDb implements Serializable {
    /**
     * Numeric key the constructor makes by hashing the string id with IdHash. Neither builder
     * copies it, so the built beans carry only the string id.
     */
    public Long _id;
    /**
     * Becomes _id in the built beans. The constructor copies it from bean._id.
     */
    public String id;
    public String title;
    public String author;
    public String cover;
    public String lastChapter;
    public String updated;
    public String sourceName;
    public String majorCate;
    public String minorCate;
    public int isSerial;
    public int chaptersCount;
    public int type;
    public String defSource;
    public String defSourceName;
    public TagList.Tag cat;
    public int wordcount;
    public String shortIntro;
    public String longIntro;
    public int latelyFollower;
    /**
     * Stays false unless the constructor overwrites it with the bean's value.
     */
    public boolean isSaveChapterLst = false;
    public String recentReadingTime;

    /**
     * Read and written only through getZssqBookId and setZssqBookId, which the constructor and
     * both builders call.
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
     * Copies the bean's stored fields into this row. Both the hashed key and the string id field
     * are taken from bean._id.
     */
    public BookListsBeanDb(BookListsBean bean) {
        // The hash of bean._id is boxed into a Long, so the row key is numeric while the original
        // string is kept in id below.
        this._id = Long.valueOf(IdHash.hash(bean._id));
        this.id = bean._id;
        this.setZssqBookId(bean.getZssqBookId());
        this.setZssqBookSource(bean.getZssqBookSource());
        this.title = bean.title;
        this.author = bean.author;
        this.cover = bean.cover;
        this.lastChapter = bean.lastChapter;
        this.updated = bean.updated;
        this.sourceName = bean.sourceName;
        this.majorCate = bean.majorCate;
        this.minorCate = bean.minorCate;
        this.isSerial = bean.isSerial;
        this.chaptersCount = bean.chaptersCount;
        this.type = bean.type;
        this.defSource = bean.defSource;
        this.defSourceName = bean.defSourceName;
        this.cat = bean.cat;
        this.wordcount = bean.wordcount;
        // Only shortIntro is read from the bean, so this row's longIntro is never set here and
        // stays null.
        this.shortIntro = bean.shortIntro;
        this.chaptersCount = bean.chaptersCount;
        this.latelyFollower = bean.latelyFollower;
        this.isSaveChapterLst = bean.isSaveChapterLst;
        this.recentReadingTime = bean.recentReadingTime;
    }

    /**
     * Builds a BookDetail from the row but does not carry over the follower count, chapter-list
     * flag or reading time that buildBookBean copies.
     */
    public BookDetail buildBean() {
        BookDetail bean = new BookDetail();
        bean._id = this.id;
        bean.setZssqBookId(this.getZssqBookId());
        bean.setZssqBookSource(this.getZssqBookSource());
        bean.title = this.title;
        bean.author = this.author;
        bean.cover = this.cover;
        bean.lastChapter = this.lastChapter;
        bean.updated = this.updated;
        bean.sourceName = this.sourceName;
        bean.majorCate = this.majorCate;
        bean.minorCate = this.minorCate;
        bean.isSerial = this.isSerial;
        bean.chaptersCount = this.chaptersCount;
        bean.type = this.type;
        bean.defSource = this.defSource;
        bean.defSourceName = this.defSourceName;
        bean.cat = this.cat;
        bean.wordcount = this.wordcount;
        bean.longIntro = this.shortIntro;
        bean.chaptersCount = this.chaptersCount;
        return bean;
    }

    /**
     * Rebuilds a BookListsBean from every field the constructor stored, including the three fields
     * that buildBean leaves out. The stored shortIntro is written to the bean's longIntro.
     */
    public BookListsBean buildBookBean() {
        BookListsBean bean = new BookListsBean();
        bean._id = this.id;
        bean.setZssqBookId(this.getZssqBookId());
        bean.setZssqBookSource(this.getZssqBookSource());
        bean.title = this.title;
        bean.author = this.author;
        bean.cover = this.cover;
        bean.lastChapter = this.lastChapter;
        bean.updated = this.updated;
        bean.sourceName = this.sourceName;
        bean.majorCate = this.majorCate;
        bean.minorCate = this.minorCate;
        bean.isSerial = this.isSerial;
        bean.chaptersCount = this.chaptersCount;
        bean.type = this.type;
        bean.defSource = this.defSource;
        bean.defSourceName = this.defSourceName;
        bean.cat = this.cat;
        bean.wordcount = this.wordcount;
        bean.longIntro = this.shortIntro;
        bean.chaptersCount = this.chaptersCount;
        bean.latelyFollower = this.latelyFollower;
        bean.isSaveChapterLst = this.isSaveChapterLst;
        bean.recentReadingTime = this.recentReadingTime;
        return bean;
    }
}
