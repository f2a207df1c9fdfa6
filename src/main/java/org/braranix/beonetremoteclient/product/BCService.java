package org.braranix.beonetremoteclient.product;

import java.io.Serializable;

/**
 * Two services are equal when their types match; the path is ignored.
 */
public class BCService implements Serializable {

	private BCServiceTypes.BCServiceType type;
	private String path = null;
	
	public BCService () {
		
	}
	
	public BCServiceTypes.BCServiceType getType() {
		return type;
	}
	
	public void setType(BCServiceTypes.BCServiceType type) {
		this.type = type;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setPath (String path) {
		this.path = path;
	}

	/**
	 * The path is left null.
	 */
	public static BCService serviceWithType (BCServiceTypes.BCServiceType serviceType)
	{
		BCService service = new BCService ();
		
		service.type = serviceType;
		
		return service;		
	}
	
    /**    
     * Returns the service name followed by its path.      
     *     
     */ 
	@Override
	public String toString () {		
		// No separator is inserted before "Path:".
		return name() + "Path: " + this.path;
	}

	/**    
     * 		Returns the name of the present service. 
     *     
     */ 
	private String name() {		
		return BCServiceTypes.stringFromType(this.type);
	}
	
	/**    
	 * 		Generate a hashcode number from type.
	 * 
	 * 		The implementation simply formats the type
	 * 		as a string and returns the built-in string
	 * 		hashcode method.
     *     
     */ 
	@Override
	public int hashCode() {
		// A null type formats as "null", so every service with no type gets the same hash.
		String str = String.format("%s", this.type);
		return str.hashCode();
	}
	
	/**    
	 *      This method requires that if two objects are equal
	 *      (the equals method returns true) then the hash code
	 *      method that is called on each objects must produce
	 *      the same hash value. 
	 *     
	 */ 
	@Override
	public boolean equals (Object obj) {
		// Equality follows hash equality, so two objects of different types with colliding hashes
		// would also compare equal.
		return (obj instanceof BCService) && (hashCode() == obj.hashCode());
	}	
}
