/*
 * A background job that downloads the page list for one chapter and stores it in PageRepository,
 * unless pages for that manga and chapter are already saved. It needs network to run and is tagged
 * with a group id, so callers can handle related jobs together. When shouldRetry accepts the
 * error, it retries with exponential backoff, up to 3 times.
 */
package com.valmeria.mr.job;

import com.valmeria.mr.api.ApiService;
import com.valmeria.mr.di.component.AppComponent;
import com.valmeria.mr.exception.NetworkException;
import com.valmeria.mr.repository.PageRepository;
import com.valmeria.mr.vo.Pages;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import okhttp3.ResponseBody;
import retrofit2.Response;
import vn.dream.core.util.Logger;

public class PrefetchMangaPagesJob extends BaseJob {

	/**
	 * Transient fields are set through inject() after the job is created or restored, and they are
	 * not persisted with the job.
	 */
	transient ApiService apiService;

	transient PageRepository pageRepository;

	private int mangaId;
	private String chapterName;
	private String chapterUrl;

	public PrefetchMangaPagesJob(int mangaId, String chapterName,
								 String chapterUrl, String groupId) {
		// The job runs at priority 3 and only while the network is available.
		super(new Params(3).addTags(groupId).requireNetwork());
		this.mangaId = mangaId;
		this.chapterName = chapterName;
		this.chapterUrl = chapterUrl;
	}

	@Override
	public void onRun() throws Throwable {
		// The check uses the manga id and chapter name, not the URL, so a repeated prefetch of a
		// saved chapter skips the network entirely.
		if (pageRepository.hasPages(mangaId, chapterName)) {
			Logger.d("PrefetchMangaPagesJob", "Pages available for " + chapterUrl);
			return;
		}

		Response<ResponseBody> response = apiService.getPages(chapterUrl).execute();
		if (!response.isSuccessful()) {
			// Throwing here hands the failure to shouldReRunOnThrowable below.
			throw new NetworkException(response.code());
		}

		Pages pages = new Pages();
		pages.setMangaId(mangaId);
		pages.setChapterName(chapterName);
		pages.setChapterImageUrl(chapterUrl);
		// The raw body is stored as-is. string() reads it fully into memory and consumes it.
		pages.setData(response.body().string());
		pageRepository.savePages(pages);

		Logger.d("PrefetchMangaPagesJob", "Finished prefetch pages for " + chapterUrl);
	}

	@Override
	protected int getRetryLimit() {
		return 3;
	}

	@Override
	protected void onCancel(int cancelReason, Throwable throwable) {
		Logger.d("PrefetchMangaPagesJob", "Canceled prefetch pages for " + chapterUrl);
	}

	@Override
	public void onAdded() {

	}

	@Override
	protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		if (shouldRetry(throwable)) {
			// The delay doubles with each run, starting from 1000 ms: about 1 s, then 2 s, then 4
			// s. Any other throwable cancels the job, which triggers onCancel.
			return RetryConstraint.createExponentialBackoff(runCount, 1000);
		}
		return RetryConstraint.CANCEL;
	}

	@Override
	public void inject(AppComponent injector) {
		super.inject(injector);
		injector.inject(this);
	}

}
