/*
 * Serializable country record holding a public numeric id, which starts at 0, and a name;
 * equals(CountryDesc) matches only when both fields agree.
 */
package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;

public class CountryDesc implements Serializable {
	private static final long serialVersionUID = 1L;
	public int countryId;
	public String countryName;

	public CountryDesc() {
		countryId = 0;
	}
	
	public boolean equals(CountryDesc desc2) {
		if (desc2.countryId == countryId && desc2.countryName.equals(countryName))
			return true;
		return false;
	}
}
