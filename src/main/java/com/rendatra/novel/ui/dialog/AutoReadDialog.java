/*
 * Wraps a Dialog built from the dialog_auto_read layout, which shows a numeric level with plus,
 * minus and cancel buttons. The view is inflated once in the constructor. The caller then supplies
 * one click listener that all three buttons share, plus a cancel listener, and pushes the level in
 * with setLevel.
 */
package com.rendatra.novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.latiaodushu.R;
import com.x.mvp.widget.dateselector.dialog.BaseDateSelectorDialog;

public class AutoReadDialog extends BaseDateSelectorDialog {
    private View contentView;
    /**
     * Level shown in the dialog; it stays 0 until setLevel is called and is rendered as decimal
     * text.
     */
    int level;
    private TextView plusButton,minorButton,cancelButton,levelText;
    public AutoReadDialog(Context context) {
        this.context=context;
        initView();
    }
    private void initView(){
        // Builds the view only once; a non-null dialog skips inflation entirely.
        if(dialog==null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_auto_read, null);
            levelText=(TextView)contentView.findViewById(R.id.level);
            plusButton=(TextView)contentView.findViewById(R.id.plus);
            minorButton=(TextView)contentView.findViewById(R.id.minor);
            cancelButton=(TextView)contentView.findViewById(R.id.cannel);
            levelText.setText(""+level);
            plusButton.setOnClickListener(clickListener);
            cancelButton.setOnClickListener(clickListener);
            minorButton.setOnClickListener(clickListener);
            dialog = new Dialog(context, R.style.style_dialog);
            setupWindow();
            dialog.setContentView(contentView);
        }
    }
    public void setLevel(int level) {
        this.level = level;
        // Before initView has run the text view is null, so only the field is kept.
        if(levelText!=null) levelText.setText(""+level);
    }
    /**
     * Needs the dialog to exist, which the constructor ensures by calling initView.
     */
    public void setCancelListener(DialogInterface.OnCancelListener cancelListener){
        dialog.setOnCancelListener(cancelListener);
    }
    /**
     * One listener serves all three buttons, so it has to tell them apart by the clicked view's
     * id.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        plusButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        minorButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener;
}
