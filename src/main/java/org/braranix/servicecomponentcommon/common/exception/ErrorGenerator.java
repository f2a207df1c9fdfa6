/*
 * Translates numeric error codes from several sources into a smaller set of negative codes, and
 * wraps the JLogger calls so each message carries its method name. clientCodeToUserCode handles
 * its own cases and hands any other code to getGenericCode, which returns unmatched codes
 * unchanged. getSecurityValidatorCoreServiceCode collapses every input into one of three values.
 * The class holds no state and all members are static.
 */
package org.braranix.servicecomponentcommon.common.exception;

import org.cytarex.logmanager.JLogger;

/**
 * Responsible for generating correct error codes for each service type.
 *
 */
public class ErrorGenerator {
	/**
	 * These three re-expose values from the shared Constants class, so callers can reach them
	 * through this class.
	 */
	public static final int INVALID_ARGUMENT_ERROR = org.braranix.servicecomponentcommon.common.Constants.INVALID_ARGUMENT_ERROR;
	public static final int INVALID_URL_ERROR = org.braranix.servicecomponentcommon.common.Constants.INVALID_URL_ERROR;
	public static final int CRITICAL_ERROR = org.braranix.servicecomponentcommon.common.Constants.CRITICAL_ERROR;

	/**
	 * Returns -1001 for 7, -1000 for 4 and -4002 for everything else, so 1 and an unknown 99 both
	 * yield -4002 and the input is never returned.
	 */
	static public int getSecurityValidatorCoreServiceCode(int code) {
		int ret = code;
		
		switch (code) {
		case 7:
			ret = -1001;
			break;
        case 4:
        	ret = -1000;
            break;
        case 1:
        	ret = -4002;
            break;
        default:
        	ret = -4002;
		}
		
		return ret;
	}
	
	/**
	 * Only -30001 through -30004 are rewritten; any other code, such as -30005 or 0, comes back
	 * unchanged, which is what makes this usable as a fallback.
	 */
	static public int getGenericCode(int code) {
		int ret = code;
		
        switch (code) {
        
        case -30001:
        	ret = -2003;
        	break;
        case -30002:
        	ret = -1000;
        	break;
        case -30003:
        	ret = -4002;
        	break;
        case -30004:
        	ret = -2001;
        	break;
        }
        
		return ret;
	}
	
	static public int clientCodeToUserCode(int code) {
		int ret = code;
		
        switch (code) {

        case -20005:
        	ret = -3001;
            break;
        // Cases without a break fall through, so -20004 and -20000 both become -4000; 302, 400 and
        // 405 are grouped the same way.
        case -20004:
        case -20000:
        	ret = -4000;
            break;
        case -20002:
        case 404:
        	ret = -2004;
            break;
        case -20001:
        	ret = -4001;
            break;
        case 30:
        	ret = -10025;
        	break;
        case -20003:
        	ret = -2000;
        	break;
        case 28:
        	ret = -2002;
        	break;
        case 401:
        	ret = -4004;
        	break;
        case 302:
        case 400:
        case 405:
        	ret = -3000;
        	break;
        // Unmatched codes go through the generic table, so -30002 becomes -1000 while 500 comes
        // back as 500.
        default:
        	ret = getGenericCode(code);
        }
        
        
        return ret;
	}
	
    /**
     * Every logging helper builds its text as method + "() - " + message, so method "load" with
     * message "failed" is logged as "load() - failed".
     */
    public static void logException(String package_name, String classname, String method, String message, Throwable tr) {
        JLogger.logException(package_name, classname, method + "() - " + message, tr);
    }

    public static void logError(String package_name, String classname, String method, String message) {
        JLogger.error(package_name, classname, method + "() - " + message);
    }
    
    public static void logInfo(String package_name, String classname, String method, String message) {
        JLogger.info(package_name, classname, method + "() - " + message);
    }
    
    public static void logDebug(String package_name, String classname, String method, String message) {
        JLogger.debug(package_name, classname, method + "() - " + message);
    }
    
    public static void logWarn(String package_name, String classname, String method, String message) {
        JLogger.warn(package_name, classname, method + "() - " + message);
    }
    
    public static void logFatal(String package_name, String classname, String method, String message) {
        JLogger.fatal(package_name, classname, method + "() - " + message);
    }
    
    public static void logTrace(String package_name, String classname, String method, String message) {
        JLogger.trace(package_name, classname, method + "() - " + message);
    }	
}
