// Stand-in for the logger of the maker's core library, which is not served here.
package vn.dream.core.util;

import android.util.Log;

public class Logger {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

}
