/*
 * Drives the bookshelf edit screen: it loads the sorted shelf into the view, tracks which books
 * the user has ticked, and deletes them in the background. Each change made by select, deselect,
 * toggleSelectAll and clearSelection is followed by view.updateDeleteState, so the view's delete
 * controls match the selection list. loadBooks runs on each onStart and again after a successful
 * delete. It rebuilds the id string and each book's unread and cached state before handing the
 * list to the view. showDeleteDialog either prepares deleteDialog with the current count, where
 * confirming calls deleteSelected, or leaves for the main screen when nothing is selected.
 */
package com.rendatra.novel.ui.bookshelf;

import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.ui.dialog.CommitDialog;
import com.rendatra.novel.ui.main.MainActivity;
import com.x.mvp.base.recycler.RecyclerActivityPresenter;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookListsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class ShelfEditPresenter extends RecyclerActivityPresenter<ShelfEditFragment> {
    HashMap<String, BookListsBean> bookIndex = new HashMap<>();
    BookDataSource bookService;
    /**
     * Rebuilt from scratch by loadBooks; stays empty when the shelf is null or empty.
     */
    String bookIds = "";
    /**
     * Last result of getSortedCollection; may be null, and is passed to the view as is.
     */
    List<BookListsBean> shelfBooks;
    CommitDialog deleteDialog;
    /**
     * Books ticked for deletion; contains and remove match by equals, and select appends without
     * checking whether the book is already present.
     */
    List<BookListsBean> selectedBooks = new ArrayList<>();

    ShelfEditPresenter(BookDataSource bookService){
        this.bookService = bookService;
    }

    /**
     * The recycler loading hooks do nothing here; the list is filled by loadBooks instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void loadMoreData(int currentPage) {

    }

    public boolean isSelected(BookListsBean book){
        return selectedBooks.contains(book);
    }

    public void select(BookListsBean book){
        selectedBooks.add(book);
        view.updateDeleteState(selectedBooks);
    }

    public void deselect(BookListsBean book){
        selectedBooks.remove(book);
        view.updateDeleteState(selectedBooks);
    }

    /**
     * Any non-empty selection is cleared rather than completed: with 2 of 5 books ticked, one call
     * leaves 0 ticked, and a second call ticks all 5.
     */
    public void toggleSelectAll(){
        if(selectedBooks.isEmpty()){
            if(shelfBooks!=null&&shelfBooks.size()>0){
                selectedBooks.addAll(shelfBooks);
            }
        }else{
            selectedBooks.clear();
        }
        view.updateDeleteState(selectedBooks);
        // Handing the same list to the view again makes it redraw each row, so each tick state
        // matches selectedBooks.
        view.setBooks(shelfBooks);
    }

    /**
     * Unread count is chaptersCount minus the first entry of the saved read progress, e.g. 120
     * chapters with progress[0] = 45 gives 75; haveSave is true only when the cache holds at least
     * one chapter for this book id.
     */
    void refreshBookStatus(BookListsBean book){
        int[] readProgress = ReaderSettings.getInstance().getReadProgress(book._id);
        book.unreadCont = book.chaptersCount-readProgress[0];
        if(CacheManager.getInstance().getChapterCount(view,book._id)>0){
            book.haveSave = true;
        }else{
            book.haveSave = false;
        }
    }

    private void onDeleteSuccess(String result){
        // Deleted books leave the selection before the reload, so stale entries cannot keep the
        // delete state active.
        view.hideLoading();
        clearSelection();
        loadBooks();
    }

    private void onDeleteError(Throwable throwable){
        // Only the loading indicator is reset; the selection is left as it was.
        view.hideLoading();
    }

    final void onDeleteComplete(){
        view.hideLoading();
    }

    public void clearSelection(){
        selectedBooks.clear();
        view.updateDeleteState(selectedBooks);
    }
    /**
     * Does nothing when nothing is selected. subscribeOn runs the removal on an io thread, while
     * observeOn delivers success, error and completion on the main thread, where the view is
     * touched. The subscription is handed to addSubscription of the base presenter.
     */
    public void deleteSelected(){
        if(selectedBooks.size()>0){
            view.showLoading();
            addSubscription(Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber){
                    BookCollection.getInstance().removeBooks(selectedBooks,true);
                    // A single empty string signals success; onDeleteSuccess ignores its value.
                    subscriber.onNext("");
                    subscriber.onCompleted();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
                @Override
                public void call(String s){
                    onDeleteSuccess(s);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable){
                    onDeleteError(throwable);
                }
            }, new Action0() {
                @Override
                public void call(){
                    onDeleteComplete();
                }
            }));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start picks up shelf changes made while this screen was stopped.
        loadBooks();
    }

    // Reloads the shelf, builds the "_"-joined id list and refreshes each book's unread/cached state
    void loadBooks(){
        shelfBooks = BookCollection.getInstance().getSortedCollection();
        bookIds = "";
        if(shelfBooks != null && shelfBooks.size() > 0){
            // Ids are joined with "_" except after the last one, so ids a, b and c give "a_b_c".
            for (int i = 0; i < shelfBooks.size(); i ++){
                if (i != shelfBooks.size() - 1)
                    bookIds += shelfBooks.get(i)._id + "_";
                else
                    bookIds += shelfBooks.get(i)._id;
                refreshBookStatus(shelfBooks.get(i));
            }
        }
        view.setBooks(shelfBooks);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void showDeleteDialog(){
        // The dialog is built once; on every call setTexts below replaces its placeholder message.
        if(deleteDialog==null){
            deleteDialog = new CommitDialog(view,"取消","确定","确认要删除3本书籍吗?");
        }
        // A fresh listener is set on each call; confirming starts deleteSelected.
        deleteDialog.setListener(new CommitDialog.ConfirmListener() {
            @Override
            public boolean onConfirm() {
                deleteSelected();
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
        int num = 0;
        if(selectedBooks!=null&&selectedBooks.size()>0){
            num = selectedBooks.size();
        }

        // The message carries the current count, e.g. 4 selected books give a message containing
        // 4.
        deleteDialog.setTexts("取消","确定","\n确认要删除"+num+"本书籍吗?\n");
        if(num>0){
            deleteDialog.setMessage((String)null);
        }else{
            // Nothing selected: go back to the main screen
            MainActivity.startOnRecommendTab(view);
            view.finish();
        }

    }
}
