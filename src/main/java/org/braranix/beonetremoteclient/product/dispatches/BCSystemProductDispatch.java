package org.braranix.beonetremoteclient.product.dispatches;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.multiroom.BCIrRerouteTypes;
import org.braranix.beonetremoteclient.multiroom.BCSystemProduct;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatch for the system products known to this product: listing, modifying and deleting them.
 */
public class BCSystemProductDispatch {

	private ArrayList<BCSystemProduct> systemProducts;
	private BCProduct product;

	/**
	 * Get the product reference
	 * 
	 * @return the product
	 */
	public BCProduct getProduct() {
		return product;
	}

	/**
	 * Get the system product list
	 * 
	 * @return the system product list
	 */
	public ArrayList<BCSystemProduct> getSystemProducts() {
		return systemProducts;
	}

	/**
	 * Create the system product object
	 * 
	 * @param aProduct
	 *            for which linking and borrowing APIs is to handle
	 */
	public BCSystemProductDispatch(BCProduct aProduct) {
		product = aProduct;
	}

	/**
	 * Browse the system products known to this product.
	 * 
	 * @param completionBlock
	 *            result list contains a list of BCSystemProducts references,
	 *            look BCSystemProduct for more details
	 */
	public void browseNetworkLinkProduct(
			final BCCompletionBlock completionBlock) {

		product.getHttpClient().getRequestWithPath("/BeoZone/System/Products",
				BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent,
				new BCCompletionBlock() {

					@Override
					public void onCompletionBlock(String path, int httpStatus,
							JSONObject response, BCCustomError error)
							throws JSONException, IOException,
							URISyntaxException {
						if (error == null) {
							// The cached list is replaced only on success; after an error the
							// callback gets the previous list, which is null if no browse has
							// succeeded yet.
							systemProducts = BCJsonInterpreter
									.systemProductsFromPayload(response);
						}

						if (completionBlock != null) {
							completionBlock.onCompletionBlockForSystemProducts(
									systemProducts, error);
						}
					}

					@Override
					public void onCompletionBlock(BCCustomError result) {
						returnResponse(completionBlock, result);
					}
				}, null);

	}

	/**
	 * modifying the systemProduct specified as per the arguments
	 * 
	 * @param systemProduct
	 *            to be modified
	 * @param integrate
	 *            determines integrating or not
	 * @param borrowSource
	 *            determines borrowing or not
	 * @param irReroute
	 *            type of IR Reroute required
	 * @param completionBlock
	 *            result
	 */
	public void modifyProduct(BCSystemProduct systemProduct,
			boolean integrate, boolean borrowSource,
			BCIrRerouteTypes.BCIrRerouteType irReroute,
			final BCCompletionBlock completionBlock) {
		// irReroute must be non-null even when it will not be sent, because it is checked before
		// the editable flags.
		if ((systemProduct != null) && (irReroute != null)) {
			HashMap<String, Object> payload = new HashMap<String, Object>();
			HashMap<String, Object> payloadProducts = new HashMap<String, Object>();

			// Each field is added only when the product reports it as editable, so the payload can
			// end up as {"products": {}} and still be sent.
			if (systemProduct.isIntegrationEditable()) {
				payloadProducts.put("integrate", integrate);
			}

			if (systemProduct.isBorrowSourceEditable()) {
				payloadProducts.put("borrowSource", borrowSource);
			}

			// The reroute is sent only when it is editable and one of the product's supported
			// reroute types.
			if (systemProduct.isRerouteEditable()
					&& (systemProduct.getSupportedIrReoute()
							.contains(irReroute))) {
				payloadProducts.put("irReroute",
						BCIrRerouteTypes.getStringFromIrReroute(irReroute));
			}

			payload.put("products", payloadProducts);

			// The product's modify path is appended to the system products base path.
			String path = "/BeoZone/System/Products"
					+ systemProduct.getModifyPath();
			product.getHttpClient().putRequestWithPath(path, payload,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
					new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(String path, int httpStatus,
								JSONObject response, BCCustomError error)
								throws JSONException, IOException,
								URISyntaxException {
							returnResponse(completionBlock, error);
						}

						@Override
						public void onCompletionBlock(BCCustomError result) {
							returnResponse(completionBlock, result);
						}
					}, null);
		} else {
			BCCustomError error = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * Delete the specified product
	 * 
	 * @param systemProduct
	 * @param completionBlock
	 */
	public void deleteProduct(BCSystemProduct systemProduct,
			final BCCompletionBlock completionBlock) {
		// A null product is reported as "Invalid arguments" and no request is sent.
		if (systemProduct != null) {
			String path = "/BeoZone/System/Products"
					+ systemProduct.getDeletePath();
			product.getHttpClient().deleteRequestWithPath(path,
					BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial,
					new BCCompletionBlock() {

						@Override
						public void onCompletionBlock(String path, int httpStatus,
								JSONObject response, BCCustomError error)
								throws JSONException, IOException,
								URISyntaxException {

							returnResponse(completionBlock, error);
						}

						@Override
						public void onCompletionBlock(BCCustomError result) {
							returnResponse(completionBlock, result);
						}
					}, null);
		} else {
			BCCustomError error = new BCCustomError("Invalid arguments");
			returnResponse(completionBlock, error);
		}
	}

	/**
	 * call the completionBlock with given custom error
	 * 
	 * @param completionBlock
	 * @param error
	 */
	private void returnResponse(BCCompletionBlock completionBlock,
			BCCustomError error) {
		if (completionBlock != null) {
			completionBlock.onCompletionBlock(error);
		}
	}

}
