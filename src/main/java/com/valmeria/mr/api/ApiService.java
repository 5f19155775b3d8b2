/*
 * Retrofit interface with one call, a GET of apiv4/pages that passes the chapter URL as the url
 * query parameter. Its API-Method header tags the request with the call's name.
 */
package com.valmeria.mr.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ApiService {

	@Headers("API-Method: getPages")
	@GET("apiv4/pages")
	Call<ResponseBody> getPages(@Query("url") String chapterUrl);

}
