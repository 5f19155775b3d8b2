/*
 * Parses a Remote Config JSON entry into an FbAdConfig that holds an on/off flag, text, a retry
 * count and two durations. It falls back to the defaults when the value is empty, malformed or
 * missing.
 */
package com.valmeria.mr.ads;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

public class FbAdConfigs {

	public static class FbAdConfig {
		public boolean enabled = false;
		public String text = "";
		public int retryCount = 3;
		/**
		 * Both durations default to 60 * 1000 = 60000, and values in the JSON replace them.
		 */
		public long cacheDuration = 60 * 1000;
		public long requestTimeout = 60 * 1000;

		@Override
		public boolean equals(Object obj) {
			if (!(obj instanceof FbAdConfig)) {
				return false;
			}

			FbAdConfig config = (FbAdConfig) obj;
			// Equality compares all five fields, so two loads of the same JSON are equal.
			return enabled == config.enabled &&
					TextUtils.equals(text, config.text) &&
					retryCount == config.retryCount &&
					cacheDuration == config.cacheDuration &&
					requestTimeout == config.requestTimeout;
		}
	}

	public static FbAdConfig create(String remoteKey) {
		try {
			String values = FirebaseRemoteConfig.getInstance().getString(remoteKey);
			FbAdConfig config = new Gson().fromJson(values, FbAdConfig.class);
			return config != null ? config : new FbAdConfig();
		} catch (Exception ex) {
			return new FbAdConfig();
		}
	}
}
