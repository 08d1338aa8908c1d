/*
 * Shows a full-screen dialog, anchored to the bottom, that lists book sources and reports the
 * picked one. show builds the fragment with newInstance, attaches a SourceSelectListener and shows
 * it. onCreateView binds the RecyclerView, fills the lazily made BookSourceAdapter with sources
 * and wires row taps. A tap marks one source, records it and calls closeDialog, which a left_space
 * tap also reaches, so the listener decides whether the dialog closes. Each row's TagsHolder
 * compares its source with zssqId to tick its box.
 */
package com.rendatra.novel.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rendatra.novel.utils.DateUtil;
import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.service.entity.BookSource;

import java.util.List;

public class BookSourceDialog extends DialogFragment {

    List<BookSource> sources;
    /**
     * zssqId picks the current row in TagsHolder.bind: it is compared with item.type as decimal
     * text, or with item._id when type is 0.
     */
    String zssqId, bookId;
    /**
     * Holds the last tapped source; nothing in this class resets it.
     */
    BookSource selectedSource;
    /**
     * Null until ButterKnife.bind in onCreateView; the view binding's unbind sets it back to null.
     */
    @BindView(R.id.listView)
    RecyclerView listView;
    private SourceSelectListener listener;
    BookSourceAdapter adapter;

    /**
     * The fields are assigned directly on the new instance. Only the two ids also go into the args
     * bundle passed to setArguments, so the sources list exists only on this object.
     */
    public static BookSourceDialog newInstance(String bookId, String zssqId, List<BookSource> sources) {
        Bundle args = new Bundle();
        args.putString("KEY_BOOKID", bookId);
        args.putString("KEY_ZSSQID", zssqId);
        BookSourceDialog fragment = new BookSourceDialog();
        fragment.setSources(sources);
        fragment.zssqId = zssqId;
        fragment.bookId = bookId;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is attached before dialog.show runs, using the fragment manager taken from
     * home.getSupportFragmentManager().
     */
    public static void show(ActivityView home, String bookId, String zssqId, List<BookSource> sources, SourceSelectListener listener) {
        FragmentManager fm = home.getSupportFragmentManager();
        BookSourceDialog dialog = newInstance(bookId, zssqId, sources);
        dialog.setListener(listener);
        dialog.show(fm, "SchemeDetialDialog");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The title feature must be requested before the dialog receives its content view, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.booksource_dialog, container, false);
        // Binding must come first: listView is null until here, and getAdapter hands listView to
        // the adapter on its first call.
        ButterKnife.bind(this, view);
        listView.setAdapter(getAdapter());
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With null or empty sources setItems is skipped.
        if (sources != null && sources.size() > 0) {
            getAdapter().setItems(sources);
        }
        getAdapter().setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<BookSource>() {
            @Override
            public void onItemClick(View view, BookSource item, int position) {
                // Resetting every flag before marking the tapped item leaves a single isCharge
                // source in the list.
                for (BookSource book : sources)
                    book.isCharge = false;
                item.isCharge = true;
                selectedSource = item;
                getAdapter().notifyDataSetChanged();
                closeDialog();
            }
        });
        return view;
    }

    public void setListener(SourceSelectListener listener) {
        this.listener = listener;
    }

    public void setSources(List<BookSource> sources) {
        this.sources = sources;
    }

    /**
     * The first call builds the adapter around the current listView, so calling it before
     * ButterKnife.bind would pass a null RecyclerView; later calls return that same adapter.
     */
    public BookSourceAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BookSourceAdapter(listView);
        }
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.left_space)
    void closeDialog() {
        // Without a listener, dismiss() always runs. With one, dismiss() runs only when onSourceSelected
        // returns false. Tapping left_space first passes a null selectedSource if no row was
        // picked.
        if (listener != null) {
            if (!listener.onSourceSelected(selectedSource))
                dismiss();
        } else {
            dismiss();
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ARGB 0 is fully transparent, so the window paints nothing behind the layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        getDialog().getWindow().setBackgroundDrawable(dw);
        // The window fills the screen in both directions and is anchored to the bottom.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Single-type adapter: every position is type 0, uses item_source and gets a TagsHolder, so
     * the casts in bindItem and bindHolder hold for every row it creates.
     */
    class BookSourceAdapter extends ListRecyclerAdapter {

        public BookSourceAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int type) {
            return createHolder(view, type);
        }

        protected void bindHolder(TagsHolder itemHolder,
                                  int position, int type, boolean isItem) {
            // The raw adapter returns items as Object, so each is cast to BookSource.
            BookSource item = (BookSource) getItems().get(position);
            itemHolder.bind(item);
        }

        @Override
        protected void bindItem(
                ItemViewHolder itemHolder, int position, int type, boolean isItem) {
            bindHolder((TagsHolder) itemHolder, position, type, isItem);
        }

        protected TagsHolder createHolder(View view, int type) {
            return new TagsHolder(view);
        }


        @Override
        protected int getLayoutRes(int type) {
            return R.layout.item_source;
        }

        @Override
        protected int getItemType(int type) {
            return 0;
        }
    }

    /**
     * Row holder whose five views are set by BookSourceDialog$TagsHolder_ViewBinding; as an inner
     * class it reads the dialog's zssqId.
     */
    class TagsHolder extends ItemViewHolder {
        @BindView(R.id.sourceCb)
        CheckBox sourceCb;
        @BindView(R.id.dec)
        TextView dec;
        @BindView(R.id.listRow)
        LinearLayout listRow;
        @BindView(R.id.update)
        TextView update;
        @BindView(R.id.current)
        TextView current;

        public TagsHolder(View v) {
            super(v);
        }

        @Override
        public void bind(Object item) {
            bind((BookSource) item);
        }

        /**
         * A non-zero type is matched by its decimal text, so type 7 matches zssqId "7", and its
         * update line is hidden. Type 0 is matched by _id and shows the update line. A null zssqId
         * throws in the first branch, and a null _id in the second.
         */
        public void bind(BookSource item) {
            dec.setText(item.name);
            if (item.type != 0) {
                update.setVisibility(View.GONE);
                if (zssqId.equals(item.type + "")) {
                    current.setVisibility(View.VISIBLE);
                    sourceCb.setChecked(true);
                } else {
                    current.setVisibility(View.GONE);
                    sourceCb.setChecked(false);
                }
            } else {
                update.setVisibility(View.VISIBLE);
                if (item._id.equals(zssqId)) {
                    current.setVisibility(View.VISIBLE);
                    sourceCb.setChecked(true);
                } else {
                    current.setVisibility(View.GONE);
                    sourceCb.setChecked(false);
                }
            }
            // Set for every row, including rows whose update view was just hidden.
            update.setText(DateUtil.formatTime(item.updated) + ":" + item.lastChapter);
        }
    }

    /**
     * Returning true from onSourceSelected skips the dismiss() call in closeDialog.
     */
    public interface SourceSelectListener {
        boolean onSourceSelected(BookSource source);

        boolean onCancel();
    }

}
