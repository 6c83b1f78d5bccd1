/*
 * Runs slideshow steps on the thread whose Looper it was created on, driven by message codes
 * posted by SlideshowRunnable. Codes 0 and 1 forward start and finish to the owner's
 * OnHomeLoadListener, 2 reveals slide 0 and 3 reveals the slide whose index is in arg1.
 */
package com.mirito.fsjt.ad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SlideHandler extends Handler {
	final SlideshowAdView owner;
	
				SlideHandler(SlideshowAdView owner){
					super();
					this.owner = owner;
				}
				
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 0:
						if(owner.homeLoadListener!=null){
							owner.homeLoadListener.onLoadStart();
						}
						break;
					case 1:
						if(owner.homeLoadListener!=null){
							owner.homeLoadListener.onLoadFinish();
						}
						break;
					case 2:
						// Matches the Integer tag that SlideshowAdView gives each slide ImageView,
						// so the view must already exist.
						owner.findViewWithTag(0).setVisibility(View.VISIBLE);
						break;
					case 3:
						int i = msg.arg1;
						View view = owner.findViewWithTag(i);
						view.setVisibility(View.VISIBLE);
						// With no animation chosen, the slide simply appears.
						if(owner.animation!=null){
							view.startAnimation(owner.animation);
						}
						break;
					default:
						break;
					}
				}
	
}
