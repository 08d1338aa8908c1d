/*
 * Centered dialog that collects an invite code from a text field and reports it through an
 * InviteListener. The view is inflated and wired once in the constructor. The commit button passes
 * the trimmed input to onCommit and the close icon calls onClose. Neither click dismisses the
 * dialog itself, so the listener decides when it closes.
 */
package com.rendatra.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.latiaodushu.R;
import com.x.mvp.widget.dateselector.dialog.BaseDateSelectorDialog;

public class InviteCodeDialog extends BaseDateSelectorDialog {
    private View contentView;
    /**
     * Context set in the constructor, which initView inflates the layout with.
     */
    private Context context;
    private InviteListener listener;

    public InviteCodeDialog(Context context) {
        this.context = context;
        initView();
    }
    private void initView(){
        if(dialog == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_invite_code, null);
            EditText inputEdit = (EditText) contentView.findViewById(R.id.edt_input_num);
            ImageView closeView = (ImageView) contentView.findViewById(R.id.iv_close);
            // The click handler reads inputEdit when the button is pressed and strips surrounding
            // whitespace, so an empty or blank field arrives as an empty string.
            TextView acceptBtn = (TextView) contentView.findViewById(R.id.btn_commit_invite);
            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onCommit(inputEdit.getText().toString().trim());
                    }
                }
            });
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClose();
                    }
                }
            });
            // Must be assigned before setupWindow, which reads this dialog's window.
            dialog = new Dialog(context, R.style.quick_dialog);
            setupWindow();
            dialog.setContentView(contentView);
        }
    }

    @Override
    public void setupWindow(){
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Clicks made before a listener is set are ignored.
     */
    public void setListener(InviteListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Shows the dialog only if it was built and is not already visible.
        if(dialog!=null){
            if(!dialog.isShowing())
                dialog.show();
        }
    }

    public interface InviteListener{
        void onCommit(String code);
        void onClose();
    }
}
