/*
 * Dagger members injector for LoginActivity: it holds a provider of LoginActivityPresenter and,
 * for each activity handed to it, passes both to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.user.login;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    private final Provider<LoginActivityPresenter> activityMembers;

    public LoginActivity_MembersInjector(Provider<LoginActivityPresenter> viewMembers) {
        // The assert runs only when the JVM enables assertions; otherwise a null provider is
        // stored unchecked.
        assert viewMembers != null;
        this.activityMembers = viewMembers;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginActivityPresenter> viewMembers) {
        return new LoginActivity_MembersInjector(viewMembers);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ActivityInjector.injectPresenter(instance, this.activityMembers);
        }
    }


}
