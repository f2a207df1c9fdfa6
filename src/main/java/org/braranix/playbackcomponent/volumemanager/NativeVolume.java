/*
 * Controls the device's own music stream through Android's AudioManager. setVolume and getVolume
 * write and read STREAM_MUSIC directly, while getMaxVolume returns the stream maximum captured
 * once in the constructor. The class is also a BroadcastReceiver; whenever it receives a
 * broadcast, it reads the current music volume and only logs it.
 */
package org.braranix.playbackcomponent.volumemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.VolumeCommand;

public class NativeVolume extends BroadcastReceiver implements IVolume{
	
	private static final String CLASS_NAME = "NativeVolume";
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.volumemanager";
	
	private IVolumeModelListener volumeModelListener =null; 
	private AudioManager audioManager = null;
	/**
	 * Because the maximum is read once at construction, a later change to it is not seen here.
	 */
	private int maxVolume;
	
	/**
	 * Instance to control the local phones volume
	 * @param audioManager
	 */
	public NativeVolume(AudioManager audioManager) {
		this.audioManager = audioManager;
		this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // Get the max volume allowed on the local phone
	}

	@Override
	public void setVolume(int volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setVolume");
		// The volume is an index in the stream's own units, from 0 up to maxVolume. Flags 0 means
		// the change is applied without showing the system volume UI or playing a feedback sound.
		audioManager.setStreamVolume(
				AudioManager.STREAM_MUSIC, 
				volume,
				  0);
	}

	@Override
	public int getMaxVolume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getMaxVolume");
		return maxVolume;
	}

	@Override
	public int getVolume() {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getVolume");
		int volumeProgress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		return volumeProgress;
	}

	@Override
	public void setVolumeModelListener(IVolumeModelListener modelListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setVolumeModelListener");		
		volumeModelListener=modelListener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The live stream volume is read on every broadcast; the intent's contents are not used.
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"-------- "+volume);

	}

	@Override
	public void updateIntegrateVolume(VolumeCommand command) {
	}

}
