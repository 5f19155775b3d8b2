/*
 * Contract of the dependency graph: it fills a prefetch job's fields and hands out the shared
 * SourceRepository.
 */
package com.valmeria.mr.di.component;

import com.valmeria.mr.job.PrefetchMangaPagesJob;
import com.valmeria.mr.repository.SourceRepository;

public interface AppComponent {

	void inject(PrefetchMangaPagesJob job);

	SourceRepository sourceRepository();

}
