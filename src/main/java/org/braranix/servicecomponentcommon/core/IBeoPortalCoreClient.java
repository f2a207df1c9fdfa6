/*
 * Contract of the client that registers the product with the portal and then answers for its
 * activation, its subscriptions and its service credentials. Results come back through the mutable
 * objects the caller passes in.
 */
package org.braranix.servicecomponentcommon.core;

import java.util.Vector;

import org.braranix.servicecomponentcommon.common.types.Credentials;
import org.braranix.servicecomponentcommon.common.types.ProdDesc;
import org.braranix.servicecomponentcommon.common.types.ServiceDesc;
import org.braranix.servicecomponentcommon.common.types.SubscriptionStatus;

/**
 * The portal core client: registration of the product, its activation and subscriptions, and the
 * credentials of the services attached to it. Every int result is 0 on success or an error code.
 */
public interface IBeoPortalCoreClient {
	int initialize(ProdDesc prodDesc, IBeoPortalCoreSettingsStorage settingsStorage);

	int activateProduct(String productActivationKey);

	int isActivated();

	int deactivateProduct();

	int getSubscriptionStatus(ServiceDesc serviceDesc, SubscriptionStatus subscriptionStatus);

	/**
	 * Results are added to the caller's vector rather than returned.
	 */
	int getAttachedServices(Vector<SubscriptionStatus> attachedServices);

	int getServiceVersion(BeoPortalCoreServiceVersion beoPortalCoreServiceVersions);

	/**
	 * Returns a boolean, unlike the other queries, which return int codes.
	 */
	boolean isRegistered();

	int register();

	int requestCredentials(ServiceDesc serviceDesc, Credentials credentials);
}
