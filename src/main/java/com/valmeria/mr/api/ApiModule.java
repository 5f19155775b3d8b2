/*
 * Builds the Retrofit ApiService on an OkHttp client with a 30 s connect timeout, a 30 s write
 * timeout, a 60 s read timeout and Gson conversion.
 */
package com.valmeria.mr.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiModule {

	public ApiService apiService(HostSelectionInterceptor hostSelectionInterceptor) {
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.readTimeout(60000L, TimeUnit.MILLISECONDS)
				.writeTimeout(30000L, TimeUnit.MILLISECONDS)
				.connectTimeout(30000L, TimeUnit.MILLISECONDS)
				.addInterceptor(hostSelectionInterceptor)
				.build();

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("http://api.reader.example/");
		retrofitBuilder.client(okHttpClient);
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
		Retrofit retrofit = retrofitBuilder.build();

		return retrofit.create(ApiService.class);
	}

}
