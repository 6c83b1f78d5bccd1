/*
 * Image callback for one ad slide. Once the drawable arrives, it optionally resizes the slide's
 * container, shows the image and hides that slide's spinner.
 */
package com.mirito.fsjt.ad;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hualong.framework.image.ImageCallback;

class AdImageListener implements ImageCallback {

    final AdView adView;
    
    private final View container;

    private final ImageView imageView;

    private final ProgressBar progressBar;

    AdImageListener(AdView adView, View container, ImageView imageView, ProgressBar progressBar) {
        this.adView = adView;
    	this.container = container;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onImageLoaded(Drawable drawable, final String imageUrl) {
    	// In fit-center mode the container is resized to the drawable's aspect ratio before the
    	// image is set. Otherwise the layout's own size is kept.
    	if (adView.isFitCenter()) {
    		adView.applyImageSize(container, drawable);
    	}
    	imageView.setImageDrawable(drawable);
    	// GONE also frees the spinner's layout space, not just its visibility.
    	progressBar.setVisibility(View.GONE);
    }
}
