/*
 * Lets image requests carry headers specific to each source. The image URL is tagged with a
 * "mangasid" token and a source id, and this interceptor strips the tag and attaches that source's
 * stored headers.
 */
package com.valmeria.mr.api;

import com.valmeria.mr.App;
import com.valmeria.mr.vo.Source;
import com.google.gson.internal.LinkedTreeMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ImagePipelineInterceptor implements Interceptor {

	private static final String TAG = "Interceptor";

	private App mApp;

	public ImagePipelineInterceptor(App app) {
		mApp = app;
	}

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		String url = request.url().toString();
		// The source id is appended to the image url after a "mangasid" token
		int indexOfToken = url.indexOf("mangasid");
		// A URL without the token, or with the token at index 0, passes through unchanged.
		if (indexOfToken > 0) {
			// Skips the token and one separator character. For example, ".../p1.jpg?mangasid=12"
			// gives sourceId 12, and imageUrl below becomes ".../p1.jpg" because the character
			// before the token is also dropped. A suffix that is not a number makes parseInt
			// throw.
			String mangaSid = url.substring(indexOfToken + "mangasid".length() + 1);
			int sourceId = Integer.parseInt(mangaSid);
			Source source = mApp.getComponent().sourceRepository().getSource(sourceId);
			// An unknown source, or a source without headers, sends the tagged URL unchanged.
			if (source != null) {
				LinkedTreeMap<String, Object> headers = source.getHeaders();
				if (headers != null) {
					String imageUrl = url.substring(0, indexOfToken - 1);
					HttpUrl httpUrl = HttpUrl.parse(imageUrl);

					Request.Builder builder = request.newBuilder();
					builder.url(httpUrl);

					for (Map.Entry<String, Object> entry : headers.entrySet()) {
						String key = entry.getKey();
						// Header values must be Strings. builder.header replaces any existing
						// value with the same name.
						String value = (String) entry.getValue();
						builder.header(key, value);
					}

					request = builder.build();
				}
			}
		}

		return chain.proceed(request);
	}
}
