// Stand-in for the app's framework library (not served): small UTF-8 text files.
package com.hualong.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
	/** Returns null when the file is missing or unreadable. */
	public static String read(String dir, String name) {
		File file = new File(dir, name);
		if (!file.isFile()) {
			return null;
		}
		try (InputStream in = new FileInputStream(file)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean write(String content, String dir, String name) {
		new File(dir).mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, name))) {
			out.write(content.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean delete(String path) {
		return new File(path).delete();
	}
}
