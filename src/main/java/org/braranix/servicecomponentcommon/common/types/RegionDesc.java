package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;

/** 
 * Region descriptors (provided by product itself).
 * 
 *
 */
public class RegionDesc implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public int regionId;           //!< Region ID (numeric). 0 means product doesn't know its region. Value can be set by user by entering region in Setup
	public String regionName;       //!< Region name/description (string). Value can be set by user by entering region in Setup
	
	public RegionDesc() {
		super();
		this.regionId = 0;
	}

	/**
	 * Uses the same fields as equals, so equal regions hash alike; a null regionName contributes
	 * 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + regionId;
		result = prime * result
				+ ((regionName == null) ? 0 : regionName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Two regions are equal when regionId and regionName match; two null names count as equal.
		// The exact class check means a subclass instance never equals a RegionDesc.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RegionDesc other = (RegionDesc) obj;
		if (regionId != other.regionId)
			return false;
		if (regionName == null) {
			if (other.regionName != null)
				return false;
		} else if (!regionName.equals(other.regionName))
			return false;
		return true;
	}

}
