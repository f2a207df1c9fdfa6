/*
 * Wraps an IBeoPortalCoreClient and passes nearly every call straight to it, handing back the
 * client's int status or boolean unchanged. The settings storage given to the constructor reaches
 * the client only through initializeCoreServiceClientBase. Only the two references are kept.
 */
package org.braranix.coreservicecomponentbase.coreserviceclientbase;

import java.util.Vector;

import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;
import org.braranix.servicecomponentcommon.core.BeoPortalCoreServiceVersion;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreClient;
import org.braranix.servicecomponentcommon.core.IBeoPortalCoreSettingsStorage;

public class CoreServiceClientBase 
{

	private IBeoPortalCoreClient coreClient;
	private IBeoPortalCoreSettingsStorage settingsStorage;

	/**
	 * Neither argument is checked for null, so a null client only fails when a forwarding method
	 * first dereferences it.
	 */
	public CoreServiceClientBase(IBeoPortalCoreClient coreClient,IBeoPortalCoreSettingsStorage settingStorage)
	{
		this.coreClient = coreClient;
		this.settingsStorage = settingStorage;
		
	}
	
	/**
	 * Joins the product with the stored settings storage in one initialize call to the client.
	 */
	public int initializeCoreServiceClientBase(ProdDesc product)
	{
		
		return coreClient.initialize(product, settingsStorage);
	}
	
	public void performCoreOperations(ProdDesc product){
		
	}
	
	public int getServiceVersion(BeoPortalCoreServiceVersion version){
		return coreClient.getServiceVersion(version);
	}

	public int register(){
		return coreClient.register();
	}
	
	public boolean isRegistered(){
		return coreClient.isRegistered();
	}
	
	/**
	 * The caller's vector goes to the client as is, with no copying or clearing here.
	 */
	public int getAttachedServices(Vector<SubscriptionStatus> attachedServices){
		return coreClient.getAttachedServices(attachedServices);
	}
	
	/**
	 * Both arguments go to the client unchanged.
	 */
	public int getSubscriptionStatus(ServiceDesc serviceDesc,SubscriptionStatus subscriptionStatus){
		return coreClient.getSubscriptionStatus(serviceDesc, subscriptionStatus);
	}
	
	public int deactivateProduct(){
		return coreClient.deactivateProduct();
	}
	
	/**
	 * Unlike isRegistered, this passes back an int status, not a boolean.
	 */
	public int isActivated(){
		return coreClient.isActivated();
	}
	
	public int activateProduct(String productActivationKey){
		return coreClient.activateProduct(productActivationKey);
		
	}
	
	public int requestCredentials(ServiceDesc serviceDesc, Credentials credentials){
		return coreClient.requestCredentials(serviceDesc, credentials);
	}
	
	
}
