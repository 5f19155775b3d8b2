/*
 * Static wrapper over Firebase Analytics that packs a category, an action and a label into one
 * track_event. init must run first, as App.onCreate does; calling trackEvent earlier throws
 * NullPointerException.
 */
package com.valmeria.mr.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleAnalyticsHelper {

	private static FirebaseAnalytics analytics;

	public static void init(Context context) {
		analytics = FirebaseAnalytics.getInstance(context);
	}

	public static void trackEvent(String category, String action, String label) {
		Bundle params = new Bundle();
		params.putString("category", category);
		params.putString("action", action);
		params.putString("label", label);
		analytics.logEvent("track_event", params);
	}

}
