/*
 * Builds ad ids and ad request queries, and fetches raw ad data over HTTP. requestAdData passes
 * the relative query from buildRequestUrl through RequestUrlBuilder.buildUrl18999, then makes a
 * GET request.
 */
package com.mirito.fsjt.ad;

import android.content.Context;

import com.hualong.framework.net.HttpUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;
import com.mirito.fsjt.util.RequestUrlBuilder;

/**
 * 广告请求
 */
public class AdRequest {

	/**
	 * 在广告Id前加上固定前缀，创建完整的广告Id
	 */
	public static String createAdId(String adid) {
		// Example: "100" becomes "1081000100".
		adid = "1081000" + adid;

		return adid;
	}

	/**
	 * 构建广告请求Url链接
	 */
	public static String buildRequestUrl(String adid) {
		Context context = MyApplication.getInstance();

		int height;
		// Ids ending in "100", such as "1081000100", ask for full screen height. All others ask
		// for the ad_height dimension, truncated to int.
		if (adid != null && adid.endsWith("100")) {
			height = context.getResources().getDisplayMetrics().heightPixels;
		} else {
			height = (int) context.getResources().getDimension(R.dimen.ad_height);
		}

		// city starts empty, so the fixed default city name is always what is sent.
		String city = "";
		if (StringUtil.isEmpty(city)) {
			city = "佛山市"; // 默认为‘佛山市’
		}

		// Example: id 1081000100 on a 720×1280 screen gives
		// getAdInfo?id=1081000100&device=102&advertisementX=720&advertisementY=1280&city=<default
		// city>.
		String url = String
		.format(
				"getAdInfo?id=%s&device=102&advertisementX=%d&advertisementY=%d&city=%s",
				adid, context.getResources().getDisplayMetrics().widthPixels, height, city);

		return url;
	}

	/**
	 * 请求广告数据
	 */
	public static String requestAdData(String id) {
		return HttpUtil.get(RequestUrlBuilder.buildUrl18999(buildRequestUrl(id)));
	}

}
