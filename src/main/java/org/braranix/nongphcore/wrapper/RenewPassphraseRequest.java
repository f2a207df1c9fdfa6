/*
 * Fills the service's RenewPassphrase request with the device id and current passphrase. dispose,
 * or a failure during construction, sets both fields back to null.
 */
package org.braranix.nongphcore.wrapper;

import org.braranix.nongphcore.corenongphregistrationservice.RenewPassphrase;

public class RenewPassphraseRequest extends RenewPassphrase {

	public RenewPassphraseRequest(String deviceId, String oldPassphrase) {
		try {
			 this.deviceId = deviceId;
			 this.oldDevicePassphrase = oldPassphrase;
		} catch (Exception e) {
			if(this.oldDevicePassphrase != null) {
				this.oldDevicePassphrase = null;
			}
			if(this.deviceId != null) {
				this.deviceId = null;
			}
				e.printStackTrace();
		}
	}
	
	/**
	 * Clears the passphrase and device id. Repeated calls have no further effect.
	 */
	public void dispose() {
		if(this.oldDevicePassphrase != null) {
			this.oldDevicePassphrase = null;
		}
		if(this.deviceId != null) {
			this.deviceId = null;
		}
	}
}
