/*
 * Lists the kinds of zone control and gives a display label for some of them.
 */
package org.braranix.beonetremoteclient.product.control.zonecontrol;

public class BCZoneControlTypes {
	public static enum BCZoneControlType
	{
		BCZoneControlTypeSoundMode,
		BCZoneControlTypeSpeakerGroup,
		BCZoneControlTypePictureMode,
		BCZoneControlTypePictureFormat,
		BCZoneControlTypeStandPosition,
		BCZoneControlTypeSoundAdjustment,
        BCZoneControlTypeWiredSpeakerSetup,
        BCZoneControlTypeWirelessSpeakerSetup,
        BCZoneControlTypeBufferSetup
        };

	/**
	 * Returns a label for five of the types. BufferSetup falls through to the default case with
	 * its label already set, so it returns "buffer Setup". SoundAdjustment, WiredSpeakerSetup and
	 * WirelessSpeakerSetup have no case and return null.
	 */
	public static String stringFromType(BCZoneControlType type)
	{
		String control_type = null;
		
		switch (type)
		{
		case BCZoneControlTypeSoundMode:
			control_type = "Sound mode";
			break;
		case BCZoneControlTypeSpeakerGroup:
			control_type = "Speaker group";
			break;
		case BCZoneControlTypePictureMode:
			control_type = "Picture mode";
			break;
		case BCZoneControlTypePictureFormat:
			control_type = "Picture format";
			break;
		case BCZoneControlTypeStandPosition:
			control_type = "Stand position";
			break;
        case BCZoneControlTypeBufferSetup:
            control_type = "buffer Setup";
        default:
		}
		
		return control_type;
	}
}
