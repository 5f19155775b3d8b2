/*
 * A Dagger factory that supplies ApiService by calling ApiModule.apiService with an interceptor
 * taken from its provider.
 */
package com.valmeria.mr.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ApiServiceFactory implements Factory<ApiService> {

  private final ApiModule module;
  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  public ApiModule_ApiServiceFactory(
      ApiModule module, Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.module = module;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  public static ApiModule_ApiServiceFactory create(
      ApiModule module, Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new ApiModule_ApiServiceFactory(module, hostSelectionInterceptorProvider);
  }

  /**
   * For callers that already hold a module and an interceptor. Like get(), it turns a null result
   * into a NullPointerException carrying the given message.
   */
  public static ApiService proxyApiService(ApiModule instance,
      HostSelectionInterceptor hostSelectionInterceptor) {
    return Preconditions.checkNotNull(instance.apiService(hostSelectionInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiService get() {
    // The provider is asked again on each call, and apiService builds a new client and service
    // every time, so nothing is cached here.
    return Preconditions.checkNotNull(module.apiService(hostSelectionInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
