// Stand-in for Firebase Remote Config, which is not served here: each value is read from the JSON
// file that the system property "remote.config" names; "" when unset, as the real one answers.
package com.google.firebase.remoteconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FirebaseRemoteConfig {

	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	public String getString(String key) {
		String path = System.getProperty("remote.config");
		if (path == null) {
			return "";
		}
		// Rereads the file on every call, so no fetch or activate step is needed, unlike Firebase.
		try (Reader reader = new FileReader(path)) {
			JsonElement value = new JsonParser().parse(reader).getAsJsonObject().get(key);
			return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
		} catch (IOException ex) {
			return "";
		}
	}

}
