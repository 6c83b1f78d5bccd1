// Stand-in for the app's framework library (not served): loads images off the main thread,
// keeps them in memory by key and hands them back on the main thread.
package com.hualong.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
	private static final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	public static void load(final String key, final String url, final ImageCallback callback) {
		final Handler handler = new Handler(Looper.getMainLooper());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = cache.get(key);
				if (bitmap == null) {
					try (InputStream in = new URL(url).openStream()) {
						bitmap = BitmapFactory.decodeStream(in);
					} catch (Exception e) {
						Log.w("ImageLoader", url, e);
					}
					if (bitmap == null) {
						return;
					}
					cache.put(key, bitmap);
				}
				final Drawable drawable = new BitmapDrawable(bitmap);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onImageLoaded(drawable, url);
					}
				});
			}
		});
	}
}
