/*
 * Builds an activation request by storing the given key in the inherited productActivationKey
 * field, after turning it into bytes with the platform default charset and decoding those bytes as
 * UTF-8. Any failure, including a null key, is logged and leaves the field null. dispose clears
 * the key afterwards.
 */
package org.braranix.beoaccountmanagement.wrapper;

import org.braranix.beoaccountmanagementproductservice.ActivateProduct;
import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;

/**
 * The Class ActivateProductRequest.
 */
public class ActivateProductRequest extends  ActivateProduct{
	
	/** The Constant CLASS_NAME. */
	private static final String CLASS_NAME = "ActivateProductRequest";
	
	/** The Constant PACKAGE_NAME. */
	private static final String PACKAGE_NAME = "org.braranix.beoaccountmanagement.wrapper";
	
	/**
	 * Instantiates a new activate product request.
	 * 
	 * @param prodActivationKey
	 *            the product activation key
	 */
	public ActivateProductRequest (String prodActivationKey)
	{
		try {
			 byte[] productActivationtext=prodActivationKey.getBytes();
			 this.productActivationKey = new String( productActivationtext, "UTF-8");
		}  catch (Exception e) {
			if(this.productActivationKey!=null)
			{
				this.productActivationKey =null;
			}
			e.printStackTrace();
			ErrorGenerator.logError(PACKAGE_NAME,CLASS_NAME,"ActivateProductRequest ","exception caught" +e.getMessage());	
		}
	}	
	/**
	 * Dispose.
	 */
	public void dispose(){
		this.productActivationKey=null;
	}
}
