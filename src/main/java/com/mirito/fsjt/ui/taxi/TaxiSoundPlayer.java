/*
 * Creates one shared player on first use, holding two SoundPools that each load a single raw
 * sound. It remembers the stream id of the latest play of each, so the matching stop can halt it.
 */
package com.mirito.fsjt.ui.taxi;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.mirito.fsjt.MyApplication;
import com.mirito.fsjt.R;

public class TaxiSoundPlayer {

	private static TaxiSoundPlayer instance;
	
	private int zhaocheStreamId=0, zhaochedStreamId=0;
	private SoundPool zhaocheSoundPool, zhaochedSoundPool;
	private final int volume = 1, rate = 1;
	
	public static TaxiSoundPlayer getInstance(){
		if(instance == null){
			instance = new TaxiSoundPlayer(MyApplication.getContext());
		}
		return instance;
	}

	public TaxiSoundPlayer(Context context){
		if(zhaocheSoundPool==null){
			zhaocheSoundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
			zhaocheSoundPool.load(context, R.raw.zhaoche, 1);
		}
		
		if(zhaochedSoundPool==null){
			zhaochedSoundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 0);
			zhaochedSoundPool.load(context, R.raw.zhaoched, 1);
		}
	}
	
	public void playZhaoche(){
		// Plays once (loop 0) at full volume and normal rate.
		zhaocheStreamId = zhaocheSoundPool.play(1, volume, volume, 0, 0, rate);
	}
	
	public void stopZhaoche(){
		zhaocheSoundPool.stop(zhaocheStreamId);
	}
	
	public void playZhaoched(){
		// Loop -1 repeats until stopZhaoched, which CancelOrderClickListener calls.
		zhaochedStreamId = zhaochedSoundPool.play(1, volume, volume, 0, -1, rate);
	}
	
	public void stopZhaoched(){
		zhaochedSoundPool.stop(zhaochedStreamId);	
	}

}
