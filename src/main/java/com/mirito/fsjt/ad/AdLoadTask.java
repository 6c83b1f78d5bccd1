/*
 * Loads ad data for one ad id off the UI thread and hands it to an AdLoadListener. In preload mode
 * it reads a local cache file and throws away files older than five days. In realtime mode it
 * fetches the data over the network. It tags every item with the ad id. onPreExecute hides the
 * container and notifies onLoadStart. deliverResult starts an AdPreloadTask to refresh the cache
 * for the next load, notifies onLoadFinished, and shows the container only for a non-null result.
 */
package com.mirito.fsjt.ad;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import com.hualong.framework.log.Logger;
import com.hualong.framework.util.FileUtil;
import com.hualong.framework.util.StringUtil;
import com.mirito.fsjt.util.RequestUrlBuilder;
import com.mirito.fsjt.xml.XmlParser;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 广告数据加载任务
 */
public class AdLoadTask extends AsyncTask<Void, Void, AdInfo> {

	private final String tag = getClass().getSimpleName();

	private View container;
	private String adId;

	// 广告加载完成后启动预加载任务
	AdPreloadTask preloadTask = null;

	AdLoadListener listener;

	// 广告加载方式
	private LoadMode mode = LoadMode.MODE_PRELOAD;

	public AdLoadTask(ViewGroup container, String adId) {
		this.container = container;
		this.adId = adId;
	}

	/**
	 * Undoes hide(): clears the negative top padding and makes the container visible again.
	 */
	private void show() {
		container.setPadding(0, 0, 0, 0);
		container.setVisibility(View.VISIBLE);
	}

	private void hide() {
		// Negative top padding equal to the current height pushes the content out of view, in
		// addition to setting it GONE.
		container.setPadding(0, container.getHeight() * -1, 0, 0);
		container.setVisibility(View.GONE);
	}

	@Override
	protected AdInfo doInBackground(Void... params) {
		AdInfo adInfo = null;

		try {
			// Preload mode shows whatever was cached earlier. The fresh data fetched afterwards
			// only takes effect on a later load.
			if (mode == LoadMode.MODE_PRELOAD) {
				// 预缓存方式
				// 缓存文件路径：广告缓存目录 + 广告Id
				File file = new File(AdPaths.adDir + adId);
				if (file != null && file.exists() && file.isFile()) {
					// The age is in milliseconds. 432,000,000 is 5 × 86,400,000, so a file last
					// modified six days ago is deleted before the read below.
					long timeinfile = file.lastModified();
					long timenow = Calendar.getInstance().getTimeInMillis();

					// 文件时间与当前时间，超出5天时间， 删除本地缓存
					if ((timenow - timeinfile) > 432000000) {
						file.delete();
					}
				}

				// The read comes after the expiry check, so an expired file is removed before its
				// content can be used.
				String cache = FileUtil.read(AdPaths.adDir, adId);

				if (cache != null) {
					// Cached text is turned into an XML source for the same parser the realtime
					// path uses.
					adInfo = XmlParser.parseAdsFromUrl(StringUtil.toXmlSource(cache));
				}
			} else {
				// 实时拉取方式
				String url = RequestUrlBuilder.buildUrl18999(AdRequest.buildRequestUrl(adId));
				adInfo = XmlParser.parseAdsFromUrl(url);
			}

			// Each item is tagged with the ad id it was loaded for.
			if (adInfo != null && adInfo.getAds() != null) {
				// 设置AdId
				for (AdItem item : (List<AdItem>) adInfo.getAds()) {
					item.setId(adId);
				}
			}
		} catch (Exception e) {
			// On any failure adInfo stays at its last value, usually null, and onPostExecute still
			// delivers it.
			Logger.error(tag, e.getMessage(), e);
		}

		return adInfo;
	}

	@Override
	protected void onPostExecute(AdInfo result) {
		deliverResult(result);
	}

	protected void deliverResult(AdInfo result) {
		// The order matters: the old preload is cancelled, the new preload starts, the listener is
		// notified, and only then is the container shown.
		super.onPostExecute(result);
		// Cancelling the previous preload first means at most one refresh from this task is
		// running.
		if (preloadTask != null) {
			preloadTask.cancel(true);
		}

		if (mode == LoadMode.MODE_PRELOAD) {
			preloadTask = new AdPreloadTask(adId);
			preloadTask.execute();
		}

		if (listener != null) {
			listener.onLoadFinished(result);
		}

		// 显示广告页面
		if (result != null) {
			// A null result leaves the container hidden from onPreExecute.
			show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Hiding happens before onLoadStart, so the listener starts from a collapsed container.
		hide();

		if (listener != null) {
			listener.onLoadStart();
		}
	}

	/**
	 * 设置广告加载的方式，默认为 MODE_PRELOAD - 预缓存方式。
	 * 
	 * @param mode
	 *            - 加载方式
	 *            {@link com.mirito.fsjt.ad.LoadMode#MODE_PRELOAD}
	 *            {@link com.mirito.fsjt.ad.LoadMode#MODE_REALTIME}
	 */
	public void setMode(LoadMode mode) {
		this.mode = mode;
	}

	public void setListener(AdLoadListener listener) {
		this.listener = listener;
	}
}
