/*
 * Volume commands that pair an increase or decrease with a key up or down event.
 */
package org.braranix.bnrcontroller;

public enum VolumeCommand {

	INCREASE_VOLUME_KEY_UP, INCREASE_VOLUME_KEY_DOWN, DECREASE_VOLUME_KEY_DOWN, DECREASE_VOLUME_KEY_UP

}
