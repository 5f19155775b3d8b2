/*
 * Implements AppComponent; App creates it once with the application context. It holds one
 * PageRepository and one SourceRepository for as long as it lives. The ApiService is built on
 * first use, so every injected job gets the same service.
 */
package com.valmeria.mr.di.component;

import android.content.Context;

import com.valmeria.mr.api.ApiModule;
import com.valmeria.mr.api.ApiModule_ApiServiceFactory;
import com.valmeria.mr.api.ApiService;
import com.valmeria.mr.api.HostSelectionInterceptor;
import com.valmeria.mr.job.PrefetchMangaPagesJob;
import com.valmeria.mr.job.PrefetchMangaPagesJob_MembersInjector;
import com.valmeria.mr.repository.PageRepository;
import com.valmeria.mr.repository.SourceRepository;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {

  /**
   * DoubleCheck memoizes the factory, so the ApiModule call runs once even when jobs are injected
   * from several threads.
   */
  private final Provider<ApiService> apiServiceProvider =
      DoubleCheck.provider(ApiModule_ApiServiceFactory.create(new ApiModule(), HostSelectionInterceptor::new));
  private final PageRepository pageRepository;
  private final SourceRepository sourceRepository = new SourceRepository();

  private DaggerAppComponent(Context context) {
    // This opens no database yet; SQLiteOpenHelper waits for the first read or write.
    this.pageRepository = new PageRepository(context);
  }

  public static AppComponent create(Context context) {
    return new DaggerAppComponent(context);
  }

  @Override
  public void inject(PrefetchMangaPagesJob job) {
    // Each job gets the memoized service and the shared repository; nothing new is created per
    // job.
    PrefetchMangaPagesJob_MembersInjector.injectApiService(job, apiServiceProvider.get());
    PrefetchMangaPagesJob_MembersInjector.injectPageRepository(job, pageRepository);
  }

  @Override
  public SourceRepository sourceRepository() {
    return sourceRepository;
  }
}
