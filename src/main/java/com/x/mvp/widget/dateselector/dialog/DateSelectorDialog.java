/*
 * Shows a dialog holding a ruler picker. The constructor inflates the layout once, wires the ruler
 * and the two buttons, and wraps the view in a Dialog. show(maxScale, minScale) resets the ruler
 * to the range's integer midpoint and opens it. Confirm sends the last chosen value to
 * ResultListener, and each button hides the dialog unless the listener returns true.
 */
package com.x.mvp.widget.dateselector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lsp.RulerView;
import com.x.mvp.R;

/**
 * 刻度尺选择控件，支持在选定范围内选择！
 */

public class DateSelectorDialog extends BaseDateSelectorDialog {



    /**
     * 回调接口
     */
    public interface ResultListener {
        /**
         * 點擊確認執行操作，外部調用方法
         *
         * @param result
         *         返回的結果
         * @return 是否拦截，如果拦截 return true 则回调之后不隐藏dialog ；否则隐藏dialog
         */
        boolean onConfirm(String result);

        /**
         * 點擊取消執行操作，外部調用方法
         *
         * @return 是否拦截，如果拦截 return true 则回调之后不隐藏dialog ；否则隐藏dialog
         */
        boolean onCancel();

    }
    /**
     * 刻度尺
     */
    private RulerView ruler;

    /**
     * 刻度显示文本
     */
    private TextView resultText;

    /**
     * Root of R.layout.dialog_ruler; the ruler, the label and both buttons are looked up inside
     * it.
     */
    private View dialogView;
    /**
     * 回调接口
     */
    private ResultListener listener;
    /**
     * String handed to onConfirm. show sets it to the midpoint, and it changes afterwards only on
     * onResultChosen, never while the ruler is still changing.
     */
    String selectedValue;
    /**
     * Range stored by show only when no ruler exists; initDialog applies it only if maxScale is
     * above 0.
     */
    int minScale;
    int maxScale;
    public DateSelectorDialog(Context context) {
        this.context = context;
        initDialog();
    }

    private void initDialog() {
        // Builds the views and dialog only once; when dialog is already set this does nothing.
        if (dialog == null) {
            dialogView = LayoutInflater.from(context).inflate(
                    R.layout.dialog_ruler, null);
            ruler = (RulerView)dialogView.findViewById(R.id.ruler);
            resultText = (TextView)dialogView.findViewById(R.id.resault);
            if (maxScale > 0){
                ruler.setFirstScale((maxScale + minScale) / 2);
                selectedValue="" + (maxScale + minScale) / 2;
                ruler.setMinScale(minScale);
                ruler.setMaxScale(maxScale);
            }
            ruler.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
                @Override
                public void onResultChosen(String result) {

                    selectedValue = result;
                    resultText.setText("" + result);
                }
                @Override
                public void onResultChanging(String result) {
                    // Moving the ruler updates only the label, so confirming mid-drag still sends
                    // the previous chosen value.
                    resultText.setText("" + result);
                }
            });

            // set negative button
            dialogView.findViewById(R.id.cannel).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel keeps the dialog open only if a listener returns true; with
                            // no listener it always dismisses.
                            if(listener != null){
                                if(!listener.onCancel()) dialog.dismiss();
                            }else{
                                dialog.dismiss();
                            }
                        }
                    });

            // set positive button
            dialogView.findViewById(R.id.ok).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                // Confirm follows the same keep-open rule, passing selectedValue.
                                if(!listener.onConfirm(selectedValue)) dialog.dismiss();
                            }else{
                                dialog.dismiss();
                            }
                        }
                    });

            // set dialog attributes
            dialog = new Dialog(context, R.style.quick_dialog);
            setupWindow();
            dialog.setContentView(dialogView);
        }
    }

    /**
     * Maximum comes first, then minimum. A call while the dialog is showing is ignored, so an open
     * dialog keeps its range.
     */
    public void show(int maxScale,int minScale){
        if(dialog != null && !dialog.isShowing()){
            if (ruler != null){
                // Integer midpoint: min 1 and max 10 give 11 / 2 = 5, so the ruler starts at 5 and
                // selectedValue is "5".
                ruler.setFirstScale((maxScale + minScale) / 2);
                selectedValue="" + (maxScale + minScale) / 2;
                ruler.setMinScale(minScale);
                ruler.setMaxScale(maxScale);
            }else {
                this.maxScale = maxScale;
                this.minScale = minScale;
                selectedValue="" + (maxScale + minScale) / 2;
            }
            dialog.show();
        }
    }
    /**
     * Read at click time, so it can be set before or after show; null brings back plain dismissal.
     */
    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
