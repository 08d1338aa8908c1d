/*
 * Counts down once per second on a daemon java.util.Timer. Each run posts a Message to a Handler,
 * so the listener's onTick and onFinished run on the handler's thread rather than the timer
 * thread. The state field tracks progress so that resume() can replay the current status.
 */
package com.rendatra.novel.ui.user.login;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCountdownTimer {
    private Timer timer;
    private TimerTask timerTask;
    private int remainingSeconds;
    private Handler handler;
    CountdownListener listener;
    int state = 0; // 0: not started, 1: counting, 2: finished, 3: stopped

    public SmsCountdownTimer(CountdownListener listener) {
        this.listener = listener;
        // Handler(Callback) binds to the constructing thread's Looper, so the timer must be
        // created on a thread that has one. After onFinished, a finish message also stops the
        // timer.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (listener != null)
                        listener.onTick(msg.arg1);
                    return true;
                } else if (msg.what == 2) {
                    if (listener != null)
                        listener.onFinished();
                    stop();
                    return true;
                } else
                    return false;
            }
        });
    }

    public void resume() {
        // In state 0 (never started), nothing is reported.
        if (state == 1) {
            if (listener != null)
                listener.onTick(remainingSeconds);
        } else if (state == 2 || state == 3) {
            if (listener != null)
                listener.onFinished();
        }
    }

    /**
     * Tracing start(60): the first run sends tick 60 at once, each later second sends 59 down to
     * 1, and the 61st run, seeing 0, sends the finish message and resets the count to 60, which
     * the trailing decrement turns into 59.
     */
    public void start(int seconds) {
        // Cancels any running countdown, so a restart never leaves two tasks ticking.
        stop();
        remainingSeconds = seconds;
        timer = new Timer(true);

        timerTask = new TimerTask() {
            public void run() {
                if (remainingSeconds > 0) {
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = remainingSeconds;
                    state = 1;
                    handler.sendMessage(message);
                } else {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    state = 2;
                    remainingSeconds = 60;
                    handler.sendMessage(message);
                }

                remainingSeconds--;
            }
        };

        timer.schedule(timerTask, 0L, 1000L);
    }

    /**
     * Acts only if a timer is running; calling it before start() leaves state at 0.
     */
    public void stop() {
        if (timerTask != null && timer != null) {
            timerTask.cancel();
            timerTask = null;
            timer.cancel();
            timer.purge();
            timer = null;
            state = 3;
        }
    }

    public interface CountdownListener {
        void onTick(int value);
        void onFinished();
    }
}
