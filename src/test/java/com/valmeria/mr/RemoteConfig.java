package com.valmeria.mr;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

// Gives the remote-config stand-in a JSON file for one test
public class RemoteConfig extends ExternalResource {

	public void set(String json) throws IOException {
		File file = File.createTempFile("remote", ".json");
		file.deleteOnExit();
		Files.writeString(file.toPath(), json);
		System.setProperty("remote.config", file.getPath());
	}

	@Override
	protected void after() {
		System.clearProperty("remote.config");
	}

}
