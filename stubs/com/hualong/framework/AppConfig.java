// Stand-in for the app's framework library (not served): the debug flag and the app's data folder.
package com.hualong.framework;

import java.io.File;

public class AppConfig {
	private static boolean debug;
	private static String dataDirName = "data";

	public static void setDebug(boolean debug) {
		AppConfig.debug = debug;
	}

	public static void setDataDirName(String name) {
		dataDirName = name;
	}

	/** The data folder under the application's files folder. */
	public static String getDataDir() {
		return new File(BaseApplication.getInstance().getFilesDir(), dataDirName).getPath();
	}
}
