/*
 * Confirmation dialog with a title, an optional message and OK and cancel buttons, shown centered
 * at wrap-content size. The constructor inflates commit_dialog and wires the buttons once.
 * setTexts and setMessage then adjust the text, and setMessage also shows the dialog. Button
 * clicks go to a ConfirmListener whose return value decides whether the dialog stays open.
 */
package com.rendatra.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.latiaodushu.R;
import com.x.mvp.widget.dateselector.dialog.BaseDateSelectorDialog;

public class CommitDialog extends BaseDateSelectorDialog {
    private View contentView;
    private ConfirmListener listener;
    private View dividerView;
    private TextView messageView;
    TextView titleView;
    /**
     * Default labels used by the one-argument constructor; the four-argument constructor overrides
     * all three before initView reads them.
     */
    private String okText="继续阅读";
    private String cancelText="取消";
    private String titleText="转码";
    /**
     * Still empty when initView runs from a constructor, so the message view always starts hidden.
     */
    String message="";
    public CommitDialog(Context context) {
        this.context=context;
        initView();
    }
    /**
     * A null or empty label keeps the text the layout itself declares, because initView only sets
     * non-empty labels.
     */
    public CommitDialog(Context context,String cancel,String ok,String title) {
        this.okText=ok;
        this.cancelText=cancel;
        this.titleText=title;
        this.context=context;
        initView();
    }
    private void initView(){
        if(dialog==null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.commit_dialog, null);
            messageView=(TextView)contentView.findViewById(R.id.text);
            dividerView=contentView.findViewById(R.id.line);
            if(!TextUtils.isEmpty(message)){
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }else{
                messageView.setVisibility(View.GONE);
            }
            TextView  cannelView=(TextView)contentView.findViewById(R.id.cannel);
            cannelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener returning true keeps the dialog open; a listener returning false,
                    // or no listener at all, dismisses it.
                    if(listener!=null){
                        if(!listener.onCancel()){
                            dialog.dismiss();
                        }
                    }else{
                        dialog.dismiss();
                    }
                }
            });
            TextView okView=(TextView)contentView.findViewById(R.id.ok);
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        // Follows the same keep-or-dismiss rule as cancel, driven by onConfirm.
                        if(!listener.onConfirm()){
                            dialog.dismiss();
                        }
                    }else{
                        dialog.dismiss();
                    }
                }
            });

            titleView=(TextView)contentView.findViewById(R.id.title);
            if(!TextUtils.isEmpty(titleText)){
                titleView.setText(titleText);
            }
            if(!TextUtils.isEmpty(okText)){
                okView.setText(okText);
            }
            if(!TextUtils.isEmpty(cancelText)){
                cannelView.setText(cancelText);
            }
            // Created after the views are wired; setupWindow reads this dialog's window, so it
            // must run after the assignment.
            dialog = new Dialog(context, R.style.quick_dialog);
            setupWindow();
            dialog.setContentView(contentView);
        }
    }
    @Override
    public void setupWindow(){
        // Centers the window and sizes it to its content; the zero offsets leave the decor view
        // where it is.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
    /**
     * Acts only while the dialog is hidden. An empty text hides the message and its divider, any
     * other text shows both, and then the dialog is displayed. While the dialog is showing, the
     * call is ignored and the stored message keeps its old value.
     */
    public void setMessage(String text){
        if(dialog!=null){
            if(!dialog.isShowing()) {
                if(messageView!=null){
                    messageView.setText(text);
                    if(TextUtils.isEmpty(text)){
                        messageView.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                    }else{
                        messageView.setVisibility(View.VISIBLE);
                        dividerView.setVisibility(View.VISIBLE);
                    }
                }
                this.message=text;
                dialog.show();
            }
        }
    }
    /**
     * Stores all three labels but re-renders only the title view, and only when the new title is
     * non-empty; the message view is hidden.
     */
    public void setTexts(String okText,String cancelText,String titleText){
        this.okText=okText;
        this.cancelText=cancelText;
        this.titleText=titleText;
        if(titleView!=null&&!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        if(messageView!=null){
            messageView.setVisibility(View.GONE);
        }
    }
    @Override
    public void show() {
        if(dialog!=null){
            if(!dialog.isShowing())
            dialog.show();
        }
    }
    /**
     * Each callback returns true to keep the dialog open or false to let it dismiss.
     */
    public interface ConfirmListener {
        boolean onConfirm();
        boolean onCancel();
    }
}
