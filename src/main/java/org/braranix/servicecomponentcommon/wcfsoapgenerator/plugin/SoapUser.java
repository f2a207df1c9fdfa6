/*
 * Plain holder with public fields for a plugin id, secure service settings, action, two namespaces
 * and a service identifier; it has no behaviour.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.plugin;

import org.braranix.servicecomponentcommon.common.ISecureServiceSettings;

public class SoapUser
{
	public String pluginId;
	public ISecureServiceSettings secureServiceSettings;
	public String action;
	public String responseNamespace;
	public String commonTypesNamespace;
	public String serviceIdentifier;
}
