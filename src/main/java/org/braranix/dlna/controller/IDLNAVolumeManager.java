/*
 * Registers a volume listener and sets or reads a volume level.
 */
package org.braranix.dlna.controller;

public interface IDLNAVolumeManager  {

	public void setDLNAVolumeListener(IDLNAVolumeListener volumeListener);

	public void setVolume(int rate);

	public int getVolume();
}
