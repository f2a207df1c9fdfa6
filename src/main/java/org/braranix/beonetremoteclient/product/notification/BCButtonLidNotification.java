/*
 * Holds one mutable string, the list status.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCButtonLidNotification {
	private String listStatus;
	
	public String getListStatus(){
		return listStatus;
	}
	
	public void setListStatus(String listStatus){
		this.listStatus = listStatus;
	}
}
