/*
 * Builds the app-wide service graph and exposes its Gson and BookDataSource through AppComponent2.
 * initialize wraps every module factory in DoubleCheck, so nothing is created until first
 * requested, and each object is then created once and shared for the component's life. The network
 * objects form a chain: the logging interceptor feeds the OkHttpClient, which is passed to the
 * Zssq service, RemoteBookSource, RequestRepository and BookDataSource factories. The builder
 * needs both AppModule and ServiceModule before build.
 */
package com.rendatra.novel.component;

import android.app.Application;

import com.google.gson.Gson;
import com.rendatra.novel.app.ApplicationHolder;
import com.x.mvp.di.module.AppModule;
import com.x.mvp.di.module.AppModule_ProvideApplicationFactory;
import com.x.mvp.di.module.AppModule_ProvideCacheHelperFactory;
import com.x.mvp.util.CacheHelper;
import com.x.service.api.BookDataSource;
import com.x.service.api.RemoteBookSource;
import com.x.service.api.RequestRepository;
import com.x.service.di.module.ServiceModule;
import com.x.service.di.module.ServiceModule_ProvideBookDataSourceFactory;
import com.x.service.di.module.ServiceModule_ProvideGsonFactory;
import com.x.service.di.module.ServiceModule_ProvideHttpLoggingInterceptorFactory;
import com.x.service.di.module.ServiceModule_ProvideMapMangerFactory;
import com.x.service.di.module.ServiceModule_ProvideOkHttpClientFactory;
import com.x.service.di.module.ServiceModule_ProvideRemoteBookSourceFactory;
import com.x.service.di.module.ServiceModule_ProvideRequestRepositoryFactory;
import com.x.service.di.module.ServiceModule_ProvideZssqBookServiceFactory;
import com.x.service.entity.map.MapManger;
import com.x.zssqservice.api.ZssqBookService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppComponent implements AppComponent2 {
  private Provider<Application> applicationProvider;
  private Provider<CacheHelper> cacheHelperProvider;
  private Provider<RemoteBookSource> serviceFactoryProvider;
  private Provider<Gson> gsonProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<ZssqBookService> zssqClientProvider;
  private Provider<BookDataSource> bgServiceProvider;
  private Provider<MapManger> mapManagerProvider;
  private Provider<RequestRepository> requestRepositoryProvider;
  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;


  private AppComponent(AppComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Providers are assigned dependencies first, because each create call captures the provider
   * fields passed to it; reordering would hand null to a factory.
   */
  private void initialize(AppComponentBuilder builder) {
    this.applicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.mvpModule));
    this.gsonProvider = DoubleCheck.provider(ServiceModule_ProvideGsonFactory.create(builder.serviceModule));
    // The cache helper receives the cached application provider, so both share one Application.
    this.cacheHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideCacheHelperFactory.create(builder.mvpModule, applicationProvider));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(ServiceModule_ProvideHttpLoggingInterceptorFactory.create(builder.serviceModule));
    // This one provider goes to the Zssq service, remote source, request repository and data
    // source factories, so all of them receive the same cached OkHttpClient.
    this.okHttpClientProvider = DoubleCheck.provider(ServiceModule_ProvideOkHttpClientFactory.create(builder.serviceModule, httpLoggingInterceptorProvider));
    this.zssqClientProvider = DoubleCheck.provider(ServiceModule_ProvideZssqBookServiceFactory.create(builder.serviceModule, okHttpClientProvider));
    this.mapManagerProvider = DoubleCheck.provider(ServiceModule_ProvideMapMangerFactory.create(builder.serviceModule));
    this.serviceFactoryProvider= DoubleCheck.provider(ServiceModule_ProvideRemoteBookSourceFactory.create(builder.serviceModule,okHttpClientProvider,zssqClientProvider,mapManagerProvider));
    this.requestRepositoryProvider = DoubleCheck.provider(ServiceModule_ProvideRequestRepositoryFactory.create(builder.serviceModule,okHttpClientProvider));

    // The first service() call creates the data source along with whatever providers its factory
    // reads; because all are DoubleCheck-wrapped, later service() calls return that same
    // BookDataSource.
    this.bgServiceProvider =
        DoubleCheck.provider(ServiceModule_ProvideBookDataSourceFactory.create(builder.serviceModule,serviceFactoryProvider,requestRepositoryProvider,zssqClientProvider,mapManagerProvider, okHttpClientProvider));

  }

  @Override
  public Gson gson() {
    return gsonProvider.get();
  }

  /**
   * ActivityComponent's data-source factory calls this on every get, and the DoubleCheck in
   * initialize is what makes those calls return one shared instance.
   */
  @Override
  public BookDataSource service() {
    return bgServiceProvider.get();
  }

  public static final class AppComponentBuilder {
    private AppModule mvpModule;

    private ServiceModule serviceModule;

    private AppComponentBuilder() {}

    /**
     * For example, omitting serviceModule throws IllegalStateException naming
     * com.x.service.di.module.ServiceModule.
     */
    public AppComponent2 build() {
      if (mvpModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (serviceModule == null) {
        throw new IllegalStateException(
            ServiceModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent(this);
    }

    /**
     * Only rejects null; the argument is not kept, so build still requires appModule and
     * serviceModule.
     */
    @Deprecated
    public AppComponentBuilder applicationHolder(ApplicationHolder appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponentBuilder appModule(AppModule mvpModule) {
      this.mvpModule = Preconditions.checkNotNull(mvpModule);
      return this;
    }

    public AppComponentBuilder serviceModule(
        ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
