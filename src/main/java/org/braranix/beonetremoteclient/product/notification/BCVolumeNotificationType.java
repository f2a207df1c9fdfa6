package org.braranix.beonetremoteclient.product.notification;

/**
 * This is a model used by other notification models (such as {@link BCVolumeNotification}) which contains
 * volume-related information such as mute/unmute, level and range.
 */
public final class BCVolumeNotificationType {

	private final int mLevel;
	private final boolean bMuted;

	private final int mRangeMin;
	private final int mRangeMax;

	/**
	 * Values are stored unchecked, so the level is not forced to lie between rangeMin and
	 * rangeMax.
	 */
	public BCVolumeNotificationType(int level, boolean muted, int rangeMin,
			int rangeMax) {
		mLevel = level;
		bMuted = muted;

		mRangeMin = rangeMin;
		mRangeMax = rangeMax;
	}

	public int getLevel() {
		return mLevel;
	}

	public boolean isMuted() {
		return bMuted;
	}

	public int getRangeMinimum() {
		return mRangeMin;
	}

	public int getRangeMaximum() {
		return mRangeMax;
	}

	/**
	 * For example, level 30 muted with range 0 to 90 gives "Level: 30 (muted)\nRange: 0 <-> 90".
	 */
	public String toString() {
		return new StringBuilder().append("Level: ").append(mLevel).append(" (")
				.append(bMuted ? "muted" : "unmuted").append(")\n")
				.append("Range: ").append(mRangeMin).append(" <-> ")
				.append(mRangeMax).toString();
	}

}
