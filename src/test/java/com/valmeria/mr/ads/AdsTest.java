/*
 * Robolectric tests of the ad configs and the ad placeholder view. Each test feeds remote-config
 * JSON through the RemoteConfig rule. AdConfigs and FbAdConfigs are read under one key of that
 * JSON. The placeHolder helper builds an AdPlaceHolder for key ph, clicks it and returns its view,
 * so a test can check both the layout and the activity the click started.
 */
package com.valmeria.mr.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.aon.manga.global.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valmeria.mr.RemoteConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Rule
	public RemoteConfig config = new RemoteConfig();

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void adConfigFitsDevice() throws Exception {
		// On a normal screen "values" applies, so loadFrequency 2 is expected; after the sw600dp
		// qualifier, "values_large" gives 9.
		config.set("{ad: {values: {loadFrequency: 2}, values_large: {loadFrequency: 9}}}");
		assertEquals(2, AdConfigs.create("ad").getConfig(app).loadFrequency);
		// A key that is missing from the JSON still yields a config, with cacheSize 0.
		assertEquals(0, AdConfigs.create("unset").getConfig(app).cacheSize);
		RuntimeEnvironment.setQualifiers("+sw600dp");
		assertEquals(9, AdConfigs.create("ad").getConfig(app).loadFrequency);
	}

	@Test
	public void fbAdConfigParsesOrFallsBack() throws Exception {
		// '[x' does not parse as a config, so "bad" must equal the fallback that a missing key
		// gives.
		config.set("{fb: {enabled: true, text: 'go', retryCount: 1, cacheDuration: 5, requestTimeout: 6}, bad: '[x'}");
		// expected starts as the fallback and is changed field by field; the assertions need
		// FbAdConfig to compare by value.
		FbAdConfigs.FbAdConfig expected = FbAdConfigs.create("unset");
		assertEquals(expected, FbAdConfigs.create("bad"));
		expected.enabled = true;
		expected.text = "go";
		expected.retryCount = 1;
		expected.cacheDuration = 5;
		// With requestTimeout still at its fallback value the two configs differ, which shows that
		// requestTimeout takes part in equals.
		assertNotEquals(expected, FbAdConfigs.create("fb"));
		expected.requestTimeout = 6;
		assertEquals(expected, FbAdConfigs.create("fb"));
	}

	private View placeHolder(String json) throws Exception {
		config.set("{ph: " + json + "}");
		// The placeholder is 300 by 200 and uses the ad_placeholder layout; performClick starts an
		// activity that the tests read from the shadow application.
		View view = new AdPlaceHolder.Builder(app, R.layout.ad_placeholder, 300, 200).withConfigKey("ph").build().getView();
		view.performClick();
		return view;
	}

	@Test
	public void placeHolderShowsRemoteAd() throws Exception {
		// Every field is set, so the click opens targetUrl, and both image views get a controller.
		View view = placeHolder("{containerColor: '#112233', iconUrl: 'http://i/', title: 'T', body: 'B', ctaText: 'Go',"
				+ " targetUrl: 'http://t/', imageColor: '#445566', imageUrl: 'http://m/'}");
		assertEquals("http://t/", shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals(300, view.getLayoutParams().width);
		assertEquals(0xff112233, ((ColorDrawable) view.findViewById(R.id.containerForm).getBackground()).getColor());
		assertEquals(0xff445566, ((ColorDrawable) view.findViewById(R.id.imageForm).getBackground()).getColor());
		// VISIBLE is 0 and GONE and INVISIBLE are positive, so the sum equals VISIBLE only when
		// both views are visible.
		assertEquals(View.VISIBLE, view.findViewById(R.id.iconForm).getVisibility() + view.findViewById(R.id.reviewUs).getVisibility());
		assertTrue(((SimpleDraweeView) view.findViewById(R.id.icon)).hasController() && ((SimpleDraweeView) view.findViewById(R.id.image)).hasController());
		String texts = "";
		// Joining title, body and CTA text gives "TBGo" only when each text lands in its own view.
		for (int id : new int[]{R.id.title, R.id.text, R.id.ctaText}) {
			texts += ((TextView) view.findViewById(id)).getText();
		}
		assertEquals("TBGo", texts);
	}

	@Test
	public void placeHolderWithoutCtaOpensStore() throws Exception {
		// With only a title, the reviewUs view is hidden and the click opens the app's store page.
		View view = placeHolder("{title: 'T'}");
		assertEquals(View.GONE, view.findViewById(R.id.reviewUs).getVisibility());
		assertEquals("market://details?id=com.aon.manga.global", shadowOf(app).getNextStartedActivity().getDataString());
	}

}
