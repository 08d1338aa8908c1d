/*
 * Drives auto-read mode: a horizontal line moves down the screen at constant speed, with the next
 * page shown above it and the current page below it. Each time the line reaches the bottom, the
 * next page is loaded and the sweep starts again. startPageTurn works out the sweep duration from
 * speed and remaining distance and passes it to startAutoFlip, whose ValueAnimator writes
 * touchPoint.y and invalidates the view; drawCurrentPage then paints from that y. stopAutoRead
 * pauses by setting stopped before cancelling, and showSpeedDialog only works in that paused
 * state. Closing the dialog resumes through startPageTurn unless its exit button was pressed.
 */
package com.rendatra.novel.widget.readview.aim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.rendatra.novel.ui.dialog.AutoReadDialog;
import com.rendatra.novel.utils.ToastUtils;
import com.rendatra.novel.widget.readview.PageLoadResult;
import com.latiaodushu.R;

public class AutoReadAnim implements PageAnimation {
    GradientDrawable shadowDrawable;
    /**
     * Only y is read here: it is the position of the moving line, kept between 0.01 and
     * screenHeight, where 0.01 means the top, the start of a fresh sweep.
     */
    protected PointF touchPoint;
    ReadView readView;
    final int minSpeed = 6;
    final int maxSpeed = 20;
    int initialMinSpeed = 6;
    /**
     * Speed level; a higher value gives a shorter sweep in startPageTurn's duration formula.
     */
    int speed = 20;
    private Path curlPath;
    ValueAnimator animator;
    AutoReadDialog speedDialog;
    /**
     * Set before a deliberate cancel so the animator callbacks do not go on to the next page;
     * cleared when a sweep starts.
     */
    boolean stopped = false;
    /**
     * Set by the dialog's exit button so the dialog's cancel listener skips resuming.
     */
    boolean exitRequested = false;

    public AutoReadAnim(ReadView readView) {
        touchPoint = new PointF();
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;
        curlPath = new Path();
        // Shadow under the line, fading from translucent grey to fully transparent (0x666666 as an
        // int has zero alpha).
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xAA666666, 0x666666});
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.readView = readView;
    }

    private void startAutoFlip(int duration) {
        stopped = false;
        // Cancelling the previous animator first keeps two animators from writing touchPoint.y at
        // the same time.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        //从当前位置继续滚动到底部
        if (touchPoint.y > 30) {
            // Resume branch: a one-shot sweep from the paused line down to the bottom. Its page is
            // already loaded, so when the sweep ends it resets the line to the top and hands over
            // to startPageTurn, which loads the next page and starts the repeating sweep.
            animator = ValueAnimator.ofFloat(touchPoint.y, readView.screenHeight);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(0);
            animator.setDuration(duration).start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // ValueAnimator.cancel also runs onAnimationEnd, so this check keeps a pause
                    // or stop from turning the page.
                    if (!stopped) {
                        //如果没有停止,就切换到下一个状态并进行翻页
                        touchPoint.x = 0.01f;
                        touchPoint.y = 0.01f;
                        startPageTurn();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Fresh branch: an endless sweep from 0 to screenHeight. On each repeat it draws the
            // current page into curCanvas, loads the next one and draws that into nextCanvas, so
            // the following sweep reveals the new page. The duration worked out at start is reused
            // for every repeat.
            animator = ValueAnimator.ofFloat(0, readView.screenHeight);
            animator.setRepeatCount(-1);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration).start();
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (!stopped) {
                        readView.pageManager.drawPage(readView.curCanvas);
                        PageLoadResult result = readView.pageManager.loadNextPage();
                        // At the end of the book the reader is told there is no next page and the
                        // repeating sweep is cancelled.
                        if (result == PageLoadResult.NO_NEXT_PAGE) {
                            ToastUtils.show("没有下一页啦");
                            animation.cancel();
                        } else if (result == PageLoadResult.LOAD_SUCCESS) {
                            readView.pageManager.drawPage(readView.nextCanvas);
                        }
                    }
                }
            });
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                // Every frame copies the animated value into touchPoint.y and requests a redraw,
                // which drawCurrentPage reads.
                float cur = (float) anim.getAnimatedValue();
                touchPoint.y = cur;
                readView.postInvalidate();
            }
        });
    }

    @Override
    public void prepareFrame() {

    }

    @Override
    public void onPressAt(float x, float y) {
        // y is added as an offset, so a drag moves the line from where it is, and the result is
        // clamped to 0.01..screenHeight. Example: at 500 with screenHeight 1920, a drag of +1600
        // gives 2100, which is clamped to 1920.
        touchPoint.y += y;
        touchPoint.y = touchPoint.y > readView.screenHeight ? readView.screenHeight : touchPoint.y;
        touchPoint.y = touchPoint.y < 0.01f ? 0.01f : touchPoint.y;
        readView.postInvalidate();
    }

    @Override
    public void setTheme(int theme) {
    }

    @Override
    public void setPageBitmaps(Bitmap pressPageBitmap, Bitmap releasePageBitmap) {

    }

    @Override
    public void drawCurrentPage(Canvas canvas) {
        // The current page fills the screen first; then the rectangle from the top down to
        // touchPoint.y is clipped and the next page drawn into it, so everything above the line
        // already shows the next page.
        canvas.drawBitmap(readView.curPageBitmap, 0, 0, null);
        curlPath.reset();
        canvas.save();
        curlPath.moveTo(0, 0);
        curlPath.lineTo(0, touchPoint.y);
        curlPath.lineTo(readView.screenWidth, touchPoint.y);
        curlPath.lineTo(readView.screenWidth, 0);
        curlPath.lineTo(0, 0);
        curlPath.close();
        canvas.clipPath(curlPath);
        canvas.drawBitmap(readView.nextPageBitmap, 0, 0, null);
        try {
            canvas.restore();
        } catch (Exception e) {
        }

        canvas.save();
        GradientDrawable drawable = shadowDrawable;
        // A 10-pixel shadow band just below the line.
        drawable.setBounds(0, (int) touchPoint.y, readView.screenWidth, (int) (touchPoint.y + 10));
        drawable.draw(canvas);
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public void startPageTurn() {
        //根据速度和剩余距离计算时长,LinearInterpolator匀速运动
        int duration = (int) ((20 - speed + 0.5f + minSpeed) * 1000 * (readView.screenHeight - touchPoint.y) / readView.screenHeight);
        // Past 30 pixels the line is mid-page, so the loaded page is kept and the sweep resumes.
        // Near the top a new page is loaded first, and the sweep starts only on LOAD_SUCCESS.
        if (touchPoint.y > 30) {
            startAutoFlip(duration);
        } else {
            readView.pageManager.drawPage(readView.curCanvas);
            PageLoadResult result = readView.pageManager.loadNextPage();
            if (result == PageLoadResult.NO_NEXT_PAGE) {
                ToastUtils.show("没有下一页啦");
            } else if (result == PageLoadResult.LOAD_SUCCESS) {
                readView.pageManager.drawPage(readView.nextCanvas);
                startAutoFlip(duration);
            }
        }
    }

    @Override
    public void jumpToChapter(int chapterIdx) {

    }

    @Override
    public void drawNextPage(Canvas canvas) {

    }

    @Override
    public void resetAnimation() {
        //重置触点的坐标,并停止读取
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // This class's point and the view's shared touchPoint both go back to the top, so the next
        // startPageTurn begins a fresh page.
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;
        readView.touchPoint.x = 0.01f;
        readView.touchPoint.y = 0.01f;
        stopped = false;
        exitRequested = false;
    }

    //将速度值限制在1-20之间
    public void setSpeed(int level) {
        speed = speed > 20 ? 20 : speed;
        speed = speed < 1 ? 1 : speed;
    }

    @Override
    public void drawForeground(Canvas canvas) {

    }

    @Override
    public void stopAnimation() {
    }

    @Override
    public void drawBackground(Canvas canvas) {

    }

    @Override
    public void updateScroll() {

    }

    @Override
    public void releaseResources() {
        if (animator != null && animator.isRunning()) {
            stopped = true;
            animator.cancel();
        }
    }

    public void stopAutoRead() {
        // stopped must be set before cancel, because cancelling runs onAnimationEnd, which would
        // otherwise turn the page.
        if (animator != null && animator.isRunning()) {
            stopped = true;
            animator.cancel();
        }
    }

    public void showSpeedDialog() {
        // Opens only while an animator exists and stopped is true, which stopAutoRead or
        // releaseResources sets.
        if (animator == null || !stopped) {
            return;
        }
        // Created once; later calls show the same dialog with the same listeners.
        if (speedDialog == null) {
            speedDialog = new AutoReadDialog(readView.getContext());
            speedDialog.setLevel(speed);
            speedDialog.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // plus and minor step speed up or down by one, and setSpeed keeps it
                        // within 1..20. The new value takes effect when the dialog closes and
                        // startPageTurn works out a new duration.
                        case R.id.plus:
                            setSpeed(speed++);
                            speedDialog.setLevel(speed);
                            break;
                        case R.id.minor:
                            setSpeed(speed--);
                            speedDialog.setLevel(speed);
                            break;
                        // exitRequested is set before dismissing, so if the cancel listener runs
                        // it does not resume. The current page is redrawn and
                        // readView.prepareTurnPage is called.
                        case R.id.cannel:
                            exitRequested = true;
                            speedDialog.dismissDialog();
                            readView.pageManager.drawPage(readView.curCanvas);
                            readView.prepareTurnPage();
                            Toast.makeText(readView.getContext(), "退出自动阅读", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            });
            speedDialog.setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Any other way of closing the dialog resumes auto-read from the paused line;
                    // the flag is then cleared for next time.
                    if (!exitRequested) {
                        startPageTurn();
                    }
                    exitRequested = false;
                }
            });
        }
        speedDialog.show();
    }

}
