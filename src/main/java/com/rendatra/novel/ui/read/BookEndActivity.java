/*
 * Shows the screen reached at the end of a book. handleBookDetail puts the book title in the app
 * bar, and showSameBooks fills three fixed slots with cover, title and author from a supplied
 * list. Tapping a slot opens that book's detail page and closes this screen. The add and
 * same_tag_more views route through charpterInfo to the presenter. handleBookDetail needs the app
 * bar fragment that initAppBar creates during onCreate.
 */
package com.rendatra.novel.ui.read;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.book.BookDetialActivity;
import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;

import java.util.List;

public class BookEndActivity extends ActivityView<BookEndPresenter> {

    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.icon_1)
    ImageView icon1;
    @BindView(R.id.icon_2)
    ImageView icon2;
    @BindView(R.id.icon_3)
    ImageView icon3;
    @BindView(R.id.author_1)
    TextView author1;
    @BindView(R.id.author_2)
    TextView author2;
    @BindView(R.id.author_3)
    TextView author3;
    @BindView(R.id.title_1)
    TextView title1;
    @BindView(R.id.title_2)
    TextView title2;
    @BindView(R.id.title_3)
    TextView title3;
    @BindView(R.id.same_tag)
    View sameTag;
    @BindView(R.id.t1)
    View t1;
    @BindView(R.id.t2)
    View t2;
    @BindView(R.id.t3)
    View t3;
    @BindView(R.id.same_tag_more)
    TextView sameTagMore;

    /**
     * The book id travels as the "id" extra, and no other extras are set.
     */
    public static void start(Context context, String bookId) {
        context.startActivity(new Intent(context, BookEndActivity.class).putExtra("id", bookId));
    }

    /**
     * book.cat must be non-null, because its name builds the text of the more-books link.
     */
    public void handleBookDetail(BookDetail book) {
        appBarFragment.setTitle(book.title);
        sameTagMore.setText(book.cat.name + "小说还有");
    }

    /**
     * A null or empty list hides the whole same_tag section and leaves the slots untouched.
     * Otherwise the slot listeners are set first, and then the loop below fills the slots in
     * order.
     */
    public void showSameBooks(final List<BookListsBean> books) {
        if (books == null || books.size() == 0) {
            sameTag.setVisibility(View.GONE);
            return;
        }
        // Slot 0 always has a book here, because the empty case returned above.
        t1.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BookDetialActivity.start(v.getContext(), books.get(0)._id);
                finish();
            }
        });

        t2.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Slots 1 and 2 check the size, so a short list is never read past its end; the
                // screen still finishes when the slot had no book.
                if (books.size() > 1) {
                    BookDetialActivity.start(v.getContext(), books.get(1)._id);
                }
                finish();
            }
        });

        t3.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (books.size() > 2) {
                    BookDetialActivity.start(v.getContext(), books.get(2)._id);
                }
                finish();
            }
        });
        // Example with two books: i=0 and i=1 fill slots one and two. At i=2, size equals i, so t3
        // becomes INVISIBLE and the loop stops. With three or more books every slot is filled and
        // any extra books are ignored.
        int size = books.size();
        for (int i = 0; i < 3; i++) {
            // Fewer than three books: hide the empty slots and stop
            if (size < 3 && i == size) {
                // size is never 0 here, since the empty list returned early. INVISIBLE keeps the
                // hidden slots' space in the layout.
                if (size == 1) {
                    t2.setVisibility(View.INVISIBLE);
                    t3.setVisibility(View.INVISIBLE);
                }

                if (size == 2) {
                    t3.setVisibility(View.INVISIBLE);
                }
                break;
            }

            switch (i) {
                case 0:
                    // Each cover is loaded with Glide bound to this activity, center-cropped and
                    // cross-faded into the slot's image view.
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply(new RequestOptions().centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade()).into(icon1);
                    title1.setText(books.get(i).title);
                    author1.setText(books.get(i).author);
                    break;
                case 1:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply(new RequestOptions().centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade()).into(icon2);
                    title2.setText(books.get(i).title);
                    author2.setText(books.get(i).author);
                    break;

                case 2:
                    Glide.with(this)
                            .load(books.get(i).cover)
                            .apply(new RequestOptions().centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade()).into(icon3);
                    title3.setText(books.get(i).title);
                    author3.setText(books.get(i).author);
                    break;
                default:
                    break;
            }

        }

    }

    @OnClick({R.id.add,
            R.id.same_tag_more})
    void charpterInfo(View view) {
        // Both bound views share this handler, so the view id picks the presenter call; any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.add:
                presenter.openMainActivity();
                break;
            case R.id.same_tag_more:
                presenter.openBookList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_end;
    }

    /**
     * Null until initAppBar runs in onCreate; handleBookDetail sets its title later.
     */
    AppBarFragment appBarFragment;

    void initAppBar() {
        appBarFragment = new AppBarFragment().setNavigationClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }).setBackgroundRes(R.color.transparent).setNavigationIcon(R.drawable.ic_back_black);
        // The title starts empty until handleBookDetail supplies the book's title.
        appBarFragment.setArguments(AppBarFragment.createArguments(1, ""));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        initAppBar();
    }

}
