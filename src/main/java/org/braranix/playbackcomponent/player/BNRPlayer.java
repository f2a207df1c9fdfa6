/*
 * Adapts the generic player calls to an IBNRController, passing play, pause, seek and state
 * queries straight through. resume and stop first ask the product controller for the selected
 * product and send nothing when none is selected. stop also checks that product's current source
 * and pauses line-in sources instead of stopping them. Progress values are clamped so callers
 * never see a negative position. As an IBNRPlayerListener it receives controller status updates,
 * which are only logged.
 */
package org.braranix.playbackcomponent.player;

import org.cytarex.logmanager.JLogger;
import org.braranix.bnrcontroller.BNRController;
import org.braranix.bnrcontroller.IBNRController;
import org.braranix.bnrcontroller.IBNRPlayerListener;
import org.braranix.productcontroller.main.IProductController;
import org.braranix.productcontroller.playqueue.IPlayQueueObject;
import org.braranix.productcontroller.product.IProduct;
import org.braranix.productcontroller.source.ISource;
import org.braranix.productcontroller.source.LineInSource;

public class BNRPlayer implements IPlayer, IBNRPlayerListener{

	
	/**
	 * Receives every playback command; each method asserts it is non-null, but Java checks asserts
	 * only when assertions are enabled.
	 */
	private IBNRController bnrController = null;
	/**
	 * Consulted only by resume and stop, to find the selected product and its current source.
	 */
	private IProductController productController = null;
	private static final String PACKAGE_NAME = "org.braranix.playbackcomponent.player";
	private static final  String CLASS_NAME = "MusicController";
	
	public BNRPlayer(IBNRController bnrController,
			IProductController productController) {
		super();
		
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : play");
		this.bnrController = bnrController;
		this.productController = productController;

	}

	@Override
	public void play(Object object,String stDeviceMac) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : play");
		assert (bnrController != null) : "BNRPlayer  : play : bnrController == null";
		bnrController.play(object);		
	}

	@Override
	public void setPlayerListener(
			IPlayerModelListener playerModelListener) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : setPlayerListener");
		
	}

	@Override
	public void pause() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : pause");
		assert (bnrController != null) : "BNRPlayer  : play : bnrController == null";
		bnrController.pause();		
	}

	@Override
	public void resume() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : resume");
		assert (bnrController != null) : "BNRPlayer  : play : bnrController == null";
		// With no selected product the resume request is dropped without any call to the
		// controller.
		IProduct  product = productController.getSelectedProduct();
		if(product != null){
			bnrController.resume();
		}
		
	}

	@Override
	public void stop() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : stop");
		assert (bnrController != null) : "BNRPlayer  : play : bnrController == null";
		IProduct  product = productController.getSelectedProduct();
		// With no selected product, neither pause nor stop reaches the controller.
		if(product != null){
			// Line-in sources are paused instead of stopped
			ISource source  = product.getCurrentPlayingSource();
			// instanceof is false for a null source, so a product with no current source takes the
			// stop branch.
			if(source instanceof LineInSource)
			{
				bnrController.pause();
			}
			else
			{
				bnrController.stop();
			}
		}
	}

	@Override
	public boolean isPlaying() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : isPlaying");
		assert (bnrController != null) : "BNRPlayer  : play : bnrController == null";
		
		return bnrController.isPlaying();
	}

	@Override
	public int getCurrentProgress() {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : getCurrentProgress");
		assert (bnrController != null) : "BNRPlayer  : play : bnrController == null";
		int ms = bnrController.getCurrentProgress();
		// Clamps negative positions to zero: a controller value of -1 returns 0, while 1500 is
		// returned unchanged.
		if(ms < 0)
			ms = 0;
		return ms;
	}

	@Override
	public void seekTo(int seekProgress,IPlayQueueObject playQueueObject) {
		JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : seekTo");
		assert (bnrController != null) : "BNRPlayer  : play : bnrController == null";
		// Unlike the DLNA player, this passes the play queue object along with the position.
		bnrController.seekTo(seekProgress,playQueueObject);		
	}

	@Override
	public void onBnrPlayerStatus(BNRController.BNRPlayerStatus currentStatus) {
		// A null status is ignored; any other status hits only the default case, so it is logged
		// and nothing else happens.
		if(currentStatus != null)
		{
			JLogger.debug(PACKAGE_NAME,CLASS_NAME,"BNRPlayer  : onBnrPlayerStatus " + currentStatus.toString());
			switch(currentStatus){
			default:
				break;
			}
		}
	}
}
