/*
 * Getter and setter pairs for a play queue's shuffle and repeat flags.
 */
package org.braranix.productcontroller.playqueue;

public interface IPlayQueueModes {

	public boolean isSuffleMode();

	public  boolean isRepeatMode();

	public  void setShuffleMode(boolean isShufflenable);

	void setRepeatMode(boolean isRepeatEnable);
}
