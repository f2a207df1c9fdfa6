package org.braranix.logreporting.Types;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * This data type defines session information
 * <ul>
 * <li><b>sessionKey</b> - unique session key</li>
 * <li><b>expiryTime</b> - Time when the session expires</li>
 * <li><b>sessionSettings</b> - settings of the session</li>
 * </ul>
 */
public class SessionDesc implements Serializable {
	/**
	 * The default constructor leaves this null.
	 */
	public String sessionKey; 
	public Date expiryTime;
	public SessionSettingsDesc sessionSettings;
	
	/**
	 * This data type defines session information
	 * 
	 */
	public SessionDesc(){
		// The expiry defaults to the moment of construction, not to a future time.
		expiryTime = new Date();
		sessionSettings = new SessionSettingsDesc();
	}
	
	/**
	 * This data type defines session information
	 * 
	 * @param other sessionDesc to compare with
	 * @return true - sessionDesc A equal to sessionDesc B
	 */
	public boolean equalsTo(SessionDesc other) {
		// expiryTime may be null on either side. other.sessionKey and other.sessionSettings must
		// be non-null or this throws NullPointerException; a default-built other, whose key is
		// null, will throw.
		return Objects.equals(other.expiryTime, expiryTime) && (other.sessionKey.equals(sessionKey)) && (other.sessionSettings.equalsTo(sessionSettings));
	}
	
	/**
	 * This data type defines session information
	 * 
	 * @param other sessionDesc to compare with
	 * @return true - sessionDesc A not equal to sessionDesc B
	 */
	public boolean notEqualsTo(SessionDesc other){
		// Runs the comparison from other's side, so here this object's sessionKey and settings
		// must be non-null.
		return !other.equalsTo(this);
	}

}
