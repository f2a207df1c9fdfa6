package org.braranix.productcontroller.renderer;

public interface IProductVolumeListener {
	/**
	 * Listener for the volume updation for particular product.
	 * 
	 * @param volume
	 *            the current updated volume.
	 * @param macAddress
	 *            the mac address of the product for whom the volume has changed.
	 */
	public void onVolumeUpdatedForRenderer(int volume, String macAddress);

}
