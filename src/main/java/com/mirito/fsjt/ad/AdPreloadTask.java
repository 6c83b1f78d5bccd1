/*
 * Refreshes the cached ad data for one ad id and prefetches its images. In the background it
 * fetches the raw ad response and writes it to the cache file, or deletes the file when the
 * response is empty. On the UI thread it parses the same text and starts an image download for
 * each item.
 */
package com.mirito.fsjt.ad;

import android.os.AsyncTask;

import com.hualong.framework.image.ImageLoader;
import com.hualong.framework.log.Logger;
import com.hualong.framework.util.FileUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.util.RequestUrlBuilder;
import com.mirito.fsjt.xml.XmlParser;

/**
 * 广告预加载任务
 */
public class AdPreloadTask extends AsyncTask<String, Void, String> {

	final String tag = getClass().getSimpleName();

	private String adId;

	public AdPreloadTask(String adId) {
		this.adId = adId;
	}

	@Override
	protected String doInBackground(String... params) {
		String cache = null;
		// With no network the existing cache is left untouched and onPostExecute receives null.
		if (!MyApplication.getInstance().isNetworkAvailable()) {
			return cache; // 网络不通，直接返回
		}

		cache = AdRequest.requestAdData(adId);

		// A non-empty response replaces the cache file. A null or empty one deletes it, so
		// AdLoadTask will find nothing next time.
		if (StringUtil.isNotEmpty(cache)) {
			// 缓存下来
			FileUtil.write(cache, AdPaths.adDir, adId);
		} else {

			// 删除可能存在的本地缓存
			String filename = AdPaths.adDir + adId;
			FileUtil.delete(filename);

		}
		return cache;
	}

	@Override
	protected void onPostExecute(String data) {
		super.onPostExecute(data);
		try {
			// Parsing repeats the AdLoadTask preload path on the text just written.
			if (!StringUtil.isEmpty(data)) {
				AdInfo ads = XmlParser.parseAdsFromUrl(StringUtil.toXmlSource(data));
				if (ads != null && ads.getAds() != null && ads.getAds().size() != 0) {
					for (int i = 0; i < ads.getAds().size(); i++) {
						// 缓存图片广告
						String image = ((AdItem) ads.getAds().get(i)).getImageUrl();
						// Same URL building as AdView, so each prefetched image is requested the
						// same way the slide will load it.
						String imageUrl = RequestUrlBuilder.buildUrl18999(image);
						ImageLoader.load(image, imageUrl, new DownloadListener(this));
					}
				}
			}
		} catch (Exception e) {
			Logger.error(tag, e.getMessage(), e);
		}
	}
}
