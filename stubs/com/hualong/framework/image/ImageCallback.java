// Stand-in for the app's framework library (not served): told when an image has loaded.
package com.hualong.framework.image;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	void onImageLoaded(Drawable drawable, String imageUrl);
}
