/*
 * Converts between service status strings and the BCServcieStatus enum in both directions. The
 * private constants hold the text forms for both conversions. getServiceStatusFromString compares
 * its input against them in turn, and getStringFromServiceStatus switches on the enum. Both
 * methods are static; the constructor creates an object with no state.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCNetworkServiceStatus {
	/**
	 * Both conversion methods read these constants, so changing one text form changes parsing and
	 * formatting together and keeps the round trip consistent.
	 */
	private final static String NetworkDown = "networkDown";
	private final static String NotReady = "notReady";
	private final static String Unreachable = "unreachable";
	private final static String AuthenticationError = "authenticationError";
	private final static String Accountexpired = "accountExpired";
	private final static String Regionalrestriction = "regionalRestriction";
	private final static String Ok = "ok";

	public enum BCServcieStatus {
		BCServiceStatusnetworkDown,
		BCServiceStatusnotReady,
		BCServiceStatusunreachable,
		BCServiceStatusauthenticationError,
		BCServiceStatusaccountExpired,
		BCServiceStatusregionalRestriction,
		BCServiceStatusok
	}
	
	
	public BCNetworkServiceStatus(){	
		
	}
	
	/**
	 * Comparison is exact and case-sensitive, so "OK" returns null rather than ok. A null argument
	 * throws NullPointerException because equals is called on it.
	 */
	static public BCServcieStatus getServiceStatusFromString(String string){
		
		BCServcieStatus serviceStatus = null;
		
		if(string.equals(NetworkDown)){
			serviceStatus = BCServcieStatus.BCServiceStatusnetworkDown;
		}
		else if(string.equals(NotReady)){
			serviceStatus = BCServcieStatus.BCServiceStatusnotReady;
		}
		else if(string.equals(Unreachable)){
			serviceStatus = BCServcieStatus.BCServiceStatusunreachable;
		}
		else if(string.equals(AuthenticationError)){
			serviceStatus = BCServcieStatus.BCServiceStatusauthenticationError;
		}
		else if(string.equals(Accountexpired)){
			serviceStatus = BCServcieStatus.BCServiceStatusaccountExpired;
		}
		else if(string.equals(Regionalrestriction)){
			serviceStatus = BCServcieStatus.BCServiceStatusregionalRestriction;
		}
		else if(string.equals(Ok)){
			serviceStatus = BCServcieStatus.BCServiceStatusok;
		}
		return serviceStatus;
	}
	
	/**
	 * A null status throws NullPointerException at the switch. Every current constant has a case,
	 * so null is returned only for a constant that is added without one.
	 */
	static public String getStringFromServiceStatus(BCServcieStatus serviceStatus){
	
		String string = null;
		
		switch (serviceStatus) {
		case BCServiceStatusnetworkDown:
			string = NetworkDown;
			break;
		case BCServiceStatusnotReady:		
			string = NotReady;
			break;
		case BCServiceStatusunreachable:
			string = Unreachable;
			break;
		case BCServiceStatusauthenticationError:
			string = AuthenticationError;
			break;
		case BCServiceStatusaccountExpired:
			string = Accountexpired;
			break;
		case BCServiceStatusregionalRestriction:
			string = Regionalrestriction;
			break;
		case BCServiceStatusok:
			string = Ok;
			break;
		default:
			break;
		}
		return string;	
	}
	
	
}
