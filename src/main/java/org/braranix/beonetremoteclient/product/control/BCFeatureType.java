/*
 * Enumerates the features a product can report, grouped by blank lines into related sets such as
 * navigation, playback, menus and content sources, power, language, recording, play queue, volume,
 * and sound and picture settings. BCFeature wraps one constant and hashes its name, so renaming a
 * constant changes that feature's hash.
 */
package org.braranix.beonetremoteclient.product.control;

public enum BCFeatureType
{
    /**
     * Undefined is declared first, so its ordinal is 0.
     */
    BCFeatureTypeUndefined,
    BCFeatureTypeDigits,

    BCFeatureTypeCursor,
    BCFeatureTypeBack,

    BCFeatureTypePageTab,
    BCFeatureTypeClear,

    BCFeatureTypePlay,
    BCFeatureTypeStop,
    BCFeatureTypePause,
    BCFeatureTypeWind,

    BCFeatureTypeSkip,
    BCFeatureTypeStep,

    BCFeatureTypePreviousElement,
    BCFeatureTypeShuffle,
    BCFeatureTypeRepeat,

    BCFeatureTypeRoot,
    BCFeatureTypeSetup,
    BCFeatureTypeContents,
    BCFeatureTypeFavorites,
    BCFeatureTypeElectronicProgramGuide,
    BCFeatureTypeVideoOnDemand,
    BCFeatureTypeText,
    BCFeatureTypeHbbTv,
    BCFeatureTypeInformation,
    BCFeatureTypeEject,

    BCFeatureTypeTogglePower,

    BCFeatureTypeLanguages,
    BCFeatureTypeSubtitles,

    BCFeatureTypeRecord,

    BCFeatureTypeGeneric,

    BCFeatureTypePlayQueue,
    BCFeatureTypePlayQueueManagement,

    /**
     * Volume has a plain entry, continuous variants for speaker and headphone with and without a
     * timeout, and separate level entries for each.
     */
    BCFeatureTypeVolume,
    BCFeatureTypeVolumeContinuous,
    BCFeatureTypeVolumeContinuousHeadphone,
    BCFeatureTypeVolumeContinuousTimeout,
    BCFeatureTypeVolumeContinuousHeadphoneTimeout, BCFeatureTypeVolumelevel,
    BCFeatureTypeVolumeheadphonelevel,

    BCFeatureTypeSoundMode,
    BCFeatureTypeSpeakerGroup,
    BCFeatureTypePictureMode,
    BCFeatureTypePictureFormat,
    BCFeatureTypeStand,
    BCFeatureTypeCustom,
    BCFeatureTypeInternalTrack,
    BCFeatureTypeInternalJoin,
    BCFeatureTypeSoundAdjustment,
    BCFeatureTypeSoundSpeakerWiredSetup,
    BCFeatureTypeSoundSpeakerWirelessSetup,
    BCFeatureTypeBufferSetup,
    BCFeatureTypeSnapshot,
    BCFeatureTypeMots,
    BCFeatureTypeDiscTrack,
    BCFeatureTypeCinema,

    BCFeatureTypeOneWayJoin,
    BCFeatureTypeProducts,
    BCFeatureTypeSettings
}
