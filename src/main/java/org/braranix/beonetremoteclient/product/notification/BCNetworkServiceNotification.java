/*
 * Pairs a service name with a BCServcieStatus value, both fixed at construction; there are getters
 * but no setters.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCNetworkServiceNotification {
	private BCNetworkServiceStatus.BCServcieStatus status;
	private String serviceName;

	public BCNetworkServiceNotification(String serviceName,	BCNetworkServiceStatus.BCServcieStatus status) {
		this.serviceName = serviceName;
		this.status = status;
	}
	
	public BCNetworkServiceStatus.BCServcieStatus getStatus(){
		return status;
	}
	public String getServiceName() {
		return serviceName;
	}

}
