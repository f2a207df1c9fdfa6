/*
 * Contract for the HTTP layer that products talk through. It derives a base URI from a product and
 * issues GET, mood GET, POST, PUT and DELETE requests against a path. Each request runs on a named
 * queue, carries a filter string and reports through a completion block. POST and PUT take their
 * body as a map of names to values. Requests can be cancelled on one queue or on all queues, and
 * destroy ends the client.
 */
package org.braranix.beonetremoteclient.product;

import java.net.URI;
import java.util.HashMap;

import org.braranix.beonetremoteclient.BCCompletionBlock;

public interface IBCHttpClient {
	
	URI baseUrlFromProduct(BCProduct p);
	void destroy();
	void cancelRequestsOnQueue(BCConnectionManager.BCHttpClientQueue requestQueue);
	void cancelRequestsOnAllQueues();
	
	void getMoodRequestWithPath(String path, BCConnectionManager.BCHttpClientQueue requestQueue, BCCompletionBlock completion, String filterString);
	void getRequestWithPath(String path, BCConnectionManager.BCHttpClientQueue requestQueue, BCCompletionBlock completion, String filterString);
	void postRequestWithPath(String path, HashMap<String, Object> entityAsHashMap, BCConnectionManager.BCHttpClientQueue requestQueue, BCCompletionBlock completion, String filterString);
	void putRequestWithPath(String path, HashMap<String, Object> entityAsHashMap, BCConnectionManager.BCHttpClientQueue requestQueue, BCCompletionBlock completion, String filterString);
	void deleteRequestWithPath(String path, BCConnectionManager.BCHttpClientQueue requestQueue, BCCompletionBlock completion, String filterString);

}
