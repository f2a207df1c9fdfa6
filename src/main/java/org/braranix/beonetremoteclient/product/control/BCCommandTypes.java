/*
 * Maps a command type to the short readable label used when a command is printed; for example,
 * BCCommandTypeSkipForward becomes "Skip forward". The mapping is a single switch with one case
 * per labelled constant. A constant without a case falls to the default branch and yields null.
 */
package org.braranix.beonetremoteclient.product.control;

public class BCCommandTypes
{
    /**
     * Keeps no state between calls. A null type throws NullPointerException at the switch, because
     * a Java switch on an enum reads the constant's ordinal.
     */
    public static String stringFromType(BCCommandType type)	
    {
        // Starts as null so that any type reaching the default branch returns null;
        // BCCommand.toString then prints the word null for it.
        String returnString = null;
        switch (type)
        {
            // Each case assigns the label and breaks; the extra semicolon before break is an empty
            // statement. Digits render as the word Digit, a space and the number, so
            // BCCommandTypeDigit7 gives "Digit 7".
            case BCCommandTypeDigit0:                   returnString = "Digit 0";                 ; break;
            case BCCommandTypeDigit1:                   returnString = "Digit 1";                 ; break;
            case BCCommandTypeDigit2:                   returnString = "Digit 2";                 ; break;
            case BCCommandTypeDigit3:                   returnString = "Digit 3";                 ; break;
            case BCCommandTypeDigit4:                   returnString = "Digit 4";                 ; break;
            case BCCommandTypeDigit5:                   returnString = "Digit 5";                 ; break;
            case BCCommandTypeDigit6:                   returnString = "Digit 6";                 ; break;
            case BCCommandTypeDigit7:                   returnString = "Digit 7";                 ; break;
            case BCCommandTypeDigit8:                   returnString = "Digit 8";                 ; break;
            case BCCommandTypeDigit9:                   returnString = "Digit 9";                 ; break;
            case BCCommandTypeSelect:                   returnString = "Select";                  ; break;
            case BCCommandTypeUp:                       returnString = "Up";                      ; break;
            case BCCommandTypeDown:                     returnString = "Down";                    ; break;
            case BCCommandTypeLeft:                     returnString = "Left";                    ; break;
            case BCCommandTypeRight:                    returnString = "Right";                   ; break;
            case BCCommandTypeExit:                     returnString = "Exit";                    ; break;
            case BCCommandTypeBack:                     returnString = "Back";                    ; break;
            case BCCommandTypePlay:                     returnString = "Play";                    ; break;
            case BCCommandTypeStop:                     returnString = "Stop";                    ; break;
            case BCCommandTypePause:                    returnString = "Pause";                   ; break;
            case BCCommandTypeWind:                     returnString = "Wind";                    ; break;
            case BCCommandTypeRewind:                   returnString = "Rewind";                  ; break;
            // Multi-word constants are split at their capital letters, and only the first word
            // keeps its capital, so SkipBackward becomes "Skip backward".
            case BCCommandTypeSkipForward:              returnString = "Skip forward";            ; break;
            case BCCommandTypeSkipBackward:             returnString = "Skip backward";           ; break;
            case BCCommandTypeStepUp:                   returnString = "Step up";                 ; break;
            case BCCommandTypeStepDown:                 returnString = "Step down";               ; break;
            case BCCommandTypeChannelSwap:              returnString = "Channel swap";            ; break;
            case BCCommandTypeRandom:                   returnString = "Random";                  ; break;
            case BCCommandTypeRepeat:                   returnString = "Repeat";                  ; break;
            case BCCommandTypeMenu:                     returnString = "Menu";                    ; break;
            case BCCommandTypeText:                     returnString = "Text";                    ; break;
            case BCCommandTypeInformation:              returnString = "Information";             ; break;
            case BCCommandTypeStandby:                  returnString = "Standby";                 ; break;
            case BCCommandTypeRecord:                   returnString = "Record";                  ; break;
            case BCCommandTypeGreen:                    returnString = "Green";                   ; break;
            case BCCommandTypeYellow:                   returnString = "Yellow";                  ; break;
            case BCCommandTypeRed:                      returnString = "Red";                     ; break;
            case BCCommandTypeBlue:                     returnString = "Blue";                    ; break;
            // MOTS is the only label written entirely in capitals, unlike its constant
            // BCCommandTypeMots.
            case BCCommandTypeMots:                     returnString = "MOTS";                    ; break;
            case BCCommandTypeTrack:                    returnString = "Track";                   ; break;
            // OneWayJoin becomes "One-way join", the only label with a hyphen.
            case BCCommandTypeOneWayJoin:               returnString = "One-way join";            ; break;
            case BCCommandTypeVolumeUp:                 returnString = "Volume up";               ; break;
            case BCCommandTypeVolumeDown:               returnString = "Volume down";             ; break;
            case BCCommandTypeMute:                     returnString = "Mute";                    ; break;
            case BCCommandTypeSoundMode:                returnString = "Sound mode";              ; break;
            case BCCommandTypeSpeaker:                  returnString = "Speaker";                 ; break;
            case BCCommandTypePictureMode:              returnString = "Picture mode";            ; break;
            case BCCommandTypePictureFormat:            returnString = "Picture format";          ; break;
            case BCCommandTypeStand:                    returnString = "Stand";                   ; break;
            case BCCommandTypePanelOff:                 returnString = "Panel off";               ; break;
            // No cases follow Custom for BCCommandTypeSoundAdjustment,
            // BCCommandTypeSoundSpeakerWiredSetup or BCCommandTypeSoundSpeakerWirelessSetup, so
            // those three types reach the default branch. The remaining cases run from PageUp to
            // Eject in enum order.
            case BCCommandTypeCustom:                   returnString = "Custom";                  ; break;
            case BCCommandTypePageUp:                   returnString = "Page up";                 ; break;
            case BCCommandTypePageDown:                 returnString = "Page down";               ; break;
            case BCCommandTypeClear:                    returnString = "Clear";                   ; break;
            case BCCommandTypeSetup:                    returnString = "Setup";                   ; break;
            case BCCommandTypeEject:                    returnString = "Eject";                   ; break;
            // Reached by the three sound setup types and by any constant that has no case above;
            // returnString stays null.
            default:
                break;
        }
        // Unlabelled types come back as null, so a caller that uses the label directly, for
        // example by calling length() on it, must check for null first.
        return returnString;
    }
}
