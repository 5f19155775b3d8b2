/*
 * Rewrites outgoing API requests before OkHttp sends them. First it may move them to the host
 * named by the "api_url" Remote Config value. Then any request whose URL contains "/apiv4" becomes
 * a form POST carrying a checksum and the Base64-encoded URL. Failed requests that carry an
 * API-Method header are reported as analytics events.
 */
package com.valmeria.mr.api;

import android.text.TextUtils;
import android.util.Base64;

import com.valmeria.mr.util.GoogleAnalyticsHelper;
import com.valmeria.mr.util.Utils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HostSelectionInterceptor implements Interceptor {

	private Response proceedAndReport(Interceptor.Chain chain, Request request) throws IOException {
		Response response = chain.proceed(request);
		String apiMethod = request.header("API-Method");
		if (!TextUtils.isEmpty(apiMethod)) {
			// Only non-2xx responses are reported, and the response goes back to the caller either
			// way.
			if (!response.isSuccessful()) {
				// Report error
				GoogleAnalyticsHelper.trackEvent("Reporting API Errors", apiMethod, request.url().toString());
			}
		}
		return response;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		String url = request.url().toString();

		String baseUrl = FirebaseRemoteConfig.getInstance().getString("api_url");

		// Swap the default host for the one from remote config, keeping the path
		if (!TextUtils.equals("http://api.reader.example/", baseUrl) && url.startsWith("http://api.reader.example/")) {
			HttpUrl httpUrl = HttpUrl.parse(baseUrl + url.substring(url.indexOf('/', request.url().scheme().length() + 3) + 1));

			Request.Builder builder = request.newBuilder();
			builder.url(httpUrl);

			request = builder.build();
		}

		String finalUrl = request.url().toString();
		if (finalUrl.contains("/apiv4")) {
			Request.Builder builder = request.newBuilder();
			builder.url(finalUrl);

			String key = FirebaseRemoteConfig.getInstance().getString("api_checksum_key");
			// The checksum covers the final URL, the remote key and the package id, so it changes
			// if any of the three changes. The URL is sent again, Base64-encoded, in "data".
			String checksum = finalUrl + key + "com.aon.manga.global";
			FormBody requestBody = new FormBody.Builder()
					.add("checksum", Utils.hash(checksum))
					.add("data", Base64.encodeToString(finalUrl.getBytes(), Base64.DEFAULT))
					.build();

			// Replaces the original method with POST and sends this form body.
			builder.post(requestBody);
			builder.addHeader("Content-Type", requestBody.contentType().toString());

			request = builder.build();
		}

		return proceedAndReport(chain, request);
	}
}
