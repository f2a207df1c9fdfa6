/*
 * Builds a credentials request by copying a ServiceDesc into a new ServiceDescProductProxy held in
 * the inherited service field. Fields absent from the input stay unset on the proxy. An
 * unsupported-encoding failure is logged and drops the proxy, so service ends up null.
 */
package org.braranix.beoaccountmanagement.wrapper;

import java.io.UnsupportedEncodingException;

import org.braranix.beoaccountmanagementproductservice.RequestCredentials;
import org.braranix.beoaccountmanagementproductservice.ServiceDescProductProxy;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;

/**
 * The Class RequestCredentialsRequest.
 */
public class RequestCredentialsRequest extends RequestCredentials {
	
	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "RequestCredentialsRequest";
	
	/** The Constant PACKAGE_NAME. */
	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement.wrapper";
	
	/**
	 * Instantiates a new request credentials request.
	 * 
	 * @param aServThisServiceDesc
	 *            the service description
	 */
	public RequestCredentialsRequest(ServiceDesc aServThisServiceDesc)
	{
		try {
			 byte[] ServiceDescriptiontext;
			 this.service=new ServiceDescProductProxy();
			 if(aServThisServiceDesc.serviceDescription !=null)
			 {
				ServiceDescriptiontext = aServThisServiceDesc.serviceDescription.getBytes();
				 // The description, re-decoded as UTF-8, is stored through setProperty at index 0.
				 this.service.setProperty(0, new String( ServiceDescriptiontext, "UTF-8"));
			 }
			 if(aServThisServiceDesc.serviceTypeName !=null)
			 {
			   // ServiceType is copied only together with a non-null type name, so a
			   // description-only input leaves the proxy's type at its default.
			   byte[] ServiceTypeNametext = aServThisServiceDesc.serviceTypeName.getBytes();
			   this.service.ServiceTypeName = new String(ServiceTypeNametext);
			   this.service.ServiceType =  (aServThisServiceDesc.serviceType).getValue();
			 }
		} catch (UnsupportedEncodingException e) {	
			ErrorGenerator.logException(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices","CRITICAL_ERROR(-4000):",e);
			if(this.service!=null)
			{	
				this.service=null;
			}
		}
	}

}
