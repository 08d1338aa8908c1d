package com.rendatra.novel.ui.read;

import com.x.mvp.base.view.activity.ActivityInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Puts the presenter from presenterProvider into the read package's AgreementActivity through ActivityInjector.injectPresenter.
 */
public final class ReadAgreementActivityMembersInjector implements MembersInjector {

  private final Provider<AgreementPresenter> presenterProvider;

  public ReadAgreementActivityMembersInjector(Provider<AgreementPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgreementActivity> create(
      Provider<AgreementPresenter> presenterProvider) {
    return new ReadAgreementActivityMembersInjector(presenterProvider);
  }

  public void injectFields(AgreementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityInjector.injectPresenter(instance, presenterProvider);
  }

  @Override
  public void injectMembers(Object arg0){
    injectFields((AgreementActivity) arg0);
  }
}
