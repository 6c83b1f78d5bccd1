package com.mirito.fsjt.ad;

import android.widget.ViewFlipper;

/**
 * 广告加载完成后的事件处理接口
 */
public interface OnAdLoadListener {
    
    /**
     * 广告加载完成后回调。
     * 
     * @param flipper - 广告播放器
     * @param result - 该标识表明，是否加载广告成功了
     */
    public void onAdLoaded(ViewFlipper flipper, boolean result);

}
