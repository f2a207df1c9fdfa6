/*
 * Defines integer result codes for the player and turns a code into a readable label for logs.
 * PVSuccess is the only positive value and every failure code is negative. getNameByCode maps each
 * constant through one switch to its name and appends the numeric value in parentheses, so
 * unmatched numbers still show their value. Because every constant is a case label in that switch,
 * Java requires all values to be distinct compile-time constants, and a duplicate value would not
 * compile.
 */
package com.pv.pvpcsplayer;

/**
 * Has no instance state; every member is static.
 */
public class PVReturnCode {
	/**
	 * Success and failure can be told apart by sign alone: 1 against any negative code. 0 is not a
	 * defined code and names as Unknown(0).
	 */
	public static final int PVSuccess = 1;
	public static final int PVFailure = -1;
	/**
	 * General errors run without a break from -2 to -21, then resume from -23 to -31.
	 */
	public static final int PVErrCancelled = -2;
	public static final int PVErrNoMemory = -3;
	public static final int PVErrNotSupported = -4;
	public static final int PVErrArgument = -5;
	public static final int PVErrBadHandle = -6;
	public static final int PVErrAlreadyExists = -7;
	public static final int PVErrBusy = -8;
	public static final int PVErrNotReady = -9;
	public static final int PVErrCorrupt = -10;
	public static final int PVErrTimeout = -11;
	public static final int PVErrOverflow = -12;
	public static final int PVErrUnderflow = -13;
	public static final int PVErrInvalidState = -14;
	public static final int PVErrNoResources = -15;
	public static final int PVErrResourceConfiguration = -16;
	public static final int PVErrResource = -17;
	public static final int PVErrProcessing = -18;
	public static final int PVErrPortProcessing = -19;
	public static final int PVErrAccessDenied = -20;
	public static final int PVErrMaxBufferLimitReached = -21;
	public static final int PVErrContentTooLarge = -23;
	public static final int PVErrMaxReached = -24;
	public static final int PVErrLowDiskSpace = -25;
	public static final int PVErrHTTPAuthenticationRequired = -26;
	public static final int PVErrCallbackHasBecomeInvalid = -27;
	public static final int PVErrCallbackClockStopped = -28;
	public static final int PVErrReleaseMetadataValueNotDone = -29;
	public static final int PVErrRedirect = -30;
	public static final int PVErrNotImplemented = -31;
	/**
	 * Codes whose names begin PVErrDrm run from -32 through -63 without a gap.
	 */
	public static final int PVErrDrmLicenseNotFound = -32;
	public static final int PVErrDrmLicenseExpired = -33;
	public static final int PVErrDrmLicenseNotYetValid = -34;
	public static final int PVErrDrmInsufficientRights = -35;
	public static final int PVErrDrmOutputProtectionLevel = -36;
	public static final int PVErrDrmClockRollback = -37;
	public static final int PVErrDrmClockError = -38;
	public static final int PVErrDrmLicenseStoreCorrupt = -39;
	public static final int PVErrDrmLicenseStoreInvalid = -40;
	public static final int PVErrDrmLicenseStoreAccess = -41;
	public static final int PVErrDrmDeviceDataAccess = -42;
	public static final int PVErrDrmNetworkError = -43;
	public static final int PVErrDrmDeviceIDUnavailable = -44;
	public static final int PVErrDrmDeviceDataMismatch = -45;
	public static final int PVErrDrmCryptoError = -46;
	public static final int PVErrDrmLicenseNotFoundPreviewAvailable = -47;
	public static final int PVErrDrmServerError = -48;
	public static final int PVErrDrmDomainRequired = -49;
	public static final int PVErrDrmDomainRenewRequired = -50;
	public static final int PVErrDrmDomainNotAMember = -51;
	public static final int PVErrDrmDeviceNotActivated = -52;
	public static final int PVErrDrmMeterCertNotFound = -53;
	public static final int PVErrDrmServerServiceSpecific = -54;
	public static final int PVErrDrmServerInternalError = -55;
	public static final int PVErrDrmServerDeviceLimitReached = -56;
	public static final int PVErrDrmServerUnknownMeteringID = -57;
	public static final int PVErrDrmServerComputerLimitReached = -58;
	public static final int PVErrDrmServerProtocolVersionMismatch = -59;
	public static final int PVErrDrmServerUnknownAccountID = -60;
	public static final int PVErrDrmServerProtocolRedirect = -61;
	public static final int PVErrDrmLicenseRightsNotAvailable = -62;
	public static final int PVErrDrmLicenseNotValidDomainRequired = -63;
	/**
	 * From here on, values are not in declared order: -82 comes before -81 and -148 before -142.
	 * To check whether a number is already taken, search by value rather than by position.
	 */
	public static final int PVMFErrDrmLicenseEvaluation = -65;
	public static final int PVMFErrContextActivityRequired = -66;
	public static final int PVMFErrScreenCapture = -67;
	public static final int PVErrContentInvalidForProgressivePlayback = -82;
	public static final int PVErrDrmOperationFailed = -81;
	public static final int PVMFErrDrmClockNotSynchronized = -148;
	public static final int PVErrPCSLicenseNotAllowed = -142;
	public static final int PVErrPCSLicenseURLNotValid = -143;
	/**
	 * The four decoder-related codes fill -144 to -147, between the PCS codes at -142 and -143 and
	 * the clock code at -148.
	 */
	public static final int PVErrMIOAudioDecoderCreateError = -144;
	public static final int PVErrMIOAudioDecoderStartError = -145;
	public static final int PVErrMIOVideoDecoderCreateError = -146;
	public static final int PVErrMIOVideoDecoderStartError = -147;
	
	/**
	 * Network-related codes sit in a separate -300 range, far from the rest, so a range check over
	 * the main block (down to -148) does not include them.
	 */
	public static final int PVHttpError = -301;
	public static final int PVHttpProtocolError = -302;
	/**
	 * At -303 this is the lowest value in the set; the highest is PVSuccess at 1.
	 */
	public static final int PVErrNetwork = -303;
	
	/**
	 * Builds a log label for any int and never returns null. Example: getNameByCode(-11) matches
	 * PVErrTimeout and returns "PVErrTimeout(-11)"; getNameByCode(0) reaches default and returns
	 * "Unknown(0)".
	 */
	public static String getNameByCode(int aCode) {
		String name;
		// Case labels must be compile-time constants, so the fields above must stay static final
		// with literal values for this switch to compile.
		switch (aCode) {
		// Each case only assigns name and breaks, with no fall-through, so one code yields exactly
		// one label.
		case PVSuccess:
			name = "PVSuccess";
			break;
		case PVFailure:
			name = "PVFailure";
			break;
		case PVErrCancelled:
			name = "PVErrCancelled";
			break;
		case PVErrNoMemory:
			name = "PVErrNoMemory";
			break;
		case PVErrNotSupported:
			name = "PVErrNotSupported";
			break;
		case PVErrArgument:
			name = "PVErrArgument";
			break;
		case PVErrBadHandle:
			name = "PVErrBadHandle";
			break;
		case PVErrAlreadyExists:
			name = "PVErrAlreadyExists";
			break;
		case PVErrBusy:
			name = "PVErrBusy";
			break;
		case PVErrNotReady:
			name = "PVErrNotReady ";
			break;
		case PVErrCorrupt:
			name = "PVErrCorrupt";
			break;
		case PVErrTimeout:
			name = "PVErrTimeout";
			break;
		case PVErrOverflow:
			name = "PVErrOverflow";
			break;
		case PVErrUnderflow:
			name = "PVErrUnderflow";
			break;
		case PVErrInvalidState:
			name = "PVErrInvalidState";
			break;
		case PVErrNoResources:
			name = "PVErrNoResources";
			break;
		case PVErrResourceConfiguration:
			name = "PVErrResourceConfiguration";
			break;
		case PVErrResource:
			name = "PVErrResource";
			break;
		case PVErrProcessing:
			name = "PVErrProcessing";
			break;
		case PVErrPortProcessing:
			name = "PVErrPortProcessing";
			break;
		case PVErrAccessDenied:
			name = "PVErrAccessDenied";
			break;
		case PVErrMaxBufferLimitReached:
			name = "PVErrMaxBufferLimitReached ";
			break;
		case PVErrContentTooLarge:
			name = "PVErrContentTooLarge";
			break;
		case PVErrMaxReached:
			name = "PVErrMaxReached";
			break;
		case PVErrLowDiskSpace:
			name = "PVErrLowDiskSpace";
			break;
		case PVErrHTTPAuthenticationRequired:
			name = "PVErrHTTPAuthenticationRequired";
			break;
		case PVErrCallbackHasBecomeInvalid:
			name = "PVErrCallbackHasBecomeInvalid";
			break;
		case PVErrCallbackClockStopped:
			name = "PVErrCallbackClockStopped";
			break;
		case PVErrReleaseMetadataValueNotDone:
			name = "PVErrReleaseMetadataValueNotDone";
			break;
		case PVErrRedirect:
			name = "PVErrRedirect";
			break;
		case PVErrNotImplemented:
			name = "PVErrNotImplemented";
			break;
		// Every constant declared above has its own case, and the cases follow the same
		// declaration order.
		case PVErrDrmLicenseNotFound:
			name = "PVErrDrmLicenseNotFound";
			break;
		case PVErrDrmLicenseExpired:
			name = "PVErrDrmLicenseExpired";
			break;
		case PVErrDrmLicenseNotYetValid:
			name = "PVErrDrmLicenseNotYetValid";
			break;
		case PVErrDrmInsufficientRights:
			name = "PVErrDrmInsufficientRights";
			break;
		case PVErrDrmOutputProtectionLevel:
			name = "PVErrDrmOutputProtectionLevel";
			break;
		case PVErrDrmClockRollback:
			name = "PVErrDrmClockRollback";
			break;
		case PVErrDrmClockError:
			name = "PVErrDrmClockError";
			break;
		case PVErrDrmLicenseStoreCorrupt:
			name = "PVErrDrmLicenseStoreCorrupt";
			break;
		case PVErrDrmLicenseStoreInvalid:
			name = "PVErrDrmLicenseStoreInvalid";
			break;
		case PVErrDrmLicenseStoreAccess:
			name = "PVErrDrmLicenseStoreAccess";
			break;
		case PVErrDrmDeviceDataAccess:
			name = "PVErrDrmDeviceDataAccess";
			break;
		case PVErrDrmNetworkError:
			name = "PVErrDrmNetworkError";
			break;
		case PVErrDrmDeviceIDUnavailable:
			name = "PVErrDrmDeviceIDUnavailable";
			break;
		case PVErrDrmDeviceDataMismatch:
			name = "PVErrDrmDeviceDataMismatch";
			break;
		case PVErrDrmCryptoError:
			name = "PVErrDrmCryptoError";
			break;
		case PVErrDrmLicenseNotFoundPreviewAvailable:
			name = "PVErrDrmLicenseNotFoundPreviewAvailable";
			break;
		case PVErrDrmServerError:
			name = "PVErrDrmServerError";
			break;
		case PVErrDrmDomainRequired:
			name = "PVErrDrmDomainRequired";
			break;
		case PVErrDrmDomainRenewRequired:
			name = "PVErrDrmDomainRenewRequired";
			break;
		case PVErrDrmDomainNotAMember:
			name = "PVErrDrmDomainNotAMember";
			break;
		case PVErrDrmDeviceNotActivated:
			name = "PVErrDrmDeviceNotActivated";
			break;
		case PVErrDrmMeterCertNotFound:
			name = "PVErrDrmMeterCertNotFound";
			break;
		case PVErrDrmServerServiceSpecific:
			name = "PVErrDrmServerServiceSpecific";
			break;
		case PVErrDrmServerInternalError:
			name = "PVErrDrmServerInternalError";
			break;
		case PVErrDrmServerDeviceLimitReached:
			name = "PVErrDrmServerDeviceLimitReached";
			break;
		case PVErrDrmServerUnknownMeteringID:
			name = "PVErrDrmServerUnknownMeteringID";
			break;
		case PVErrDrmServerComputerLimitReached:
			name = "PVErrDrmServerComputerLimitReached";
			break;
		case PVErrDrmServerProtocolVersionMismatch:
			name = "PVErrDrmServerProtocolVersionMismatch";
			break;
		case PVErrDrmServerUnknownAccountID:
			name = "PVErrDrmServerUnknownAccountID";
			break;
		case PVErrDrmServerProtocolRedirect:
			name = "PVErrDrmServerProtocolRedirect";
			break;
		case PVErrDrmLicenseRightsNotAvailable:
			name = "PVErrDrmLicenseRightsNotAvailable";
			break;
		case PVErrDrmLicenseNotValidDomainRequired:
			name = "PVErrDrmLicenseNotValidDomainRequired";
			break;
		case PVMFErrDrmLicenseEvaluation:
			name = "PVMFErrDrmLicenseEvaluation";
			break;
		case PVMFErrContextActivityRequired:
			name = "PVMFErrContextActivityRequired";
			break;
		case PVMFErrScreenCapture:
			name = "PVMFErrScreenCapture";
			break;
		// Case order has no effect on the result, since the labels are distinct. Keeping each case
		// in the same place as its constant makes the two lists easy to check against each other.
		case PVErrContentInvalidForProgressivePlayback:
			name = "PVErrContentInvalidForProgressivePlayback";
			break;
		case PVErrDrmOperationFailed:
			name = "PVErrDrmOperationFailed";
			break;
		case PVMFErrDrmClockNotSynchronized:
			name = "PVMFErrDrmClockNotSynchronized";
			break;
		case PVErrPCSLicenseNotAllowed:
			name = "PVErrPCSLicenseNotAllowed";
			break;
		case PVErrPCSLicenseURLNotValid:
			name = "PVErrPCSLicenseURLNotValid";
			break;
		case PVErrMIOAudioDecoderCreateError:
			name = "PVErrMIOAudioDecoderCreateError";
			break;
		case PVErrMIOAudioDecoderStartError:
			name = "PVErrMIOAudioDecoderStartError";
			break;
		case PVErrMIOVideoDecoderCreateError:
			name = "PVErrMIOVideoDecoderCreateError";
			break;
		case PVErrMIOVideoDecoderStartError:
			name = "PVErrMIOVideoDecoderStartError";
			break;
		// A constant added to the class without a matching case here would print as Unknown
		// followed by its value.
		case PVHttpError:
			name = "PVHttpError";
			break;
		case PVHttpProtocolError:
			name = "PVHttpProtocolError";
			break;
		case PVErrNetwork:
			name = "PVErrNetwork";
			break;
		// Catches every int not listed, including positive values other than 1; the value is still
		// appended below, so the number is not lost.
		default:
			name = "Unknown";
			break;
		}
		// Appending after the switch gives known and unknown codes the same "(code)" suffix, e.g.
		// "PVErrNetwork(-303)", where the int is written in decimal with its minus sign.
		name += "(" + aCode + ")";
		return name;
	}

}
