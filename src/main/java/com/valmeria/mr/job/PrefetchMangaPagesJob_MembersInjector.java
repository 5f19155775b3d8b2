/*
 * Writes the two dependencies straight into the job's fields, so those fields must be visible
 * within the package. DaggerAppComponent.inject calls both methods; a job that was never injected
 * keeps them null.
 */
package com.valmeria.mr.job;

import com.valmeria.mr.api.ApiService;
import com.valmeria.mr.repository.PageRepository;

public final class PrefetchMangaPagesJob_MembersInjector {

  public static void injectApiService(PrefetchMangaPagesJob instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPageRepository(PrefetchMangaPagesJob instance, PageRepository pageRepository) {
    instance.pageRepository = pageRepository;
  }
}
