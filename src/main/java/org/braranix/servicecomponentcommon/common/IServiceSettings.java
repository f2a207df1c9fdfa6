/*
 * Looks up a web service's URL from its string identifier.
 */
package org.braranix.servicecomponentcommon.common;

public interface IServiceSettings {

	String getWebServiceUrl(String webServiceId);
}
