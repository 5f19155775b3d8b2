/*
 * Runs PrefetchMangaPagesJob through App's real job queue against a MockWebServer set as api_url.
 * A latch waits until the queue reports the job done, and the test then checks that the chapter is
 * cached. The cases are skipping a chapter that is already stored and retrying after an HTTP
 * error.
 */
package com.valmeria.mr.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.valmeria.mr.App;
import com.valmeria.mr.RemoteConfig;
import com.valmeria.mr.repository.PageRepository;
import com.valmeria.mr.vo.Pages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PrefetchMangaPagesJobTest {

	@Rule
	public RemoteConfig config = new RemoteConfig();

	@Rule
	public MockWebServer server = new MockWebServer();

	private final App app = (App) RuntimeEnvironment.getApplication();

	/**
	 * A second helper on the same pages.db file, so it sees the rows the job writes.
	 */
	private final PageRepository pages = new PageRepository(app);

	private void run(int mangaId) throws Exception {
		config.set("{api_url: '" + server.url("/") + "'}");
		CountDownLatch done = new CountDownLatch(1);
		app.getJobManager().addCallback(new JobManagerCallbackAdapter() {
			@Override
			public void onDone(Job job) {
				done.countDown();
			}
		});
		// addJobInBackground returns at once, so the latch does the waiting; chapter name "c"
		// matches the hasPages check below.
		app.getJobManager().addJobInBackground(new PrefetchMangaPagesJob(mangaId, "c", "http://c/", "g"));
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertTrue(pages.hasPages(mangaId, "c"));
	}

	@Test
	public void skipsStoredPages() throws Exception {
		Pages stored = new Pages();
		stored.setMangaId(2);
		stored.setChapterName("c");
		// A row with only the id and name set already makes hasPages true, so the job must finish
		// without sending any request.
		pages.savePages(stored);
		run(2);
		assertEquals(0, server.getRequestCount());
	}

	@Test
	public void fetchesPagesRetryingHttpErrorWithBackOff() throws Exception {
		// The 503 fails the first attempt and the empty array lets the second succeed; the
		// elapsed-time check requires at least one second of back-off between them.
		server.enqueue(new MockResponse().setResponseCode(503));
		server.enqueue(new MockResponse().setBody("[]"));
		long start = System.currentTimeMillis();
		run(3);
		assertTrue(System.currentTimeMillis() - start >= 1000);
		// A RuntimeException is not an IOException, so shouldRetry is false and run 1 of 3 is
		// answered with CANCEL.
		assertEquals(RetryConstraint.CANCEL, new PrefetchMangaPagesJob(4, "c", "u", "g").shouldReRunOnThrowable(new RuntimeException(), 1, 3));
	}

}
