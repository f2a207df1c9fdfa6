/*
 * Exposes the new device passphrase from the service's RenewPassphraseResponse as a newly built
 * String.
 */
package org.braranix.nongphcore.wrapper;

public class RenewPassphraseResponse extends org.braranix.nongphcore.corenongphregistrationservice.RenewPassphraseResponse 
{
	public RenewPassphraseResponse()
	{
		
	}
	
	public void dispose() 
	{
		
	}
	
	public String getNewDevicePassphrase() 
	{
		return new String(this.newDevicePassphrase);
	}
}
