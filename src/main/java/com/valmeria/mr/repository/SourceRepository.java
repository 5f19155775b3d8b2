/*
 * Finds a source by id in the "sources" JSON array from remote config and parses the array again
 * on every call.
 */
package com.valmeria.mr.repository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.valmeria.mr.vo.Source;

public class SourceRepository {

	public Source getSource(int id) {
		Source[] sources = new Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("sources"), Source[].class);
		// Gson gives null for an empty config string, so both that case and an unknown id return
		// null.
		if (sources != null) {
			for (Source source : sources) {
				if (source.getId() == id) {
					return source;
				}
			}
		}
		return null;
	}

}
