/*
 * Manages HTTP access to products over the network: one process-wide instance holds pooled HTTP
 * clients and hands out per-product request clients that send GET, POST, PUT and DELETE requests
 * to the product's host and port. getInstance creates the instance lazily, and its init builds a
 * normal client and a notification client with its own connection pool; every request method shown
 * here uses the normal client. Each request method cleans up the path, builds the URI, wraps the
 * request with an IHTTPResponder in an HTTPMethod task, and routes it to a thread pool chosen by
 * the queue kind. Responder callbacks update the product's error count, may fire the shared
 * receiver/responder error callback, and pass results to a separate sender pool that calls the
 * caller's completion block.
 */
package org.braranix.beonetremoteclient.product;

import ch.boye.httpclientandroidlib.HttpStatus;
import ch.boye.httpclientandroidlib.client.config.RequestConfig;
import ch.boye.httpclientandroidlib.client.methods.HttpDelete;
import ch.boye.httpclientandroidlib.client.methods.HttpGet;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.client.methods.HttpPut;
import ch.boye.httpclientandroidlib.entity.ByteArrayEntity;
import ch.boye.httpclientandroidlib.impl.client.CloseableHttpClient;
import ch.boye.httpclientandroidlib.impl.client.HttpClients;
import ch.boye.httpclientandroidlib.impl.conn.PoolingHttpClientConnectionManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.httpclient.HTTPMethod;
import org.braranix.beonetremoteclient.product.dispatches.BNRThreadFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the two pooled HTTP clients and the shared error callback, reached
 * through getInstance.
 */
public class BCConnectionManager {

    /**
     * The single instance; it is created at most once, inside the lock in getInstance, and never
     * replaced.
     */
    private static BCConnectionManager bcConnectionManager;
    /**
     * Tag values passed to every JLogger call made by the outer class.
     */
    private static String PACKAGE_NAME = "org.braranix.beonetremoteclient.product";
    private static String CLASS_NAME = "BCConnectionManager";
    /**
     * Normal client used by every request method of BCHttpClient; its per-request timeouts may be
     * replaced by getTimeOut.
     */
    private CloseableHttpClient httpClient;
    /**
     * Client with a 20 s socket timeout and its own connection pool; here it is only handed out
     * through getNotificationHttpClient.
     */
    private CloseableHttpClient notificationHttpClient;
    /**
     * Milliseconds allowed to open the TCP connection, used by both clients and by getTimeOut.
     */
    private final int CONNECT_TIMEOUT_MS = 10000;
    /**
     * Milliseconds a request may wait to lease a connection from the pool once all connections for
     * its route are busy.
     */
    private final int REQUEST_TIMEOUT_MS = 10000;
    /**
     * Capacity of the prioritized waiting queue. With one prioritized worker, at most one task
     * runs and one waits; a third submission is rejected.
     */
    private final int PRIORITIZED_QUEUE_SIZE = 1;   // used to control prioritized request limit
    /**
     * Default read timeout of the normal client, replaced per request when a completion block
     * supplies its own timeout.
     */
    private final int SOCKET_TIMEOUT_MS = 15000;
    private final int NOTIFICATION_SOCKET_TIMEOUT_MS = 20000;
    /**
     * Each pool allows 100 connections overall but only 10 to one host and port, so an eleventh
     * parallel request to the same product waits for a free connection.
     */
    private final int MAX_TOTAL_CONNECTIONS = 100;
    private final int DEFAULT_MAX_CONNECTIONS_PER_ROUTE = 10;
    /**
     * Static monitor that makes the null check and the creation in getInstance one step, so two
     * threads cannot both build an instance.
     */
    private static final Object lock = new Object();

    /**
     * Shared by every BCHttpClient made by this manager. Each error callback reads it when the
     * failure happens, so changing it affects requests already in flight. Null means no
     * notification.
     */
    private IHTTPReceiverResponderError mReceiverResponderErrorCallback = null;

    /**
     * Private so the only way to get an instance is getInstance; both clients are built here
     * before anyone can use the instance.
     */
    private BCConnectionManager() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BCConnectionManager()");
        init();
    }

    /**
     * Builds two independent clients, each with its own connection pool, so long-running
     * notification requests cannot use up the connections that normal requests need.
     */
    private void init() {
        /*
         * HttpClient instance for normal HTTP requests.
         */
        PoolingHttpClientConnectionManager httpClientConnectionManager = new PoolingHttpClientConnectionManager();
        // Route limits are per host and port. Ten products each get up to 10 connections, and the
        // total of 100 caps them all.
        httpClientConnectionManager.setMaxTotal(MAX_TOTAL_CONNECTIONS);
        httpClientConnectionManager.setDefaultMaxPerRoute(DEFAULT_MAX_CONNECTIONS_PER_ROUTE);
        // Defaults for the normal client: read 15 s, connect 10 s, pool lease 10 s, with a
        // stale-connection check before reuse. A request keeps these unless getTimeOut replaces
        // them.
        RequestConfig requestConfig = RequestConfig.custom()
                .setSocketTimeout(SOCKET_TIMEOUT_MS).setConnectTimeout(CONNECT_TIMEOUT_MS)
                .setConnectionRequestTimeout(REQUEST_TIMEOUT_MS).setStaleConnectionCheckEnabled(true).build();

        httpClient = HttpClients.custom().setConnectionManager(httpClientConnectionManager)
                .setDefaultRequestConfig(requestConfig).build();


        /*
         * HttpClient instance for notification requests, with a longer socket timeout.
         */

        PoolingHttpClientConnectionManager notificationHttpClientConnectionManager = new PoolingHttpClientConnectionManager();
        // The notification pool uses the same 100/10 limits as the normal pool but counts its
        // connections separately.
        notificationHttpClientConnectionManager.setMaxTotal(MAX_TOTAL_CONNECTIONS);
        notificationHttpClientConnectionManager.setDefaultMaxPerRoute(DEFAULT_MAX_CONNECTIONS_PER_ROUTE);
        // Identical to the normal config except for the 20 s socket timeout, which lets a
        // notification read wait longer without being cut off.
        RequestConfig notificationRequestConfig = RequestConfig.custom()
                .setSocketTimeout(NOTIFICATION_SOCKET_TIMEOUT_MS)
                .setConnectTimeout(CONNECT_TIMEOUT_MS)
                .setConnectionRequestTimeout(REQUEST_TIMEOUT_MS)
                .setStaleConnectionCheckEnabled(true).build();

        notificationHttpClient = HttpClients.custom().setConnectionManager(notificationHttpClientConnectionManager)
                .setDefaultRequestConfig(notificationRequestConfig).build();
    }

    /**
     * Returns the same client on every call. Closing it would affect every other caller.
     */
    public CloseableHttpClient getNotificationHttpClient() {
        return notificationHttpClient;
    }

    /**
     * The same client the request methods use, so requests made through it share the connection
     * pool with them.
     */
    public CloseableHttpClient getCloseableHttpClient() {
        return httpClient;
    }

    /**
     * The debug log runs on every call, even when the instance already exists. The field is read
     * after the synchronized block. Once set, it never changes, so the value returned is always
     * the single instance.
     */
    public static BCConnectionManager getInstance() {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BCConnectionManager getInstance()");
        synchronized (lock) {
            if (bcConnectionManager == null) {
                bcConnectionManager = new BCConnectionManager();
            }
        }
        return bcConnectionManager;
    }

    /**
     * Builds a new BCHttpClient with four new thread pools on each call. Two calls for the same
     * product share neither queues nor ordering; only the HTTP client and the error callback are
     * common to them.
     */
    public IBCHttpClient getConnections(BCProduct bcProduct) {
        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "BCConnectionManager getConnections() for " + bcProduct);
        IBCHttpClient httpClient = new BCHttpClient(bcProduct);
        return httpClient;
    }


    /*
     * Interface for receiving events for Receiver and Responder errors from http errors.
     * Responder errors are error responses you get because the end device
     * is not able to create a response for the request you have sent.
     */
    public interface IHTTPReceiverResponderError {
        /**
         * Invoked from the error callbacks of all five request methods, and only when the failure
         * reports receiverIsResponder as false.
         */
        void onReceiverResponderError();
    }

    /**
     * Public method to invoke request, Private class provide single interface to
     * perform http request.
     */
    private class BCHttpClient implements IBCHttpClient {

        /**
         * Logging tags for the inner class; they hide the outer fields of the same names inside
         * it.
         */
        private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product";
        private String CLASS_NAME = "BCHttpClient";
        /**
         * Idle seconds before a pool thread ends. Because each request pool allows core threads to
         * time out, an unused client holds no threads after a minute.
         */
        private int THREAD_ALIVE_TIME = 60; // in seconds
        /**
         * Fixed at five threads, so up to five concurrent-queue requests run at once and the rest
         * wait in an unbounded queue.
         */
        private int CONCURRENT_THREAD_POOL_SIZE = 5;
        private ThreadPoolExecutor concurrentThreadPool = null;
        /**
         * Unbounded queue, so the concurrent pool rejects nothing for lack of space; it rejects
         * only after destroy has shut it down.
         */
        private BlockingQueue<Runnable> concurrentBlockingQueue = null;
        /**
         * One thread with an unbounded queue, so serial-queue requests run one at a time in the
         * order they were submitted.
         */
        private int SERIAL_THREAD_POOL_SIZE = 1;
        private ThreadPoolExecutor serialThreadPool = null;
        private BlockingQueue<Runnable> serialBlockingQueue = null;

        /**
         * The pool which is used only for all the prioritized tasks.
         */
        private int PRIORITIZED_THREAD_POOL_SIZE = 1;
        /**
         * One thread whose waiting queue holds PRIORITIZED_QUEUE_SIZE tasks. Submissions beyond
         * that are rejected with the executor's default abort behaviour, and the exception reaches
         * the caller.
         */
        private ThreadPoolExecutor prioritizedThreadPool = null;
        /**
         * Shared by both prioritized queue kinds; the volume case in submitTask clears it to keep
         * only the newest waiting task.
         */
        private BlockingQueue<Runnable> prioritizedBlockingQueue = null;

        /**
         * Supplies host, port, name and jabber id for every request, and its error count is reset
         * or raised by the responder callbacks.
         */
        private BCProduct product;
        /*
         * The pool which is used to pass the received data back to the callers
         */
        private ThreadPoolExecutor senderPool;
        /**
         * Sender pool sizing. It keeps 2 threads and queues up to 100 deliveries, and only when
         * those 100 are waiting does it grow toward 5 threads. Beyond that, a delivery is dropped.
         */
        private int corePoolSize = 2;
        private int maximumPoolSize = 5;
        /**
         * Milliseconds, matching the TimeUnit.MILLISECONDS passed for the sender pool, so idle
         * sender threads end after 60 s.
         */
        private int keepAliveTime = 60 * 1000;
        private BlockingQueue<Runnable> senderBlockingQueue = null;
        private int blockingQueueSize = 100;


        /**
         * Creates all four pools up front. Each is named after the product's friendly name, so its
         * threads can be told apart in logs.
         */
        public BCHttpClient(BCProduct product) {
            this.product = product;
            this.concurrentBlockingQueue = new LinkedBlockingQueue<Runnable>();
            this.concurrentThreadPool = new ThreadPoolExecutor(
                    CONCURRENT_THREAD_POOL_SIZE, CONCURRENT_THREAD_POOL_SIZE,
                    THREAD_ALIVE_TIME, TimeUnit.SECONDS,
                    concurrentBlockingQueue, new BNRThreadFactory(
                    product.getFriendlyName() + "-HttpClient-Requester"));
            // Lets the five core threads end after the idle time. The pool restarts threads on the
            // next submit.
            this.concurrentThreadPool.allowCoreThreadTimeOut(true);

            this.serialBlockingQueue = new LinkedBlockingQueue<Runnable>();
            this.serialThreadPool = new ThreadPoolExecutor(
                    SERIAL_THREAD_POOL_SIZE, SERIAL_THREAD_POOL_SIZE,
                    THREAD_ALIVE_TIME, TimeUnit.SECONDS, serialBlockingQueue,
                    new BNRThreadFactory(product.getFriendlyName()
                            + "-HttpClient-Requester") );
            // Threads may time out, but the single worker still keeps submission order, because
            // queued tasks are taken in FIFO order.
            this.serialThreadPool.allowCoreThreadTimeOut(true);


            // for prioritized tasks
            this.prioritizedBlockingQueue = new LinkedBlockingQueue<>(PRIORITIZED_QUEUE_SIZE);
            // Capacity is 1, so a running task plus one waiting task fill this pool. The next
            // plain prioritized submit throws RejectedExecutionException.
            this.prioritizedThreadPool = new ThreadPoolExecutor(
                    PRIORITIZED_THREAD_POOL_SIZE, PRIORITIZED_THREAD_POOL_SIZE,
                    THREAD_ALIVE_TIME, TimeUnit.SECONDS,
                    prioritizedBlockingQueue, new BNRThreadFactory(
                    product.getFriendlyName() + "-HttpClient-Requester"));
            this.prioritizedThreadPool.allowCoreThreadTimeOut(true);

            // To output the httpclient data to the respective methods/delegates
            this.senderBlockingQueue = new ArrayBlockingQueue<Runnable>(
                    blockingQueueSize, true);
            // The fair ArrayBlockingQueue hands queued deliveries to threads in arrival order. The
            // custom handler runs when the queue is full and all 5 threads are busy, and also
            // after destroy has shut the pool down. It only logs, so that delivery's completion
            // block is never called.
            this.senderPool = new ThreadPoolExecutor(corePoolSize,
                    maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS,
                    senderBlockingQueue, new BNRThreadFactory(product
                    .getFriendlyName() + "-HttpClient-Sender"), new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r,
                                              ThreadPoolExecutor executor) {
                    JLogger.error( PACKAGE_NAME, CLASS_NAME, product
                            .getFriendlyName()
                            + "-HttpClient-Sender:- pool is busy, not able to proccess recived output from this product. "
                            + executor.toString());
                }
            });
            // Idle sender threads, core ones included, end after keepAliveTime and are started
            // again by the next delivery.
            this.senderPool.allowCoreThreadTimeOut(true);

        }


        /**
         * Creates {@link URI} as per the product host name and port number.
         *
         * @param product
         */
        @Override
        public URI baseUrlFromProduct(BCProduct product) {

            URI uri = URI.create("http://" + product.getHostName() + ":"
                    + product.getPortNumber());
            return uri;
        }


        /**
         * Get request method of URI and getting the response from end device
         */

        @Override
        public void getRequestWithPath(String path,
                                       BCHttpClientQueue queue, final BCCompletionBlock block, String threadId) throws RejectedExecutionException {

            try {
                JLogger.debug(PACKAGE_NAME,
                        CLASS_NAME,
                        "getRequestWithPath(): Entered method with path: " + path
                                + " with queue size: "
                                + concurrentBlockingQueue.size());
                // A null path makes the method do nothing: no request, no exception, and the block
                // is never called.
                if (path != null) {
                    // Only one rewrite runs: a path with "//" has its quotes left as they are.
                    // replace works left to right without overlap, so "/a//b" becomes "/a/b" but
                    // "/a///b" becomes "/a//b".
                    if (path.contains("//")) {
                        path = path.replace("//", "/");
                    } else if (path.contains("\"")) {
                        // A double quote is not legal in a URI, so it is percent-encoded as %22
                        // before parsing.
                        path = path.replace("\"", "%22");
                    }

                    // Parses the whole string. Characters not allowed in a URI, such as a space,
                    // throw URISyntaxException, which is reported to the block as error "6".
                    URI uri = new URI(baseUrlFromProduct(product).toString()
                            + path);
                    JLogger.info(PACKAGE_NAME, CLASS_NAME, "getRequestWithPath() uri " + uri);
                    HttpGet httpGetRequest = new HttpGet(uri);
                    if(block !=null) {
                        // Replaces the client's default config for this request. The socket
                        // timeout comes from the block, in the milliseconds RequestConfig expects,
                        // and the connect and lease timeouts stay as before.
                        httpGetRequest.setConfig(getTimeOut(block.getTimeout()));
                    }
                    // Create a new HTTPMethod to be queued
                    HTTPMethod task = new HTTPMethod(httpClient, httpGetRequest, threadId, product.getJabberId(), new IHTTPResponder() {
                        @Override
                        public void response(URI uri, JSONObject output) {
                            // Success clears the product's error count, and the block always gets
                            // 200 as the code, whatever success status the responder received.
                            JLogger.info(PACKAGE_NAME, CLASS_NAME, "getRequestWithPath response received successfully for URL: " + uri.toString());
                            product.resetErrorCount();
                            sendReceivedData(uri, output, true, block, HttpStatus.SC_OK, "GET");
                        }

                        @Override
                        public void error(URI uri, Throwable ex, boolean receiverIsResponder, int responseCode) {
                            JLogger.logException(PACKAGE_NAME, CLASS_NAME, "getRequestWithPath for URL : " + uri.toString() + " failed with responseCode " + responseCode, ex);
                            product.incrementErrorCount();
                            // When the failure does not come from the responding device, the
                            // manager-wide callback is told before the block gets the error.
                            if (!receiverIsResponder) {
                                if(mReceiverResponderErrorCallback != null) {
                                    mReceiverResponderErrorCallback.onReceiverResponderError();
                                }
                            }
                            sendReceivedData(uri, null, false, block, responseCode, "GET");
                        }

                        @Override
                        public void taskCompleted() {
                            // not used
                        }
                    }, (block != null) ? block.isLogMoreInfo() : false, "");

                    // Extra timing log, written under its own tag, only when the block asks for
                    // more logging.
                    if(block != null && block.isLogMoreInfo()) {
                        JLogger.info("com.profile.creation.time", "ProfileCreation", "Http GET Request submitted to pool URI " + uri.toString());
                    }

                    // This can throw RejectedExecutionException, for example after destroy, or
                    // when the prioritized queue is full. The exception reaches the caller, and
                    // the block is not called.
                    submitTask(queue, task);
                }

            } catch (URISyntaxException e) {

                // This error path calls the block on the caller's own thread, unlike responder
                // errors, which arrive on a sender thread.
                JLogger.logException(PACKAGE_NAME, CLASS_NAME,
                        " URISyntaxException Exception occured for path: "
                                + path, e);
                if (block != null) {
                    block.onCompletionBlock(new BCCustomError(
                            "6"));
                }
            }

        }

        /**
         * Builds a full RequestConfig for one request. Only the socket timeout differs from the
         * client default; for example, 5000 gives a 5 s read limit with the same 10 s connect and
         * lease limits.
         */
        private RequestConfig getTimeOut(int timeOut) {

                return RequestConfig.custom()
                        .setSocketTimeout(timeOut)
                        .setConnectTimeout(CONNECT_TIMEOUT_MS)
                        .setConnectionRequestTimeout(REQUEST_TIMEOUT_MS)
                        .setStaleConnectionCheckEnabled(true).build();
        }


        /**
         * Posts the request form to the present path of URI and geting the response from end device
         * @param path which as to post the content
         */
        @Override
        public void postRequestWithPath(String path, HashMap<String, Object> content, BCHttpClientQueue queue, final BCCompletionBlock block, String threadId) throws RejectedExecutionException {

            // Same path and URI handling as the GET method, plus a JSON body built from content. A
            // null content map still sends the body "{}".
            try {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "postRequestWithPath: " + path);
                if (path != null) {

                    if (path.contains("//")) {
                        path = path.replace("//", "/");
                    } else if (path.contains("\"")) {
                        path = path.replace("\"", "%22");
                    }

                    URI uri = new URI(baseUrlFromProduct(product).toString() + path);
                    JLogger.info(PACKAGE_NAME, CLASS_NAME, "postRequestWithPath uri" + uri);

                    // Builds the JSON body from content. A JSONException thrown while building it
                    // skips the request, and the block gets error "4".
                    JSONObject jsonObject = createJsonObject(content);
                    String jsonString = jsonObject.toString();
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "postRequestWithPath: jsonString " + jsonString);
                    HttpPost httpPostRequest = new HttpPost(uri);
                    // String.getBytes without a charset uses the platform default encoding for the
                    // body bytes.
                    ByteArrayEntity requestEntity = new ByteArrayEntity(jsonString.getBytes());

                    // Declares the body as JSON. The same string is also handed to HTTPMethod as
                    // its last argument.
                    httpPostRequest.addHeader("Content-type", "application/json");
                    httpPostRequest.setEntity(requestEntity);
                    if(block != null ) {
                        httpPostRequest.setConfig(getTimeOut(block.getTimeout()));
                    }

                    HTTPMethod task = new HTTPMethod(httpClient, httpPostRequest, threadId, product.getJabberId(), new IHTTPResponder () {
                        @Override
                        public void response(URI uri, JSONObject output) {
                            JLogger.info(PACKAGE_NAME, CLASS_NAME, "postRequestWithPath response received successfully for URL: " + uri.toString());
                            product.resetErrorCount();
                            sendReceivedData(uri, output, true, block, HttpStatus.SC_OK, "POST");
                        }

                        @Override
                        public void error(URI uri, Throwable ex, boolean receiverIsResponder, int responseCode) {
                            JLogger.logException(PACKAGE_NAME, CLASS_NAME, "postRequestWithPath for URL: " + uri.toString() + " error responseCode " + responseCode, ex);
                            product.incrementErrorCount();
                            if (!receiverIsResponder) {
                               if(mReceiverResponderErrorCallback != null) {
                                   mReceiverResponderErrorCallback.onReceiverResponderError();
                               }
                            }
                            sendReceivedData(uri, null, false, block, responseCode, "POST");
                        }

                        @Override
                        public void taskCompleted() {
                            // not used
                        }
                    }, (block != null) ? block.isLogMoreInfo() : false, jsonString);

                    if(block != null && block.isLogMoreInfo()) {
                        JLogger.info("com.profile.creation.time", "ProfileCreation", "Http POST Request submitted to pool URI " + uri.toString());
                    }

                    submitTask(queue, task);
                }
            } catch (JSONException e) {
                // Reached only before submission, so the block hears of the failure at once on the
                // caller's thread.
                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " JSONException Exception occured for path: " + path, e);
                if(block != null) {
                    block.onCompletionBlock(new BCCustomError("4"));
                }
            }catch (URISyntaxException e) {
                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " URISyntaxException Exception occured for path: " + path, e);
                if(block != null) {
                    block.onCompletionBlock(new BCCustomError("6"));
                }
            }
        }



        /**
         *Creates JSONObject using content received
         * @param content
         * @return
         * @throws JSONException
         */
        private JSONObject createJsonObject(HashMap<String, Object> content) throws JSONException {
            // Recursively turns the map into a JSONObject. HashMap values (subclasses included)
            // become nested objects, and ArrayList values become arrays. Any other value,
            // including another List or Map type, is put as is. Keys must be Strings, because each
            // one is cast.
            JSONObject holder = new JSONObject();
            if (content != null) {
                Set<?> contents = content.keySet();
                Iterator<?> iterator = contents.iterator();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    Object value = content.get(key);

                    // For example {"a":{"b":1}} becomes {"a":{"b":1}} with the inner map converted
                    // by the recursive call.
                    if (value instanceof HashMap) {
                        HashMap<String, Object> tempContent = (HashMap<String, Object>) value;
                        holder.put(key, createJsonObject(tempContent));

                    } else if (value instanceof ArrayList) {
                        JSONArray jsonArray = new JSONArray();
                        ArrayList<?> tempcontent = (ArrayList<?>) value;
                        Iterator<?> tempiterator = tempcontent.iterator();

                        while (tempiterator.hasNext()) {
                            Object member = tempiterator.next();
                            if (member instanceof HashMap) {
                                HashMap<String, Object> mapMember = (HashMap<String, Object>) member;
                                jsonArray.put(createJsonObject(mapMember));
                            } else {
                                jsonArray.put(member);
                            }
                        }

                        holder.put(key, jsonArray);

                    } else {
                        holder.put(key, value);
                    }
                }
            }

            return holder;
        }


        /**
         * Updates the contents present in the URI
         * @param path URI where the content is to be updated
         * @param content which as to update
         */
        @Override
        public void putRequestWithPath(String path, HashMap<String, Object> content, BCHttpClientQueue queue, final BCCompletionBlock block, String threadId) throws RejectedExecutionException {
            // Unlike POST, a null content map sends nothing at all, and the block is never called.
            try {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "putRequestWithPath: "+path);
                if (path != null) {
                    if (path.contains("//")) {
                        path = path.replace("//", "/");
                    } else if (path.contains("\"")) {
                        path = path.replace("\"", "%22");
                    }


                    URI uri = new URI(baseUrlFromProduct(product).toString() + path);
                    JLogger.info(PACKAGE_NAME, CLASS_NAME, "putRequestWithPath uri " + uri);
                    // Holds the body text. It is assigned after declaration, so it cannot be
                    // captured by the anonymous responder, which is why the final copy below
                    // exists.
                    String jsonString = null;
                    if(content != null) {
                        JSONObject jsonObject = createJsonObject(content);
                        jsonString = jsonObject.toString();
                        JLogger.debug(PACKAGE_NAME, CLASS_NAME, "putRequestWithPath jsonString " + jsonString);
                        HttpPut httpPut =  new HttpPut(uri);
                        ByteArrayEntity jsonStringEntity = new ByteArrayEntity(jsonString.getBytes());
                        // HTTP header names are case-insensitive, so the lowercase name has the
                        // same meaning as the "Content-type" used elsewhere.
                        httpPut.addHeader("content-type", "application/json");
                        httpPut.setEntity(jsonStringEntity);
                        if(block != null) {
                            httpPut.setConfig(getTimeOut(block.getTimeout()));
                        }

                        // Final copy of the body so the anonymous responder construction can
                        // capture it.
                        final String jsonString_ = jsonString;
                        HTTPMethod task = new HTTPMethod(httpClient, httpPut, threadId, product.getJabberId(), new IHTTPResponder () {
                            @Override
                            public void response(URI uri, JSONObject output) {
                                JLogger.info(PACKAGE_NAME, CLASS_NAME, "putRequestWithPath response recevied successfully for URL: " + uri.toString());
                                product.resetErrorCount();
                                sendReceivedData(uri, output, true, block, HttpStatus.SC_OK, "PUT");
                            }

                            @Override
                            public void error(URI uri, Throwable ex, boolean receiverIsResponder, int responseCode) {
                                JLogger.logException(PACKAGE_NAME, CLASS_NAME, "putRequestWithPath for URL: " + uri.toString() + " error responseCode " + responseCode, ex);
                                product.incrementErrorCount();
                                if (!receiverIsResponder) {
                                    if(mReceiverResponderErrorCallback != null) {
                                        mReceiverResponderErrorCallback.onReceiverResponderError();
                                    }
                                }
                                sendReceivedData(uri, null, false, block, responseCode, "PUT");
                            }

                            @Override
                            public void taskCompleted() {
                                // not used
                            }
                        }, (block != null) ? block.isLogMoreInfo() : false, jsonString_);

                        if(block != null && block.isLogMoreInfo()) {
                            JLogger.info("com.profile.creation.time", "ProfileCreation", "Http PUT Request submitted to pool URI " + uri.toString());
                        }

                        submitTask(queue, task);
                    }
                }
            } catch (URISyntaxException e) {
                // Bad path characters give error "6" on the caller's thread; a JSON build failure
                // below gives "4".
                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " URISyntaxException Exception occured for path: " + path, e);
                if(block != null) {
                    block.onCompletionBlock(new BCCustomError("6"));
                }
            }catch (JSONException e) {
                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " JSONException Exception occured for path: " + path, e);
                if(block != null) {
                    block.onCompletionBlock(new BCCustomError("4"));
                }
            }
        }

        /**
         * Delete operation on special URI specified
         * @param path where the operation as to be perform
         */
        @Override
        public void deleteRequestWithPath(String path,
                                          BCHttpClientQueue queue, final BCCompletionBlock block, String threadId) throws RejectedExecutionException {

            // Same flow as the GET method; the DELETE request carries no entity.
            try {
                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "deleteRequestWithPath: "+path);
                if (path != null) {
                    if (path.contains("//")) {
                        path = path.replace("//", "/");
                    } else if (path.contains("\"")){
                        path = path.replace("\"", "%22");
                    }

                    URI uri = new URI(baseUrlFromProduct(product).toString() + path);
                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "deleteRequestWithPath uri " + uri);

                    HttpDelete httpDeleteRequest = new HttpDelete(uri);
                    // setHeader replaces any existing header of that name rather than adding a
                    // second one.
                    httpDeleteRequest.setHeader("Content-type", "application/json");
                    if(block !=null) {
                        httpDeleteRequest.setConfig(getTimeOut(block.getTimeout()));
                    }

                    // Create a new HTTPMethod to be queued
                    HTTPMethod task = new HTTPMethod(httpClient, httpDeleteRequest, threadId, product.getJabberId(), new IHTTPResponder () {
                        @Override
                        public void response(URI uri, JSONObject output) {
                            JLogger.info(PACKAGE_NAME, CLASS_NAME, "deleteRequestWithPath response received successfully for URL: " + uri.toString());
                            product.resetErrorCount();
                            sendReceivedData(uri, output, true, block, HttpStatus.SC_OK, "DELETE");
                        }

                        @Override
                        public void error(URI uri, Throwable ex, boolean receiverIsResponder, int responseCode) {
                            JLogger.logException(PACKAGE_NAME, CLASS_NAME, "deleteRequestWithPath for URL: " + uri.toString() + " error responseCode " + responseCode, ex);
                            product.incrementErrorCount();
                            if (!receiverIsResponder) {
                                if(mReceiverResponderErrorCallback != null) {
                                    mReceiverResponderErrorCallback.onReceiverResponderError();
                                }
                            }
                            sendReceivedData(uri, null, false, block, responseCode, "DELETE");
                        }

                        @Override
                        public void taskCompleted() {
                            // not used
                        }
                    }, (block != null) ? block.isLogMoreInfo() : false, "");

                    if(block != null && block.isLogMoreInfo()) {
                        JLogger.info("com.profile.creation.time", "ProfileCreation", "Http DELETE Request submitted to pool URI " + uri.toString());
                    }

                    submitTask(queue, task);
                }
            } catch (URISyntaxException e) {

                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " URISyntaxException Exception occured for path: " + path, e);
                if (block != null) {
                    block.onCompletionBlock(new BCCustomError("6"));
                }
            }

        }


        /**
         * it checks path and if it is not null and cretaes uri and it is added to
         * concurrent queue
         *
         * @param path to perform the get operation
         * @param queue ignored, the concurrent queue is always used
         * @param block to return the output of the request made
         */
        @Override
        public void getMoodRequestWithPath(String path, BCHttpClientQueue queue, final BCCompletionBlock block, String threadId) {

            // Differs from the GET method: quotes are not escaped, the product's error count is
            // never raised on failure, and the task always goes to the concurrent pool whatever
            // queue is passed. Having no throws clause does not stop submitTask's unchecked
            // RejectedExecutionException, for example after destroy.
            try {

                JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getRequestWithPath() " + path);
                if (path != null) {

                    if (path.contains("//")) {
                        path = path.replace("//", "/");
                    }

                    // Concatenating the URI object calls its toString, which gives the same text
                    // as in the other methods.
                    URI uri = new URI(this.baseUrlFromProduct(product) + path);

                    JLogger.debug(PACKAGE_NAME, CLASS_NAME, "getRequestWithPath() uri " + uri);

                    HttpGet httpGetPathRequest = new HttpGet(uri);
                    if(block != null) {
                        httpGetPathRequest.setConfig(getTimeOut(block.getTimeout()));
                    }

                    // Create a new HTTPMethod to be queued
                    HTTPMethod task = new HTTPMethod(httpClient, httpGetPathRequest, threadId, product.getJabberId(), new IHTTPResponder () {
                        @Override
                        public void response(URI uri, JSONObject output) {
                            JLogger.info(PACKAGE_NAME, CLASS_NAME, "getMoodRequestWithPath reponse received successfully for URL: " + uri.toString());
                            product.resetErrorCount();
                            sendReceivedData(uri, output, true, block, HttpStatus.SC_OK, "GET");
                        }

                        @Override
                        public void error(URI uri, Throwable ex, boolean receiverIsResponder, int responseCode) {
                            JLogger.logException(PACKAGE_NAME, CLASS_NAME, "getMoodRequestWithPath for URL: " + uri.toString() + " error responseCode " + responseCode, ex);
                            // Only the error count update is left out here; the shared callback
                            // still fires for non-responder failures.
                            if (!receiverIsResponder) {
                                if(mReceiverResponderErrorCallback != null) {
                                    mReceiverResponderErrorCallback.onReceiverResponderError();
                                }
                            }
                            sendReceivedData(uri, null, false, block, responseCode, "GET");
                        }

                        @Override
                        public void taskCompleted() {
                            // not used
                        }
                    });

                    // Submit task to Queue Manager. Add to concurrent queue.
                    submitTask(BCHttpClientQueue.BCHttpClientQueueConcurrent, task);
                }

            } catch (URISyntaxException e) {

                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " URISyntaxException Exception occured for path: " + path, e);
                if (block != null) {
                    block.onCompletionBlock(new BCCustomError("6"));
                }
            }

        }

        /**
         * Clears the queed of the request and cancels the all the request
         */
        @Override
        public void cancelRequestsOnAllQueues() {

            // Clears the waiting tasks of every pool; the volume kind shares the prioritized
            // queue, so it is covered too. Tasks already running carry on. The dropped tasks never
            // run, and their blocks are never called.
            this.cancelRequestsOnQueue(BCHttpClientQueue.BCHttpClientQueueSerial);
            this.cancelRequestsOnQueue(BCHttpClientQueue.BCHttpClientQueueConcurrent);
            this.cancelRequestsOnQueue(BCHttpClientQueue.BCHttpClientQueuePrioritizedTask);
        }

        /**
         * Any kind other than serial or the two prioritized kinds falls to the concurrent queue,
         * the same default that submitTask uses.
         */
        @Override
        public void cancelRequestsOnQueue(BCHttpClientQueue bcQueue) {
            // Drops the requests still waiting on the given queue; the pools stay usable.
            if (bcQueue == BCHttpClientQueue.BCHttpClientQueueSerial) {
                this.serialBlockingQueue.clear();
            } else if (bcQueue == BCHttpClientQueue.BCHttpClientQueuePrioritizedTask
                    || bcQueue == BCHttpClientQueue.BCHttpClientQueuePrioritisedVolumeTask) {
                this.prioritizedBlockingQueue.clear();
            } else {
                this.concurrentBlockingQueue.clear();
            }
        }

        @Override
        public void destroy() {
            // shutdownNow interrupts running request threads and drops their queued tasks. After
            // this, submitTask throws RejectedExecutionException for all three request pools.
            if (this.concurrentThreadPool != null) {
                this.concurrentThreadPool.shutdownNow();
            }
            if (this.serialThreadPool != null) {
                this.serialThreadPool.shutdownNow();
            }
            if (this.prioritizedThreadPool != null) {
                this.prioritizedThreadPool.shutdownNow();
            }
            if (this.senderPool != null) {
                // Plain shutdown lets deliveries already queued still reach their blocks. Any
                // later delivery goes to the logging rejection handler and is lost.
                this.senderPool.shutdown();

            }
        }

        /**
         * Moves the block call off the request thread and onto a sender thread. Because submit
         * wraps the runnable in a Future that nobody reads, a runtime exception thrown by the
         * block is kept in that Future and is not reported.
         */
        private void sendReceivedData(final URI uri, final JSONObject output, final boolean isDataReceived, final BCCompletionBlock block, final int responseCode, final String method) {

                    senderPool.submit(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // On success the block is skipped when the sender thread has been
                                // interrupted. Error deliveries are made even then.
                                if (isDataReceived) {
                                    JLogger.info(PACKAGE_NAME, CLASS_NAME, method + " request has received data with response code: " + responseCode);
                                    if (block != null && !isInterrupted()) {
                                        if (block.isLogMoreInfo()) {
                                            JLogger.info("com.profile.creation.time", "ProfileCreation", "Http " + method + " Response send to Parser of URI: " + uri.toString());
                                        }
                                        block.onCompletionBlock(method, responseCode, output, null);
                                    }
                                } else if (block != null) {

                                    // The failure code becomes the error's text, so a response
                                    // code of 500 reaches the block as BCCustomError("500").
                                    block.onCompletionBlock(new BCCustomError(String.valueOf(responseCode)));
                                }
                            } catch (IOException e) {
                                // These catches cover checked exceptions from the block's success
                                // call and map them to fixed codes: IO to "1", JSON to "4", URI to
                                // "6".
                                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " IOException for path: " + String.valueOf(uri), e);
                                if (block != null) {
                                    block.onCompletionBlock(new BCCustomError(
                                            "1"));
                                }
                            } catch (JSONException ex) {
                                JLogger.logException(PACKAGE_NAME, CLASS_NAME, " JsonExceptionOccured for path: " + String.valueOf(uri), ex);
                                if (block != null) {
                                    block.onCompletionBlock(new BCCustomError(
                                            "4"));
                                }
                            } catch (URISyntaxException e) {
                                JLogger.logException(PACKAGE_NAME, CLASS_NAME, String.valueOf(uri) + " exception occured ", e);
                                if (block != null) {
                                    block.onCompletionBlock(new BCCustomError("6"));
                                }
                            }
                        }
                    });

        }

        /**
         * Reads the current thread's interrupt flag without clearing it, unlike the static
         * Thread.interrupted.
         */
        private boolean isInterrupted() {
            return Thread.currentThread().isInterrupted();
        }

        /**
         * Adds request to pool threads based on queue specified
         * @param queue on which the request as to be added
         * @param task which as to be added
         */
        private void submitTask(BCHttpClientQueue queue, Runnable task) throws RejectedExecutionException{

            // The queue must not be null, because a switch on a null enum throws
            // NullPointerException. Any rejection from a pool propagates to the request method and
            // then to its caller.
            switch (queue) {

                case BCHttpClientQueueSerial: {

                    // Single worker with an unbounded queue, so requests on this queue keep their
                    // submission order.
                    this.serialThreadPool.submit(task);
                    break;
                }

                case BCHttpClientQueueConcurrent: {
                    this.concurrentThreadPool.submit(task);
                    break;
                }

                case BCHttpClientQueuePrioritizedTask: {
                    // Rejected when one task is running and one is already waiting. For example,
                    // with A running and B waiting, submitting C throws RejectedExecutionException
                    // and C never runs.
                    this.prioritizedThreadPool.submit(task);
                    break;
                }

                case BCHttpClientQueuePrioritisedVolumeTask : {
                    // Only the latest pending volume task is kept
                    if (this.prioritizedBlockingQueue.size() < 1) {
                        this.prioritizedThreadPool.submit(task);
                    } else {
                        this.prioritizedBlockingQueue.clear();
                        this.prioritizedThreadPool.submit(task);
                    }
                    break;
                }
                // Catches any constant not listed above and runs it on the concurrent pool.
                default: {
                    this.concurrentThreadPool.submit(task);
                    break;
                }
            }
        }

    }

    /**
     * type of connection
     */

    public static enum BCHttpClientQueue
    {
        /**
         * Routes to the single-thread pool with an unbounded queue, where requests run in order.
         */
        BCHttpClientQueueSerial,
        /**
         * Routes to the five-thread pool, where requests may finish in any order.
         */
        BCHttpClientQueueConcurrent,
        /**
         * Routes to the single-thread pool that allows only one waiting task; an overflow is
         * rejected to the caller.
         */
        BCHttpClientQueuePrioritizedTask,
        /**
         * Shares the prioritized pool but replaces any waiting task instead of being rejected.
         */
        BCHttpClientQueuePrioritisedVolumeTask
    };


    /**
     * Replaces the one shared callback for every client made by this manager; passing null turns
     * the notifications off.
     */
    public void setReceiverResponderErrorCallback(IHTTPReceiverResponderError errorCallback) {
        this.mReceiverResponderErrorCallback = errorCallback;
    }

    /**
     * Contract between HTTPMethod tasks and this class. response carries the parsed output, and
     * error carries the failure, the response code and whether the failure came from the
     * responding device. Every implementation here leaves taskCompleted empty.
     */
    public interface IHTTPResponder{
        void response(URI uri, JSONObject output);
        void error(URI uri, Throwable ex, boolean receiverIsResponder, int responseCode);
        void taskCompleted();
    }

}
