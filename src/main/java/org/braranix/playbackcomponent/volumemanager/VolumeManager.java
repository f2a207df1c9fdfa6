package org.braranix.playbackcomponent.volumemanager;

import android.media.AudioManager;

import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.bnrcontroller.VolumeCommand;
import org.braranix.dlna.controller.IDLNAVolumeManager;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.IProduct;

/**
 * The PlayBackController sends in the IProductController which
 * Provides the Control to Identify the Current Product which 
 * has been Selected and Independent of BNR 
 * Controls the Volume received from Products
 */
public class VolumeManager implements IVolumeModelListener {
	
	private static final String CLASS_NAME = "VolumeManager";
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.volumemanager";
	private IVolume nativeVolume = null;
	private IVolume dlnaVolume = null;
	private IVolume bnrVolume = null;
	private IVolume volume =null;
	private IVolumeListener volumeListener = null;
	
	private IProductController productController = null;
	private IVolume stubVolume;
	/**
	 * 
	 * @param productController
	 * @param audioManager
	 * @param dlnaVolumeManager
	 * @param bnrController
	 */
	public VolumeManager( IProductController productController ,
			AudioManager audioManager ,
			IDLNAVolumeManager dlnaVolumeManager ,
			IBNRController bnrController){
		
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : "+CLASS_NAME);
		this.productController = productController;
		initNativeVolume(audioManager);
		initDLNAVolume(dlnaVolumeManager);
		initBNRVolume(bnrController);
	}
	

	/**
	 * Test constructor; the stub takes priority in getCurrentVolumeInstance, so the product type
	 * is never looked at, and the other instances stay null.
	 */
	public VolumeManager(IProductController productController , IVolume volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : "+CLASS_NAME+" Stub");
		this.productController = productController;
		
		this.stubVolume = volume;
		// Registers this manager so that the stub's setVolume reaches onVolumeUpdated and from
		// there the volume listener.
		stubVolume.setVolumeModelListener(this);
		
	}


	/**
	 * Each instance is created with this manager as its model listener so that its reports reach
	 * the volume listener.
	 */
	private void initBNRVolume(IBNRController bnrController) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : initBNRVolume");
		bnrVolume = new BNRVolume(bnrController);
		bnrVolume.setVolumeModelListener(this);
	}

	private void initDLNAVolume(IDLNAVolumeManager dlnaVolumeManager) {
		dlnaVolume = new DLNAVolume(dlnaVolumeManager);
		dlnaVolume.setVolumeModelListener(this);
	}

	private void initNativeVolume(AudioManager audioManager) {
		nativeVolume = new NativeVolume(audioManager);
		nativeVolume.setVolumeModelListener(this);
	}

	/**
	 * Function to set the volume , depending the
	 * product we will choose the Method which will
	 * be controlled
	 * 
	 * @param progress
	 */
	public void setCurrentVolume(int progress){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setCurrentVolume");		
		// With no instance chosen yet, meaning no product has been selected, the call does
		// nothing.
		IVolume currVolInstance = getCurrentVolumeInstance();
		
		if(currVolInstance!=null)
			currVolInstance.setVolume(progress);
		
	}

	/**
	 * Function to Get the Volume from the set product
	 * 
	 * @return
	 */
	public int getVolume(){
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getVolume");
		// Returns 0 when no volume instance has been chosen yet.
		int volume = 0;
		IVolume currVolInstance = getCurrentVolumeInstance();
		if(currVolInstance!=null)
			volume = currVolInstance.getVolume();
		
		return volume;
	
	}

	/**
	 * Function to Get the Max Volume from the set product
	 * 
	 * @return
	 */
	public int getMaxVolume(){
		// Returns 0 when no instance is available; a caller that divides by this value must handle
		// zero.
		int maxVolume = 0; 
		
		if(getCurrentVolumeInstance()!=null)
		maxVolume = getCurrentVolumeInstance().getMaxVolume();
		return maxVolume;
	}
	
	/**
	 * Function to Get the Current running Volume Instance;
	 * keeps the last chosen instance when no product is selected
	 * 
	 * @return Runnig Instance
	 */
	private IVolume getCurrentVolumeInstance() {
		// The chosen instance is kept in the field volume, so when nothing is selected the last
		// one chosen is returned, or null if none has been chosen.
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"productController "+productController);

		if(stubVolume!=null){
			volume = stubVolume; 
		} else {

			// Must not be reached when productController is null; only the stub branch avoids this
			// call.
			IProduct selectedProduct = productController.getSelectedProduct();

			if(selectedProduct!=null){
				JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : getMaxVolume "+selectedProduct.getType());

				// Chooses the instance from the product type; a type not listed falls back to the
				// local phone volume.
				switch (selectedProduct.getType()) {

				case BNR_SH:
				case BNR_A9:
				case BEOPLAY_A6:
				case BNR_EZ2MKII:
				case BNR_EZ2MKI:
					volume = bnrVolume;
					break;

				case Local:
					volume = nativeVolume;
					break;

				case DLNA_DMR:
					// A plain DLNA renderer takes its volume from dlnaVolume; a DLNA renderer
					// carried by a BNR product (BNR_EZ2MKI) is driven through the BNR controller.
					volume = dlnaVolume;
					break;
				case SOUND_LINK:
					volume = bnrVolume;
					break;

				default:
					volume = nativeVolume;
					break;
				}
			}
		}
		return volume;
	}
	
	/**
	 * Implementation of the volumemodel listener
	 * this is listened by some of the volume classes
	 * which are customized and needs control over more that 
	 * 1 time update , like BNR , dlna etc
	 */
	@Override
	public void onVolumeUpdated(int volume) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : onVolumeUpdated");		
		// Updates are dropped until setVolumeListener has been called.
		if(volumeListener!=null)
			volumeListener.onVolumeUpdated(volume);
	}

	/**
	 * Set the volume Listener , which will update all its subscribers
	 * @param volumeListener
	 */
	public void setVolumeListener(IVolumeListener volumeListener) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,CLASS_NAME+"  : setVolumeListener");		
		this.volumeListener = volumeListener;
	}
	/**
	 * Function to Recieve the Incoming Volume Muliplier
	 * @param command
	 */
	public void updateIntegrateVolume(VolumeCommand command) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,"PlaybackController : updateIntegrateVolume "+command);
		IVolume currVolInstance = getCurrentVolumeInstance();
		if(currVolInstance!=null)
			currVolInstance.updateIntegrateVolume(command);
	}

	
}
