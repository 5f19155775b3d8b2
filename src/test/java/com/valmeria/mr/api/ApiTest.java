/*
 * Robolectric tests of the API stack against a MockWebServer that remote config names as api_url,
 * along with checksum key k and source 7 with a Referer header. They check three things: getPages
 * reaches that host with a signed body; HostSelectionInterceptor reports only failed API-method
 * calls to analytics; and Fresco image requests get the matching source's headers.
 */
package com.valmeria.mr.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.valmeria.mr.RemoteConfig;
import com.valmeria.mr.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

	@Rule
	public RemoteConfig config = new RemoteConfig();

	@Rule
	public MockWebServer server = new MockWebServer();

	/**
	 * Built straight from the module factory without DoubleCheck, so each test instance has its
	 * own service.
	 */
	private final ApiService apiService = ApiModule_ApiServiceFactory.create(new ApiModule(), HostSelectionInterceptor::new).get();

	@Before
	public void setUp() throws Exception {
		config.set("{api_url: '" + server.url("/") + "', api_checksum_key: 'k', sources: [{id: 7, headers: {Referer: 'r'}}]}");
	}

	private String call(String url, int code) throws Exception {
		server.enqueue(new MockResponse().setResponseCode(code));
		// The client has only the interceptor, so the recorded request line shows exactly what the
		// interceptor sent on.
		new OkHttpClient.Builder().addInterceptor(new HostSelectionInterceptor()).build().newCall(new Request.Builder().url(url).build()).execute();
		return server.takeRequest().getRequestLine();
	}

	@Test
	public void getPagesPostsSignedRequestToConfiguredHost() throws Exception {
		server.enqueue(new MockResponse().setBody("pages"));
		assertEquals("pages", apiService.getPages("http://c/1").execute().body().string());
		RecordedRequest request = server.takeRequest();
		// The signed text is the full rewritten URL, with the chapter URL percent-encoded.
		// checksum is the MD5 of that URL, the key k and the package name; data is the same URL in
		// Base64.
		String url = server.url("/apiv4/pages?url=http%3A%2F%2Fc%2F1").toString();
		assertEquals("checksum=" + Utils.hash(url + "kcom.aon.manga.global") + "&data=" + Base64.encodeToString(url.getBytes(), Base64.DEFAULT),
				URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
	}

	@Test
	public void leavesOtherRequestsAndReportsOnlyFailedApiMethodResponses() throws Exception {
		// A request to another host still arrives at the mock server, keeping GET, path and query
		// unchanged.
		assertEquals("GET /a?q=1 HTTP/1.1", call("http://api.reader.example/a?q=1", 200));
		// A 500 without the API-Method header must not be reported.
		assertEquals("GET /c HTTP/1.1", call(server.url("/c").toString(), 500));
		server.enqueue(new MockResponse());
		server.enqueue(new MockResponse().setResponseCode(500));
		// y gets the 200 and x gets the 500, so exactly one analytics log is expected, and it
		// carries action=getPages.
		apiService.getPages("y").execute();
		apiService.getPages("x").execute();
		assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").size());
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("action=getPages"));
	}

	@Test
	public void imageRequestGetsSourceHeaders() throws Exception {
		// Only mangasid=7 matches a source. That request loses its query and gains Referer r; the
		// others keep their path and send no Referer, so null is appended to both sides.
		for (String path : new String[]{"/i?mangasid=7", "/j", "/k?mangasid=8"}) {
			server.enqueue(new MockResponse());
			Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(server.url(path).toString()), null);
			// Fresco fetches on its own threads, so the test waits for the request with a timeout.
			RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
			assertEquals(path.replace("?mangasid=7", "") + (path.endsWith("7") ? "r" : null), request.getPath() + request.getHeader("Referer"));
		}
	}

}
