package org.braranix.beonetremoteclient.product.notification;

/**
 * This is a model for a "Volume" notification, which is a type of notification that indicates that the product's volume has been
 * updated.
 */
public class BCVolumeNotification {

	private BCVolumeNotificationType mSpeaker;
	private BCVolumeNotificationType mHeadphone;

	/**
	 * Either side may be null; toString then prints "null" for it.
	 */
	public BCVolumeNotification(BCVolumeNotificationType speaker,
			BCVolumeNotificationType headphone) {
		mSpeaker = speaker;
		mHeadphone = headphone;
	}

	public BCVolumeNotificationType getSpeaker() {
		return mSpeaker;
	}

	public BCVolumeNotificationType getHeadphone() {
		return mHeadphone;
	}

	public String toString() {
		return "SPEAKER:\n" + mSpeaker + "\nHEADPHONE:\n" + mHeadphone;
	}
}
