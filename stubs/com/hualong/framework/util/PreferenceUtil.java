// Stand-in for the app's framework library (not served): the older name of PreferenceUtils.
package com.hualong.framework.util;

public class PreferenceUtil extends PreferenceUtils {
}
