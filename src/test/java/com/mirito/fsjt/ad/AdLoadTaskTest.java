/*
 * Runs AdLoadTask against the test server in both load modes and checks the parsed AdInfo and the
 * container's visibility. Realtime mode hands back the server's ads directly. Preload mode returns
 * null and hides the container on a cache miss; it relies on the preload task writing the cache so
 * that the next preload load returns the ads.
 */
package com.mirito.fsjt.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.mirito.fsjt.TestServer;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTaskTest {
	private final FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
	private AdInfo loaded;
	private boolean finished;

	/**
	 * The flag is reset before each run because both loads in one test share the same listener
	 * fields. The wait returns as soon as onLoadFinished fires, even when the data is null.
	 */
	private AdInfo load(String adId, LoadMode mode) throws Exception {
		finished = false;
		AdLoadTask task = new AdLoadTask(container, adId);
		task.setMode(mode);
		task.setListener(new AdLoadListener() {
			public void onLoadStart() {
			}

			public void onLoadFinished(AdInfo data) {
				loaded = data;
				finished = true;
			}
		});
		task.execute();
		TestServer.idleUntil(() -> finished);
		return loaded;
	}

	private static void assertServerAds(AdInfo info) {
		// These are the server's values for this ad id: interval "3", display type "loop", and two
		// banners in this order.
		assertEquals("3", info.getInterval());
		assertEquals("loop", info.getDisplayType());
		List ads = info.getAds();
		assertEquals(2, ads.size());
		assertEquals("ad/banner1.png", ((AdItem) ads.get(0)).getImageUrl());
		assertEquals("ad/banner2.png", ((AdItem) ads.get(1)).getImageUrl());
	}

	@Test
	public void realtimeLoadGetsServerAds() throws Exception {
		TestServer.start();
		assertServerAds(load(AdRequest.createAdId("101"), LoadMode.MODE_REALTIME));
		assertEquals(View.VISIBLE, container.getVisibility());
	}

	@Test
	public void preloadLoadReadsCacheThatPreloadTaskWrites() throws Exception {
		TestServer.start();
		String id = AdRequest.createAdId("101");
		File cache = new File(AdPaths.adDir + id);
		cache.delete();
		assertNull(load(id, LoadMode.MODE_PRELOAD));
		assertEquals(View.GONE, container.getVisibility());
		// Besides the cache file, the wait needs at least two AdPreloadTask log entries, so the
		// second load runs only after the preload has logged that far.
		TestServer.idleUntil(() -> cache.isFile() && ShadowLog.getLogsForTag("AdPreloadTask").size() >= 2);
		assertServerAds(load(id, LoadMode.MODE_PRELOAD));
		assertEquals(View.VISIBLE, container.getVisibility());
	}
}
