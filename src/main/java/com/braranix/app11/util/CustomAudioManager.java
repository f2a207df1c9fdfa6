/*
 * Audio focus listener that pauses playback when focus is lost. It pauses only while a product
 * controller exists, the onResume flag is clear, and the selected product has the Local type.
 * Callers set the flag through setCalledFromOnResume, and while it is true no focus change pauses
 * anything.
 */
package com.braranix.app11.util;

import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;

import org.cytarex.logmanager.JLogger;
import org.braranix.playbackcomponent.controller.IPlaybackController;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.product.ProductType;

public class CustomAudioManager implements OnAudioFocusChangeListener {

    private final String PACKAGE_NAME = "com.braranix.app11.util";
    private final String CLASSN_NAME = "CustomAudioManager";
    private IPlaybackController controller;
    private IProductController productController;
    /**
     * While true, onAudioFocusChange ignores every focus change.
     */
    private boolean calledFromOnResume;

    /**
     * Default constructor
     * 
     * @param controller
     */
    public CustomAudioManager(final IPlaybackController controller, final IProductController productController) {

	    this.controller = controller;
	    this.productController = productController;
    }

    /**
     * 
     * @return {@link #calledFromOnResume}
     */
    public boolean calledFromOnResume() {
	    return calledFromOnResume;
    }

    /**
     * 
     * @param calledFromOnResume
     *            value of the flag
     */
    public void setCalledFromOnResume(boolean calledFromOnResume) {
	    this.calledFromOnResume = calledFromOnResume;
    }

    /**
     * Handle when audio focus is lost
     */
    @Override
    public void onAudioFocusChange(final int focusChange) {
	    // check for focus
    	
    		JLogger.debug(PACKAGE_NAME, CLASSN_NAME, "CustomAudioManager inside:"+focusChange+" bool:"+calledFromOnResume);
    		
    		// A null product controller or a set flag skips the switch entirely. Focus gains and
    		// any other codes match no case and do nothing.
    		if(productController != null && !calledFromOnResume) {
	        switch (focusChange) {
	
		        // All three loss cases, ducking included, make the same check: pause only when a
		        // product is selected and its type is Local, so other product types keep playing.
		        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		        	if (productController.getSelectedProduct() != null
					        && productController.getSelectedProduct().getType() == ProductType.Local) {
				        controller.pause();
					}
		        	break;
		        	
		        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		        	if (productController.getSelectedProduct() != null
					        && productController.getSelectedProduct().getType() == ProductType.Local) {
				        controller.pause();
					}
	        		break;
	        		
		        case AudioManager.AUDIOFOCUS_LOSS:
		        	if (productController.getSelectedProduct() != null
					        && productController.getSelectedProduct().getType() == ProductType.Local) {
				        controller.pause();
					}
	        		break;
	        	}
    		}
    }
}
