/*
 * Serializes every call to the native YLEncode.composeUri behind one class-level lock.
 */
package com.garviDor;

public class UriComposer {
	public synchronized static String compose(String uri, String aKey, String kValue) {
		return YLEncode.composeUri(uri, aKey, kValue);
	}
}
