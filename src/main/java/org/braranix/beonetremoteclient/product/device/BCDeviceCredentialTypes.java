/*
 * Converts between five credential service name strings and the BCDeviceCredentialType constants,
 * in both directions; the two methods use the same five strings, so a round trip returns its
 * input.
 */
package org.braranix.beonetremoteclient.product.device;

public class BCDeviceCredentialTypes
{
	private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.device";
	private static String CLASS_NAME = "BCDevicePowerMgmtStandbyPowerStates";

	public enum BCDeviceCredentialType
	{
		BCDeviceDeezerCredential,
		BCDevicespotifyCredential,
		BCDevicegracenoteCredential,
		BCDeviceTuneInCredential,
		BCDeviceVtunerCredential
	}

	//To convert String value to credential type
	public static BCDeviceCredentialType getcredentialTypeFromString(String type)
	{
		BCDeviceCredentialType credentialType = null;

		if (type.equals("deezer")) {
			credentialType = BCDeviceCredentialType.BCDeviceDeezerCredential;
		} else if (type.equals("spotify")) {
			credentialType = BCDeviceCredentialType.BCDevicespotifyCredential;
		} else if (type.equals("gracenote")) {
			credentialType = BCDeviceCredentialType.BCDevicegracenoteCredential;
		} else if (type.equals("tuneIn")) {
			credentialType = BCDeviceCredentialType.BCDeviceTuneInCredential;
		} else if (type.equals("vTuner")) {
			credentialType = BCDeviceCredentialType.BCDeviceVtunerCredential;
		}
		return credentialType;
	}

	// To convert credential type to String

	public static String getCredentialFromType(BCDeviceCredentialType type)
	{
		String serviceType = null;
		switch (type) {
			case BCDeviceDeezerCredential:
				serviceType = "deezer";
				break;
			case BCDevicespotifyCredential:
				serviceType = "spotify";
				break;
			case BCDevicegracenoteCredential:
				serviceType = "gracenote";
				break;
			case BCDeviceTuneInCredential:
				serviceType = "tuneIn";
				break;
			case BCDeviceVtunerCredential:
				serviceType = "vTuner";
				break;
			default:
				break;
		}
		return serviceType;
	}

}
