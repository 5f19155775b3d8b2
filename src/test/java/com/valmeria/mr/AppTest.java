/*
 * Checks that App.onCreate, which Robolectric runs for the test application, leaves the component,
 * Fresco and the job queue ready to use. The test reads each of them back through the App getters.
 */
package com.valmeria.mr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void startsComponentFrescoAndJobQueue() {
		App app = (App) RuntimeEnvironment.getApplication();
		assertNotNull(app.getComponent().sourceRepository());
		assertTrue(Fresco.hasBeenInitialized());
		assertNotNull(app.getJobManager());
	}

}
