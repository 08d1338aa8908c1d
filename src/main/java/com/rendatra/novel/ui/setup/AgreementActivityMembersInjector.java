/*
 * Dagger members injector that gives an AgreementActivity its presenter by passing the activity
 * and the stored provider to ActivityInjector.injectPresenter.
 */
package com.rendatra.novel.ui.setup;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AgreementActivityMembersInjector implements MembersInjector {

  private final Provider<AgreementPresenter> presenterProvider;

  public AgreementActivityMembersInjector(Provider<AgreementPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgreementActivity> create(
      Provider<AgreementPresenter> presenterProvider) {
    return new AgreementActivityMembersInjector(presenterProvider);
  }

  public void injectFields(AgreementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object arg0){
    // The untyped signature takes Object, so anything that is not an AgreementActivity fails here
    // with ClassCastException, and null reaches injectFields and throws NullPointerException.
    injectFields((AgreementActivity) arg0);

  }
}
