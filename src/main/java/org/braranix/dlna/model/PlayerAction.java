/*
 * Lists the player actions and states used by player controls and status callbacks.
 */
package org.braranix.dlna.model;

/**
 * Player Status
 *
 */
public enum PlayerAction {
	PLAY,
	PAUSE,
	RESUME,
	MUTE,
	UNMUTE,
	NEXT,
	PREVIOUS,
	STOP,
	TRANSITIONING
};
