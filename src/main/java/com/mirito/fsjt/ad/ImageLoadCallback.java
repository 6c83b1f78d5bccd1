/*
 * Puts a loaded Drawable into the ImageView it was built for; SlideshowAdView creates one per
 * slide and hands it to ImageLoader, and the image URL argument is ignored.
 */
package com.mirito.fsjt.ad;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.hualong.framework.image.OnImageLoadListener;

class ImageLoadCallback implements OnImageLoadListener{
	
	final SlideshowAdView owner;

	private final ImageView imageView;
	
	ImageLoadCallback(SlideshowAdView owner,final ImageView imageView){
		this.owner = owner;
		this.imageView = imageView;
	}
	
	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		imageView.setImageDrawable(drawable);
	}

}
