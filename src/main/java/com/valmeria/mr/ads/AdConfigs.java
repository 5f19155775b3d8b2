/*
 * Reads a JSON value from Firebase Remote Config into two sets of ad settings, one for large
 * devices and one for others. create never returns null, and getConfig picks a set from a resource
 * flag.
 */
package com.valmeria.mr.ads;

import android.content.Context;

import com.aon.manga.global.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

public class AdConfigs {

	public static class AdConfigValues {
		public int loadFrequency = 5;
		public int retryLimit = 7;
		public int cacheSize = 3;
	}

	public AdConfigValues values_large;

	public AdConfigValues values;

	public static AdConfigs create(String remoteKey) {
		try {
			String values = FirebaseRemoteConfig.getInstance().getString(remoteKey);
			AdConfigs configs = new Gson().fromJson(values, AdConfigs.class);
			// Gson gives null for an empty string, so a missing key yields an AdConfigs whose two
			// value sets are both null.
			return configs != null ? configs : new AdConfigs();
		} catch (Exception ex) {
			return new AdConfigs();
		}
	}

	public AdConfigValues getConfig(Context context) {
		boolean isLargeDevice = context.getResources().getInteger(R.integer.is_large_device) == 1;
		AdConfigValues configValues = isLargeDevice ? values_large : values;
		// A missing set comes back as all zeros, not the 5/7/3 field defaults, which apply only to
		// keys left out of a JSON set.
		if (configValues == null) {
			configValues = new AdConfigValues();
			configValues.loadFrequency = 0;
			configValues.retryLimit = 0;
			configValues.cacheSize = 0;
		}
		return configValues;
	}

}
