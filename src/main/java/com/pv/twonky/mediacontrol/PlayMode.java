package com.pv.twonky.mediacontrol;

import java.util.EnumSet;
import java.util.Set;

public enum PlayMode {
	/** Plays the files in list order */
	NORMAL(0), 
	/** Plays all files from the list in a shuffled sequence */
	SHUFFLE(1),
	/** Plays files from the list randomly */
	RANDOM(2), 
	/**
	 * After playing a file, it is consumed and no longer available on the list
	 */
	CONSUME(1 << 8), 
	/** This mode loops over the full list */
	REPEAT_ALL(1 << 9),
	/** This loops only the current item */
	REPEAT_ONE(1 << 10),
	/** Keep play mode (do not change it but update rest) */
	KEEP_SETUP(1 << 11);

	final int mFlag;

	private PlayMode(int flag) {
		mFlag = flag;
	}

	static int getFlags(Set<PlayMode> set) {
		int result = 0;
		// A null set throws NullPointerException; an empty set gives 0, which means NORMAL.
		for (PlayMode mode : set) {
			result |= mode.mFlag;
		}
		return result;
	}

	static int getFlags(PlayMode... params) {
		int result = 0;
		for (PlayMode mode : params) {
			result |= mode.mFlag;
		}
		return result;
	}

	static EnumSet<PlayMode> getModes(int modeflags) {
		EnumSet<PlayMode> result = EnumSet.noneOf(PlayMode.class);
		for (PlayMode value : PlayMode.values()) {
			// NORMAL is only reported when neither SHUFFLE nor RANDOM is set
			if ((value.mFlag & modeflags) == value.mFlag) {
				if (value == NORMAL) {
					if ((modeflags & (SHUFFLE.mFlag | RANDOM.mFlag)) != 0) {
						continue;
					}
				}
				result.add(value);
			}
		}

		return result;
	}
} // enum PlayMode
