package org.braranix.servicecomponentcommon.common.types;

import java.io.Serializable;

/** 
 * Information provided by the service package for the service to which it is sent.
 * 
 *
 */
public class ServiceVersion implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String mainServiceVersion; //!< Main package service version provided by the service, e.g. "1.0.2.56"
	public String commonGACVersion;     //!< GAC version (read-only). This is beneficial information when diagnosing problems in the field. From the outside, the versions can be found as:
	/*																		**Common version** in GAC:

																			MPL_Common: X.X.X
																			**Version** in GACService:		X
																			**Version** in GACCodeBase:	
																							Branch[XX]: X.X
																							Branch[XX]: X.X
																							.
																							.
																							.
	*/

    public ServiceVersion() {
		super();
	}
    /**
     * Overloads rather than overrides Object.equals and leaves hashCode unchanged, so hash-based
     * collections use identity. Null fields compare equal only to null, and a null argument throws
     * NullPointerException.
     */
    public boolean equals(ServiceVersion serviceVersionCompare) {
    	return (serviceVersionCompare.mainServiceVersion == null ? this.mainServiceVersion == null
    			: serviceVersionCompare.mainServiceVersion.equals(this.mainServiceVersion)) && 
    			(serviceVersionCompare.commonGACVersion == null ? this.commonGACVersion == null
    			: serviceVersionCompare.commonGACVersion.equals(this.commonGACVersion));
    }
	
}
