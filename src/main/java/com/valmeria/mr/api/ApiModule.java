package com.valmeria.mr.api;

import b.a.a.a_2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class ApiModule {

	public ApiService apiService(HostSelectionInterceptor hostSelectionInterceptor) {
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.b(60000L, TimeUnit.MILLISECONDS)
				.c(30000L, TimeUnit.MILLISECONDS)
				.a(30000L, TimeUnit.MILLISECONDS)
				.a(hostSelectionInterceptor)
				.build();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("http://api.reader.example/");
		retrofitBuilder.client(okHttpClient);
		retrofitBuilder.a(a_2.a());
		Retrofit retrofit = retrofitBuilder.build();

		return retrofit.create(ApiService.class);
	}

}
