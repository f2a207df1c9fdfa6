/*
 * Holds one country the directory offers when an account is created: a name to show and the id
 * sent back to the directory. Both stay null until set.
 */
package org.braranix.netradio.tunein;

import java.io.Serializable;

/**
 * One country the net radio directory offers for a new account: its name and its directory id.
 */
public class TuneInCountryDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private String countryName;
	private String countryId;

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}
}
