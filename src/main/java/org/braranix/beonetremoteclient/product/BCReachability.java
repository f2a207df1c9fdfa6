package org.braranix.beonetremoteclient.product;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;

/**
 * Forwards every call to the shared BCReachabilityHelper, keyed by this product.
 */
public class BCReachability implements IBCReachabilityProtocol {

	private final String  PACKAGE_NAME = "org.braranix.beonetremoteclient.product";
	private final String  CLASS_NAME   = BCReachability.class.getSimpleName();

	private BCProduct product   = null;
	/**
	 * Set to false at construction and never changed in this class.
	 */
	private boolean   cancelled = false;

	public BCReachability(BCProduct productEntity) {
		this.product = productEntity;
		cancelled    = false;
	}

	/**    
	 *     Returns cancelled flag
	 *     
	 */ 
	public boolean isCancelled() {
		return cancelled;
	}

	/**    
	 *     Wrapper for BCReachabilityHelper instance. Calls  
	 *     BCReachabilityHelper.cancelProductReachablility with the product mac address 
	 *     
	 */ 
	public void cancelTasks() {
		// Cancels by the product's MAC string, so it covers every request for that product, not
		// only the ones made here.
		BCReachabilityHelper.getInstance().cancelProductReachablility(product.macTostring());

	}

	/**    
	 *     Pings the product through BCReachabilityHelper 
	 *    
	 */ 
	public void pingProduct (BCCompletionBlock complitionBlock) {
		BCReachabilityHelper.getInstance().pingProduct (product, complitionBlock);
	}
	
	
	/**    
	 *     Sends a reachability request through BCReachabilityHelper 
	 *    
	 */ 
	public void isReachableWithTimeout(int timeout, boolean wake, BCCompletionBlock complitionBlock) {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME, "isProductReachable");
		BCReachabilityHelper.getInstance().sendRequest(product, timeout, wake, complitionBlock);
	}
	
	
	/**    
	 *     Calls isReachableWithTimeout without wake flag 
	 *    
	 */ 
	@Override
	public void isReachableWithTimeout(int timeout, BCCompletionBlock complitionBlock) {
		isReachableWithTimeout (timeout, false, complitionBlock);
	}

	/**    
	 *     Calls isReachableWithTimeout with wake flag 
	 *    
	 */ 
	@Override
	public void wakeUpWithTimeout(int timeout, BCCompletionBlock complitionBlock) {
		isReachableWithTimeout (timeout, true, complitionBlock);
		
	}
	
	/**    
	 *     Wrapper to call destroy in BCReachabilityHelper
	 *    
	 */ 
	public void destroy() 
	{
		// Destroys the shared helper instance, which affects all products using it.
		BCReachabilityHelper.getInstance().destroy();
	}

	/**    
	 *     Describes this object and its product
	 *    
	 */ 
	@Override
    public String toString() {
    	
    	// Only the starting capacity; the builder grows if the text is longer.
    	final int MAX_BUF_SIZE = 100;  // Anticipate. How big will the string become?
 	 	
    	StringBuilder stringBuilder = new StringBuilder( MAX_BUF_SIZE );
 	    	    
    	stringBuilder.append( "[ BCReachability" );
 		stringBuilder.append( " Object: " );
 		stringBuilder.append( super.toString() );
 		stringBuilder.append( " Product: " );
 		stringBuilder.append( product );
 		             
 	    stringBuilder.append( " ]" ); 
 	    
 	    return stringBuilder.toString();   
     } // toString()
}
