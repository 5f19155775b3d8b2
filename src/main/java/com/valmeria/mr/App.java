/*
 * Sets up the process-wide services once, when the app starts: the dependency component, the
 * analytics helper, Fresco's image pipeline and the job queue. Fresco loads images through an
 * OkHttp client that carries ImagePipelineInterceptor. The component must exist before the
 * JobManager is built, because the queue's injector hands that component to every job it takes.
 * Other code then reaches these single instances through getComponent and getJobManager.
 */
package com.valmeria.mr;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.valmeria.mr.api.ImagePipelineInterceptor;
import com.valmeria.mr.di.component.AppComponent;
import com.valmeria.mr.di.component.DaggerAppComponent;
import com.valmeria.mr.job.BaseJob;
import com.valmeria.mr.util.GoogleAnalyticsHelper;

import okhttp3.OkHttpClient;

public class App extends Application {

	private AppComponent component;

	private JobManager jobManager;

	@Override
	public void onCreate() {
		super.onCreate();
		component = DaggerAppComponent.create(this);
		GoogleAnalyticsHelper.init(this);

		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.addInterceptor(new ImagePipelineInterceptor(this))
				.build();
		Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, okHttpClient)
				.setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
				.experiment().setNativeCodeDisabled(true)
				.build());

		jobManager = new JobManager(new Configuration.Builder(this)
				.injector(job -> ((BaseJob) job).inject(component))
				.build());
	}

	public AppComponent getComponent() {
		return component;
	}

	public JobManager getJobManager() {
		return jobManager;
	}

}
