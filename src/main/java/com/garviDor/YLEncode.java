/*
 * Binds composeUri to the native "YLEncode" library, loaded once at class initialization.
 */
package com.garviDor;

public class YLEncode {
	public static native String composeUri(String uriString, String aKey, String kValue);

	static {
		System.loadLibrary("YLEncode");
	}
}
