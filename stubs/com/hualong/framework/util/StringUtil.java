// Stand-in for the app's framework library (not served): StringUtils plus XML text as a source.
package com.hualong.framework.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StringUtil extends StringUtils {
	/** Keeps XML text in a temporary file and returns that file's URL, so it can be parsed as a URL. */
	public static String toXmlSource(String xml) throws IOException {
		File file = File.createTempFile("xml", ".xml");
		file.deleteOnExit();
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(xml.getBytes("UTF-8"));
		}
		return file.toURI().toString();
	}
}
