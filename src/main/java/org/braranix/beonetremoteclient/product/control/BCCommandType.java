/*
 * Enumerates the remote-control keys a command can carry, from the ten digit keys through
 * navigation, playback, colour keys, volume, picture and sound settings. BCCommand stores one
 * constant as its type, and BCCommandTypes turns each constant into a display label.
 */
package org.braranix.beonetremoteclient.product.control;

/**
 * Beoremote Commands
 */
public enum BCCommandType
    {
        /**
         * The digit constants run from 0 to 9 in declaration order, so ordinal() of
         * BCCommandTypeDigitN equals N; for example, BCCommandTypeDigit4 has ordinal 4.
         */
        BCCommandTypeDigit0,
        BCCommandTypeDigit1,
        BCCommandTypeDigit2,
        BCCommandTypeDigit3,
        BCCommandTypeDigit4,
        BCCommandTypeDigit5,
        BCCommandTypeDigit6,
        BCCommandTypeDigit7,
        BCCommandTypeDigit8,
        BCCommandTypeDigit9,
        BCCommandTypeSelect,
        BCCommandTypeUp,
        BCCommandTypeDown,
        BCCommandTypeLeft,
        BCCommandTypeRight,
        BCCommandTypeExit,
        BCCommandTypeBack,
        BCCommandTypePlay,
        BCCommandTypeStop,
        BCCommandTypePause,
        BCCommandTypeWind,
        BCCommandTypeRewind,
        BCCommandTypeSkipForward,
        BCCommandTypeSkipBackward,
        BCCommandTypeStepUp,
        BCCommandTypeStepDown,
        BCCommandTypeChannelSwap,
        BCCommandTypeRandom,
        BCCommandTypeRepeat,
        BCCommandTypeMenu,
        BCCommandTypeText,
        BCCommandTypeInformation,
        BCCommandTypeStandby,
        BCCommandTypeRecord,
        BCCommandTypeGreen,
        BCCommandTypeYellow,
        BCCommandTypeRed,
        BCCommandTypeBlue,
        BCCommandTypeMots,
        BCCommandTypeTrack,
        BCCommandTypeOneWayJoin,
        BCCommandTypeVolumeUp,
        BCCommandTypeVolumeDown,
        BCCommandTypeMute,
        BCCommandTypeSoundMode,
        BCCommandTypeSpeaker,
        BCCommandTypePictureMode,
        BCCommandTypePictureFormat,
        BCCommandTypeStand,
        BCCommandTypePanelOff,
        BCCommandTypeCustom,
        /**
         * BCCommandTypes.stringFromType has no case for this constant or the two sound speaker
         * setup constants after it, so the label for each of these three comes back null.
         */
        BCCommandTypeSoundAdjustment,
        BCCommandTypeSoundSpeakerWiredSetup,
        BCCommandTypeSoundSpeakerWirelessSetup,
        BCCommandTypePageUp,
        BCCommandTypePageDown,
        BCCommandTypeClear,
        BCCommandTypeSetup,
        BCCommandTypeEject
    }
