/*
 * Base class for queue jobs. App's injector calls inject before the queue uses a job; it does
 * nothing here, for jobs that need nothing. shouldRetry treats only IOExceptions as retryable.
 */
package com.valmeria.mr.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.valmeria.mr.di.component.AppComponent;

import java.io.IOException;

public abstract class BaseJob extends Job {

	protected BaseJob(Params params) {
		super(params);
	}

	public void inject(AppComponent injector) {
	}

	protected boolean shouldRetry(Throwable throwable) {
		return throwable instanceof IOException;
	}

}
