/*
 * Bottom-anchored dialog that lists strings in a RecyclerView, one row per string, plus a cancel
 * button. The constructor inflates lst_dialog, attaches the lazily created LstAdapter and wires
 * item and cancel clicks. showList then replaces the rows and shows the dialog. Clicks report to
 * an ItemSelectListener whose boolean return keeps the dialog open (true) or dismisses it (false).
 */
package com.rendatra.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.latiaodushu.R;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.widget.dateselector.dialog.BaseDateSelectorDialog;

import java.util.List;

public class LstDialog extends BaseDateSelectorDialog   {
    private View contentView;
    private RecyclerView recyclerView;
    private ItemSelectListener listener;
    LstAdapter adapter;
    /**
     * Last list given to showList; null until then.
     */
    List<String> items;

    public LstDialog(Context context) {
        this.context=context;
        initView();
    }
    private void initView(){
        if(dialog==null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.lst_dialog, null);
            recyclerView=(RecyclerView)contentView.findViewById(R.id.listView);
            // getAdapter runs after recyclerView is assigned, so the adapter is built with the
            // real RecyclerView rather than null.
            recyclerView.setAdapter(getAdapter());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // items is still null when this runs from the constructor, so the branch is skipped
            // there.
            if(items!=null&&items.size()>0){
                getAdapter().setItems(items);
            }
            getAdapter().setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View itemView, String item, int position) {
                    // With no listener, or a listener returning false, the dialog is dismissed
                    // after the pick.
                    if(listener!=null){
                        if(!listener.onItemSelected(item)){
                            dialog.dismiss();
                        }
                    }else{
                        dialog.dismiss();
                    }
                }
            });
            contentView.findViewById(R.id.cannel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        if(!listener.onCancel()){
                            dialog.dismiss();
                        }
                    }else{
                        dialog.dismiss();
                    }
                }
            });
            // Created last because setupWindow reads its window.
            dialog = new Dialog(context, R.style.list_dialog);
            setupWindow();
            dialog.setContentView(contentView);
        }
    }
    @Override
    public void setupWindow(){
        Window window = dialog.getWindow();
        // Places the window at the bottom of the screen at content size; the zero offsets leave
        // the decor view in place.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while the dialog is already showing; in that case neither the rows nor items change.
     */
    public void showList(List<String> lst){
        if(dialog!=null){
            if(!dialog.isShowing()) {
                if(recyclerView!=null){
                    getAdapter().setItems(lst);
                }
                this.items=lst;
                dialog.show();
            }
        }
    }
    @Override
    public void show() {
        if(dialog!=null){
            if(!dialog.isShowing())
                dialog.show();
        }
    }
    public interface ItemSelectListener {
        boolean onItemSelected(String str);
        boolean onCancel();
    }
    /**
     * Creates the adapter on first call and reuses it afterwards, so the first call fixes which
     * RecyclerView it is built with.
     */
    public  LstAdapter getAdapter(){
        if (adapter == null) adapter = new LstAdapter(recyclerView);
        return adapter;
    }

    /**
     * Uses a single view type (0) and the item_error row layout for every position, and renders
     * each row through TagsHolder.
     */
    class LstAdapter extends ListRecyclerAdapter{

        public LstAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected ItemViewHolder createViewHolder(View itemView, int viewType) {
            return newHolder(itemView, viewType);
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        protected void bindHolder(TagsHolder holder, int pos, int type, boolean empty) {
            // Casts the item to String, so the list must hold only strings, which showList's
            // List<String> parameter ensures.
            holder.setLabel((String) getItems().get(pos));
        }

        @Override
        protected void bindItem(ItemViewHolder viewHolder, int pos, int type, boolean empty) {
            // The cast holds because createViewHolder only ever returns a TagsHolder.
            bindHolder((TagsHolder) viewHolder, pos, type, empty);
        }

        protected TagsHolder newHolder(View itemView, int viewType) {
            return new TagsHolder(itemView);
        }
        @Override
        protected int getLayoutRes(int type) {
            return R.layout.item_error;
        }
    }
    class TagsHolder extends ItemViewHolder{
        /**
         * Filled by the generated LstDialog$TagsHolder_ViewBinding from R.id.dec.
         */
        @BindView(R.id.dec)
        TextView dec;
        public TagsHolder(View itemView) {
            super(itemView);
        }
        public void setLabel(String label) {
            dec.setText(label);
        }

        @Override
        public void bind(Object o) {
            setLabel((String) o);
        }
    }
}
