/*
 * Turns the elapsed tick count of an interval stream into seconds remaining through
 * SplashActivity.remainingSeconds; starting from 5, tick 2 maps to 3.
 */
package com.rendatra.novel.ui.splash;

import rx.functions.Func1;

final class CountDownMapper implements Func1 {
    private final int seconds;

    private CountDownMapper(int seconds) {
        this.seconds = seconds;
    }

    public static Func1 of(int seconds) {
        return new CountDownMapper(seconds);
    }

    @Override
    public Object call(Object elapsed) {
        return SplashActivity.remainingSeconds(seconds, (Long) elapsed);
    }

}
