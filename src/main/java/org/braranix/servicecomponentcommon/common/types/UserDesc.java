/*
 * Describes a portal user with public fields. An integer user type is mapped onto UserType, whose
 * only constant is the undefined one.
 */
package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;
import java.util.Date;

/**
 * The portal user a subscription belongs to.
 */
public class UserDesc implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * User type enumerator
	 */
	public enum UserType {
		/** Unknown (user type not assigned) */
		USERTYPE_UNDEFINED(0);

		int value;
		UserType(int value) { this.value = value; }
		public int getValue() { return value; }
	};

	/**
	 * Starts undefined, and stays so, because no other constant exists for setUserType to match.
	 */
	public UserType userType = UserType.USERTYPE_UNDEFINED;
	public int userId;
	public String email;
	public String firstName;
	public String lastName;
	public Date lastLogin;
	public CountryDesc countryDesc;

	/**
	 * An unknown value leaves the type unchanged.
	 */
	public void setUserType(int value) {
		// With only USERTYPE_UNDEFINED defined, only 0 matches; any other value leaves userType as
		// it was.
		for (UserType type : UserType.values()) {
			if (type.getValue() == value) {
				userType = type;
			}
		}
	}

	/** Only assigned types are known; USERTYPE_UNDEFINED is not. */
	public static boolean isUserTypeKnown(int value) {
		return false;
	}
}
