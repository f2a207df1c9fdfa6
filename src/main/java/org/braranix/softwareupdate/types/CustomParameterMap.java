/*
 * String-to-string hash map that SoftwareUpdateInfo uses for its custom parameters.
 */
package org.braranix.softwareupdate.types;

import java.util.HashMap;

public class CustomParameterMap extends HashMap<String, String>
{
	
}
