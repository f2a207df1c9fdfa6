/*
 * Read-only accessors that a custom command exposes on top of the common command protocol: icon
 * id, command string, friendly name and category.
 */
package org.braranix.beonetremoteclient.product.control.customcommand;

import org.braranix.beonetremoteclient.product.control.IBCCommandProtocol;

public interface IBCCustomCommandProtocol extends IBCCommandProtocol
{
	public String getIconId();
	public String getCommand();
	public String getFriendlyName();
	public String getCategory();	
}
