/*
 * Background pacing for one slideshow run: posts start, reveals slide 0, then reveals each later
 * slide by index with pauses, and finally posts finish. It only sends messages to the owner's
 * SlideHandler and never touches views itself.
 */
package com.mirito.fsjt.ad;

import android.os.Message;

import com.hualong.framework.log.Logger;

class SlideshowRunnable implements Runnable {
			
	final SlideshowAdView owner;
	
	AdInfo info;
	
	public SlideshowRunnable(SlideshowAdView owner,AdInfo info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void run() {
		try {
			if(info!=null&&info.getAds()!=null){
				owner.handler.sendEmptyMessage(0);
				int size = info.getAds().size();
				if(size>=1){
					owner.handler.sendEmptyMessage(2);
					// Example: three ads with interval "5" show slides 0 and 1 at once, slide 2
					// about 7 s later, and finish about 5 s after that; an unparsable interval is
					// logged and the loop continues without pausing.
					for(int i=1;i<size;i++){
						Message msg = owner.handler.obtainMessage();
						msg.what = 3;
						msg.arg1 = i;
						owner.handler.sendMessage(msg);
						try {
							Thread.sleep(Integer.parseInt(info.getInterval()) * 1000);
							if(i!=(size-1)){
								Thread.sleep(2000);
							}
						} catch (NumberFormatException e) {
							Logger.e(owner.tag, "", e);
						} catch (InterruptedException e) {
							Logger.e(owner.tag, "", e);
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.e(owner.tag, "", e);
		}
		// Finish is posted on every path, including null info or any exception.
		owner.handler.sendEmptyMessage(1);
	}
}
