/*
 * Static helpers: one wraps a URI as a Fresco image request, the other returns the MD5 digest of a
 * string as hex.
 */
package com.valmeria.mr.util;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

	public static ImageRequest buildImageRequest(Uri uri) {
		return ImageRequest.fromUri(uri);
	}

	public static String hash(String value) {
		try {
			// Signum 1 makes BigInteger read the 16 digest bytes as unsigned, and %032x pads with
			// leading zeros, so the result always has 32 hex digits. getBytes uses the platform
			// charset.
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(value.getBytes())));
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}

}
