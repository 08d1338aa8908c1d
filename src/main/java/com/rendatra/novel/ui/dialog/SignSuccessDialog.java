/*
 * Centered dialog announcing a successful sign-in, with an earned points value and an OK button.
 * The view is built once in the constructor. showWithPoints writes the number and shows the
 * dialog. The OK button reports to a SignListener whose return value decides whether the dialog
 * stays open.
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
import android.widget.TextView;

import com.latiaodushu.R;
import com.x.mvp.widget.dateselector.dialog.BaseDateSelectorDialog;

public class SignSuccessDialog extends BaseDateSelectorDialog {
    private View contentView;
     /**
      * Last value passed to showWithPoints; it is 0 at construction, so initView leaves the
      * layout's own text in place.
      */
     int points;
     private TextView pointsText;
    private SignListener listener;

    public SignSuccessDialog(Context context) {
        this.context = context;
        initView();
    }

    private void initView(){
        if(dialog == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_sign_success, null);
            pointsText =  (TextView) contentView.findViewById(R.id.point);
            if(points !=0){
                pointsText.setText(""+ points);
            }
            contentView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // OK triggers onCancel; true keeps the dialog open, while false or no
                        // listener dismisses it.
                        if(!listener.onCancel()){
                            dialog.dismiss();
                        }
                    }else{
                        dialog.dismiss();
                    }
                }
            });

            // Must be set before setupWindow, which reads this dialog's window.
            dialog = new Dialog(context, R.style.sign_dialog);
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
     * Does nothing while the dialog is already showing, so the displayed points cannot change
     * under the user. Otherwise it stores and renders the value, for example 5 shows as "5", and
     * then shows the dialog.
     */
    public void showWithPoints(int points){
        if(dialog!=null){
            if(!dialog.isShowing()) {
                this.points = points;
                if(pointsText!=null){
                    pointsText.setText(""+points);
                }
                dialog.show();
            }
        }
    }
    public void setListener(SignListener listener){
        this.listener = listener;
    }
    public interface SignListener {
        boolean onCancel();
    }
}
