/*
 * JUnit rule for one test: set writes the JSON to target/remote.json and points the remote.config
 * property at that file, which FirebaseRemoteConfig.getString reads on every call. after clears
 * the property, so the next test sees empty values.
 */
package com.valmeria.mr;

import org.junit.rules.ExternalResource;

import java.nio.file.Files;
import java.nio.file.Path;

// Gives the remote-config stand-in a JSON file for one test
public class RemoteConfig extends ExternalResource {

	public void set(String json) throws Exception {
		System.setProperty("remote.config", Files.writeString(Path.of("target/remote.json"), json).toString());
	}

	@Override
	protected void after() {
		System.clearProperty("remote.config");
	}

}
