// Stand-in for the app's framework library (not served): the older name of HttpUtils.
package com.hualong.framework.net;

public class HttpUtil extends HttpUtils {
	public static String get(String url) {
		return getContent(url);
	}
}
