/*
 * Wraps one keyboard notification type; toString renders it with the friendly label from
 * BCKeyboardNotificationTypes.
 */
package org.braranix.beonetremoteclient.product.notification;

public class BCKeyboardNotification {
    private BCKeyboardNotificationTypes.BCKeyboardNotificationType type;
 
	
   
	
	public BCKeyboardNotificationTypes.BCKeyboardNotificationType getType() {
		return type;
	}

	public void setType(BCKeyboardNotificationTypes.BCKeyboardNotificationType type) {
		this.type = type;
	}


	@Override
	public String toString() {
		// A null or Undefined type has no mapping, so the text becomes "Type: null".
		return "Type: " + BCKeyboardNotificationTypes.stringFromType(type, true);
	}
}
