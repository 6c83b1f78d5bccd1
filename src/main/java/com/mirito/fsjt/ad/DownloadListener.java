/*
 * Callback for images prefetched by AdPreloadTask. It logs a debug line under that task's tag, and
 * the drawable is not used.
 */
package com.mirito.fsjt.ad;

import android.graphics.drawable.Drawable;

import com.hualong.framework.image.ImageCallback;
import com.hualong.framework.log.Logger;

class DownloadListener implements ImageCallback {
	
	final AdPreloadTask adTask;
    
    DownloadListener(AdPreloadTask adTask) {
    	this.adTask = adTask;
    }

    @Override
    public void onImageLoaded(Drawable drawable, final String imageUrl) {
        Logger.debug(adTask.tag, "------Download Ad image finished.------");
    }
}
