/*
 * Builds a subscription-status request by copying a ServiceDesc into a new ServiceDescProductProxy
 * held in the inherited service field. The description is re-decoded as UTF-8, the type name is
 * copied as text and the enum type is stored through getValue(). When the input is null, when all
 * three of its fields are null, or when decoding reports an unsupported encoding, service is left
 * null and an error is logged.
 */
package org.braranix.beoaccountmanagement.wrapper;

import java.io.UnsupportedEncodingException;

import org.braranix.beoaccountmanagementproductservice.GetSubscriptionStatus;
import org.braranix.beoaccountmanagementproductservice.ServiceDescProductProxy;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;

/**
 * The Class GetSubscriptionStatusRequest.
 */
public class GetSubscriptionStatusRequest extends GetSubscriptionStatus {
	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "GetSubscriptionStatusRequest";
	
	/** The Constant PACKAGE_NAME. */
	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement.wrapper";
	/**
	 * Instantiates a new gets the subscription status request.
	 * 
	 * @param serviceDesc
	 *            the service desription
	 */
	
	public GetSubscriptionStatusRequest(ServiceDesc serviceDesc)
	{
		if(serviceDesc != null && (serviceDesc.serviceTypeName != null || serviceDesc.serviceDescription != null || serviceDesc.serviceType != null)) {
			
			// The proxy is assigned before its fields are set, so the catch block clears it again
			// rather than leave a partly filled service.
			this.service = new ServiceDescProductProxy();
			 byte[] serviceDesctext = serviceDesc.serviceDescription.getBytes();
			try {
				    this.service.ServiceDescription = new String( serviceDesctext, "UTF-8");
					byte[] serviceTypeNameText=serviceDesc.serviceTypeName.getBytes();
					this.service.ServiceTypeName = new String( serviceTypeNameText);
					this.service.ServiceType =  (serviceDesc.serviceType).getValue();
			} catch (UnsupportedEncodingException e) {
				if(this.service!=null)
				{
					ErrorGenerator.logException(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices","CRITICAL_ERROR(-4000):",e);
					if(this.service.ServiceDescription!=null)
					{
						this.service.ServiceDescription = null;
					}
					if(this.service.ServiceTypeName != null)
					{
					this.service.ServiceTypeName = null;
					}
					this.service =null;
				}
				
			}
		}
		else {
			this.service = null;
			ErrorGenerator.logError(PACKAGE_NAME,CLASS_NAME,"GetAttachedServices","invalid entry parameters : CRITICAL_ERROR(-4000):");
		}
	}

}
