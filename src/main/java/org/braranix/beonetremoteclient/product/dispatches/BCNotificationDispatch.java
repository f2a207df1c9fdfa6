/*
 * Polls a product for notifications over HTTP and hands each one to the matching handler method on
 * its BCProduct. connect() resolves the notification path once and starts a loop: a one-shot timer
 * runs connectionWithLastId, which submits a request to a single-thread getter pool. When that
 * request task completes, changeTimerState schedules the next request if the dispatch is still
 * connected and the product still discovered, and otherwise stops. Each JSON response is parsed by
 * extractJson on a sender pool: mood wheel changes go to a concurrent pool, and every other type
 * goes to a single-thread pool so it is handled in arrival order. The id of the last extracted
 * notification is kept in lastId and sent back with the next request, while disconnect() stops the
 * loop, cancels the pending request and shuts down all three pools, which connect() rebuilds.
 */
package org.braranix.beonetremoteclient.product.dispatches;

import ch.boye.httpclientandroidlib.client.methods.HttpGet;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.helpers.BCToolbox;
import org.braranix.beonetremoteclient.httpclient.NotificationHTTPMethod;
import org.braranix.beonetremoteclient.httpclient.NotificationThreadFactory;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCService;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.device.BCDeviceManualLoggingNotification;
import org.braranix.beonetremoteclient.product.device.BCDeviceSoftwareUpdateNotification;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCNotificationJsonInterpreter;
import org.braranix.beonetremoteclient.product.notification.BCBeoZoneNotification;
import org.braranix.beonetremoteclient.product.notification.BCButtonLidNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentDvbFavoriteListChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentNetRadioChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCContentStbFavoriteListChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCKeyboardNotification;
import org.braranix.beonetremoteclient.product.notification.BCListenerError;
import org.braranix.beonetremoteclient.product.notification.BCMoodWheelContentChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCNetworkServiceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbChannelNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingDvbRecordingNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingExternalSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingLegacyNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingNetRadioNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredMusicNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredPhotoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNowPlayingStoredVideoNotification;
import org.braranix.beonetremoteclient.product.notification.BCNumberAndNameNotification;
import org.braranix.beonetremoteclient.product.notification.BCPlayQueueChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCProgressInformationNotification;
import org.braranix.beonetremoteclient.product.notification.BCPushButtonNotification;
import org.braranix.beonetremoteclient.product.notification.BCResourceChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCShutdownNotification;
import org.braranix.beonetremoteclient.product.notification.BCSoftwareUpdateModeChangedNotification;
import org.braranix.beonetremoteclient.product.notification.BCSourceNotification;
import org.braranix.beonetremoteclient.product.notification.BCStreamingStatusNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemProductNotification;
import org.braranix.beonetremoteclient.product.notification.BCSystemSettingsNotification;
import org.braranix.beonetremoteclient.product.notification.BCTrackpadNotification;
import org.braranix.beonetremoteclient.product.notification.BCVolumeNotification;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for fetching notifications from a product and
 * dispatching them to the matching handlers of that product. Each product has
 * its own instance of BCNotificationDispatch. Notifications are requested on a
 * serial pool and passed on through sender pools.
 */
public class BCNotificationDispatch implements IBCDispatchProtocol {

	/**
	 * Sender pools run extractJson for each response; their sizes are set in
	 * initializedThreadPool. disconnect() shuts both down and sets them to null, and connect()
	 * builds new ones.
	 */
	private ThreadPoolExecutor notificationSenderConcurrentPool;
	private ThreadPoolExecutor notificationSenderSerialPool;
	private String PACKAGE_NAME = "org.braranix.beonetremoteclient.product.dispatches";
	private String CLASS_NAME = "BCNotificationDispatch";
	/**
	 * Readiness flag reported through isReady(). It is set by constructDispatch() and setReady()
	 * and cleared by invalidateDispatchReady(); the polling code here never reads it.
	 */
	private boolean ready = false;
	/**
	 * lastId holds the id of the most recently extracted notification as a decimal string, or null
	 * before any has been seen; connect() resets it to null. path is resolved once in connect()
	 * and kept across reconnects, and connectionWithLastId puts the product base URL in front of
	 * it for each request.
	 */
	private String lastId = null, path = null;
	private boolean isConfigured = false;
	/**
	 * Starts true so that the first connect() runs its setup. changeTimerState() reads it after
	 * every completed request to decide whether to poll again, and a later connect() does nothing
	 * while it is false.
	 */
	boolean isDisconnected = true;
	/**
	 * Single-thread scheduler that every startTimer() call creates anew; each instance runs one
	 * delayed request and is shut down by stopTimer().
	 */
	ScheduledExecutorService timer;
	boolean isTimerCanceled = false;
	/**
	 * Concurrent sender pool: 2 core threads, at most 5, idle threads end after 60000 ms, queue of
	 * 300. A ThreadPoolExecutor adds threads above its core size only once its queue is full, so
	 * threads 3 to 5 start only after 300 tasks are already waiting.
	 */
	private int coreSenderConcurrentPoolSize = 2,
			maximumSenderConcurrentPoolSize = 5,
			keepAliveTimeSenderConcurrentPool = 60 * 1000,// in milliseconds
			blockingQueueSizeSenderConcurrentPool = 300;
	private BlockingQueue<Runnable> blockingQueueSenderConcurrentPool = null;
	/**
	 * The serial sender pool uses one thread, as both core and maximum size, with the same 60000
	 * ms keep-alive.
	 */
	private int coreSenderSerialPoolSize = 1,
			keepAliveTimeSenderSerialPool = 60 * 1000;
	/**
	 * Unbounded, so the serial sender pool rejects tasks only after it has been shut down.
	 */
	private BlockingQueue<Runnable> blockingQueueSenderSerialPool = null;
	/**
	 * The getter pool runs one request at a time and queues at most 10 more; anything beyond that
	 * goes to its rejection handler.
	 */
	private int coreGetterSerialPoolSize = 1, blockingQueueSizeGetterSerialPool = 10;
	private ThreadPoolExecutor notificationGetterSerialPool = null;
	private BlockingQueue<Runnable> blockingQueueGetterSerialPool = null;
	/**
	 * Unlike the two sender keep-alives, this value is in seconds; initializedThreadPool passes
	 * TimeUnit.SECONDS with it.
	 */
	private int keepAliveTimeGetterSerialPool = 60;
	/**
	 * Static, so a single lock object is shared by every dispatch instance; disconnect() holds it
	 * while stopping the timer.
	 */
	public static Object disconnectLock = new Object();
	/**
	 * Product whose notifications are handled by this instance of dispatch
	 */
	private BCProduct product;
	/**
	 * Handle of the most recently submitted request task, kept so disconnect() can cancel it with
	 * interruption.
	 */
	Future<?> future;

	/**
	 * Constructor. It constructs a BCNotificationDispatch object with the
	 * specified BCProduct.
	 * 
	 * @param product
	 *            - Product for which this instance of dispatch is created
	 */
	public BCNotificationDispatch(BCProduct product) {
		JLogger.info(
				PACKAGE_NAME,
				CLASS_NAME,
				"inside BCNotificationDispath constructor product = "
						+ product.getFriendlyName());
		this.product = product;
		// The three queues are created once per instance and handed to every pool that
		// initializedThreadPool builds. After disconnect() clears them, connect() reuses the same
		// queue objects. Both bounded queues are fair, so threads blocked on them are served in
		// FIFO order.
		blockingQueueSenderConcurrentPool = new ArrayBlockingQueue<Runnable>(
				blockingQueueSizeSenderConcurrentPool, true);
		blockingQueueGetterSerialPool = new ArrayBlockingQueue<Runnable>(
				blockingQueueSizeGetterSerialPool, true);
		blockingQueueSenderSerialPool = new LinkedBlockingQueue<Runnable>();

		// Builds the pools right away; the first connect() builds them again, because
		// isDisconnected starts true.
		initializedThreadPool();
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"isideif loop BCNotificationDispath constructor");
	}

	/**
	 * Creates the three executors from the size fields above, using the queues made in the
	 * constructor. Each rejection handler only logs the pool state, so a rejected task is dropped.
	 * A response that cannot be queued is never extracted. A rejected request never reaches its
	 * completion callback, so no further poll is scheduled until the dispatch is disconnected and
	 * connected again.
	 */
	private void initializedThreadPool() {
		notificationSenderConcurrentPool = new ThreadPoolExecutor(
				coreSenderConcurrentPoolSize, maximumSenderConcurrentPoolSize,
		keepAliveTimeSenderConcurrentPool, TimeUnit.MILLISECONDS,
				blockingQueueSenderConcurrentPool, new BNRThreadFactory(
				product.getFriendlyName() + "-HttpClient-Sender"),
				new RejectedExecutionHandler() {

			@Override
			public void rejectedExecution(Runnable r,
					ThreadPoolExecutor executor) {
				JLogger.error(
						PACKAGE_NAME,
						CLASS_NAME,
						product.getFriendlyName()
								+ "-BCNotificationDispatch-Sender-Concurrent:- pool is busy, not able to proccess received notification from this product. /n"
								+ executor.toString());
			}
		});
		// Lets even core threads end after the keep-alive, so an idle dispatch holds no sender
		// threads; the next submit starts a new one.
		notificationSenderConcurrentPool.allowCoreThreadTimeOut(true);

		// Core and maximum are both 1 and the queue is unbounded, so tasks run strictly one after
		// another in submission order. This is what keeps non-mood-wheel notifications in the
		// order they were received.
		notificationSenderSerialPool = new ThreadPoolExecutor(
				coreSenderSerialPoolSize, coreSenderSerialPoolSize,
		keepAliveTimeSenderSerialPool, TimeUnit.MILLISECONDS,
				blockingQueueSenderSerialPool, new BNRThreadFactory(
				product.getFriendlyName() + "-HttpClient-Sender"),
				new RejectedExecutionHandler() {

			@Override
			public void rejectedExecution(Runnable r,
					ThreadPoolExecutor executor) {
				JLogger.error(
						PACKAGE_NAME,
						CLASS_NAME,
						product.getFriendlyName()
								+ "-BCNotificationDispatch-Sender-Serial:- pool is busy, not able to proccess received notification from this product. /n"
								+ executor.toString());
			}
		});
		notificationSenderSerialPool.allowCoreThreadTimeOut(true);

		// The request pool uses a NotificationThreadFactory whose uncaughtException is overridden
		// here to log the failure, while the sender pools use BNRThreadFactory.
		notificationGetterSerialPool = new ThreadPoolExecutor(
				coreGetterSerialPoolSize, coreGetterSerialPoolSize,
		keepAliveTimeGetterSerialPool, TimeUnit.SECONDS,
				blockingQueueGetterSerialPool, new NotificationThreadFactory(
				product.getFriendlyName()
						+ "-BCNotificationDispatch-Requestor") {

			@Override
			public void uncaughtException(Thread t, Throwable e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME,
						"notification uncaughtException");
			}
		}, new RejectedExecutionHandler() {

			@Override
			public void rejectedExecution(Runnable r,
					ThreadPoolExecutor executor) {
				JLogger.error(
						PACKAGE_NAME,
						CLASS_NAME,
						product.getFriendlyName()
								+ "-BCNotificationDispatch-Requestor:- pool is busy, not send request for fetching notification. /n"
								+ executor.toString());
			}
		});
		// An idle request thread ends after 60 seconds, and the next submitted request starts a
		// fresh thread.
		notificationGetterSerialPool.allowCoreThreadTimeOut(true);
	}

	/**
	 * This method connects this dispatch object to the product. The product is
	 * defined while creating the instance of this class. It resolves the
	 * notification path and starts requesting notifications from the product.
	 */
	public void connect() {
		JLogger.info(
				PACKAGE_NAME,
				CLASS_NAME,
				"BCNotificationDispath connect() isDisconnected "
						+ isDisconnected + " product = "
						+ product.getFriendlyName());
		// While already connected this does nothing, so repeated calls never start a second
		// polling loop.
		if (isDisconnected) {
			// disconnect() shuts the pools down and sets them to null, so they must exist again
			// before connectionWithLastId submits anything.
			initializedThreadPool();
			isDisconnected = false;
			// The first request after connecting therefore carries no lastId query key.
			lastId = null;
			// The path is resolved only while it is still null. Once resolved it is reused on
			// every reconnect; if resolution fails here, it stays null and is tried again on the
			// next connect().
			if (path == null) {
				// BeoNotify is preferred; BeoZone is used only when the product's services do not
				// contain BeoNotify.
				BCServiceTypes.BCServiceType serviceType = BCServiceTypes.BCServiceType.BCServiceTypeUndefined;
				if (product
						.getServices()
						.contains(
								BCService
										.serviceWithType(BCServiceTypes.BCServiceType.BCServiceTypeBeoNotify))) {
					serviceType = BCServiceTypes.BCServiceType.BCServiceTypeBeoNotify;
				} else if (product
						.getServices()
						.contains(
								BCService
										.serviceWithType(BCServiceTypes.BCServiceType.BCServiceTypeBeoZone))) {
					serviceType = BCServiceTypes.BCServiceType.BCServiceTypeBeoZone;
				}

				// With neither service present, path stays null and only a warning is logged; the
				// timer below is still restarted.
				if (serviceType != BCServiceTypes.BCServiceType.BCServiceTypeUndefined) {
					try {
						URL baseUrl = new URL(
								product.getHttpClient()
								.baseUrlFromProduct(product)
								+ product.pathForService(serviceType));
						// Plain string concatenation, so no separator is added between the service
						// URL and Notifications.
						path = baseUrl + "Notifications";
						// The stored value is whatever splitHttpUrl returns for this URL;
						// connectionWithLastId prefixes it with the product base URL when it
						// builds each request.
						path = BCToolbox.splitHttpUrl(path, null);
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"connect(): path: " + path);
					} catch (MalformedURLException e) {
						JLogger.logException(
								PACKAGE_NAME,
								CLASS_NAME,
								"connect(): Malformed Url Exception occured", e);
					}
				} else {
					JLogger.warn(PACKAGE_NAME, CLASS_NAME, product
							+ "Notifications unavailable since no suitable services were found");
				}
			}
			// Begins the polling loop: the first request goes out about 100 ms later on the timer
			// thread.
			restartTimer();
		}
	}

	/**
	 * Sends one notification request and arranges what happens to its result; it runs on the timer
	 * thread started by startTimer(). After disconnect() the getter pool is null, so nothing is
	 * sent, and since no task then completes, no further poll is scheduled.
	 */
	void connectionWithLastId() {
		if (notificationGetterSerialPool != null) {
			JLogger.info("com.profile.creation.time", "ProfileCreation",
					"Notification Service Starting with last Id " + lastId);
			// Copies the field into a local, so the lastId query key is added only to this request
			// and the stored path stays bare. For example, with lastId "42" this request carries
			// lastId with value 42, while the next request starts again from the unmodified path
			// plus the then-current lastId.
			String path = this.path;
			if (lastId != null)
				path = BCToolbox.addHttpQueryKey("lastId", lastId, path);
			try {
				// The URI is the product base URL followed by the path. A URISyntaxException here
				// is logged and no request is submitted, which also leaves no completion callback
				// to schedule the next poll.
				URI uri = new URI(product.getHttpClient()
						.baseUrlFromProduct(product).toString()
						+ path);
				JLogger.info(PACKAGE_NAME, CLASS_NAME,
						"Notification request: " + uri);
				HttpGet request = new HttpGet(uri);
				// Responder for the task
				BCConnectionManager.IHTTPResponder responder = new BCConnectionManager.IHTTPResponder() {

					@Override
					public void response(URI url, JSONObject response) {
						JLogger.debug(PACKAGE_NAME, CLASS_NAME,
								"connectionWithLastId response: " + response);
						// A successful response clears the product's error count; error() below
						// increments it.
						product.resetErrorCount();
						try {
							// Extraction runs as a task on a sender pool rather than on the
							// request thread. Any exception it throws, including a JSONException
							// for a missing field, is caught and logged inside the task and goes
							// no further.
							Runnable senderTask = new Runnable() {

								@Override
								public void run() {
									try {
										extractJson(response);
									} catch (Exception e) {
										JLogger.logException(
												PACKAGE_NAME,
												CLASS_NAME,
												"Notification fails to send: "
														+ response.toString(),
														e);
									}
								}
							};
							// optString returns an empty string, not null, for a missing type, so
							// such a response goes to the serial pool.
							String notificationType = response
									.optString("type");
							// Only CONTENT_MOODWHEELITEM_CHANGED goes to the concurrent pool,
							// where several can run at once and finish in any order. Every other
							// type passes through the single-thread serial pool and is handled in
							// arrival order.
							if (notificationType != null
									&& notificationType
									.equals("CONTENT_MOODWHEELITEM_CHANGED"))
								notificationSenderConcurrentPool
								.submit(senderTask);
							else
								notificationSenderSerialPool
								.submit(senderTask);
						} catch (RejectedExecutionException exception) {
							JLogger.logException(
									PACKAGE_NAME,
									CLASS_NAME,
									"Notification fails to send: "
											+ response.toString(), exception);
						}
					}

					@Override
					public void error(URI url, Throwable t,
							boolean receiverIsResponder, int responseCode) {

						// A failed request only increments the product's error count and logs. No
						// retry is made here; whether polling continues is decided in
						// taskCompleted().
						product.incrementErrorCount();
						JLogger.logException(PACKAGE_NAME, CLASS_NAME,
								"notification error responseCode "
										+ responseCode + " isDisconnected = "
										+ isDisconnected
										+ " product.isDiscovered(): "
										+ product.isDiscovered(), t);

					}

					@Override
					public void taskCompleted() {
						JLogger.info(PACKAGE_NAME, CLASS_NAME,
								"connectionWithLastId taskCompleted.");
						// This keeps the loop going: each completed request either schedules the
						// next one or stops the timer, depending on connection and discovery
						// state.
						changeTimerState();
					}
				};

				// The id of the calling thread, here the timer thread, is passed as a string
				// together with the product's Jabber id and the responder above.
				NotificationHTTPMethod task = new NotificationHTTPMethod(
						BCConnectionManager.getInstance()
						.getNotificationHttpClient(), request,
						String.valueOf(Thread.currentThread().getId()),
						product.getJabberId(), responder);
				// Stores the Future so disconnect() can cancel this request; only the latest
				// submission is tracked.
				future = notificationGetterSerialPool.submit(task);
			} catch (URISyntaxException e) {
				JLogger.error(PACKAGE_NAME, CLASS_NAME,
						"Notification fails to send: " + e);
			}
		}
	}

	/**
	 * Creates a fresh single-thread scheduler and runs connectionWithLastId once on it after 100
	 * ms. The schedule is one-shot, not repeating, so each further request depends on
	 * changeTimerState() calling restartTimer() again.
	 */
	private void startTimer() {
		JLogger.info(
				PACKAGE_NAME,
				CLASS_NAME,
				"startTimer() " + timer
				+ " httpClient "
				+ BCConnectionManager.getInstance()
				.getNotificationHttpClient());

		// A new executor is made on every call; restartTimer() shuts down and clears the previous
		// one before calling this.
		timer = Executors
				.newSingleThreadScheduledExecutor(new BNRThreadFactory(
						"BCNotificationDispatch Timer"));

		// Together with the duration of the request itself, this 100 ms delay sets the pace
		// between consecutive polls.
		timer.schedule(new Runnable() {

			@Override
			public void run() {
				JLogger.info(PACKAGE_NAME, CLASS_NAME,
						"startTimer() timer started " + timer + " thread "
								+ Thread.currentThread().getId());

				connectionWithLastId();
			}
		}, 100, TimeUnit.MILLISECONDS);
	}

	/**
	 * Shuts down the current scheduler with shutdownNow(), which drops a delayed request that has
	 * not yet run and interrupts its thread if it is running. The field is then cleared, so a
	 * second stop does nothing.
	 */
	private void stopTimer() {
		if (timer != null) {
			JLogger.info(
					PACKAGE_NAME,
					CLASS_NAME,
					"stopTimer() for = " + product.getFriendlyName());

			timer.shutdownNow();
			timer = null;
		}
	}

	/**
	 * Replaces any existing scheduler with a new one that sends the next request after 100 ms.
	 */
	private void restartTimer() {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "restartTimer() "
				+ product.getFriendlyName());
		stopTimer();
		startTimer();
	}

	/**
	 * Called after each request task completes. If the dispatch is connected and the product is
	 * discovered, it schedules the next request; otherwise it stops the timer, and polling stays
	 * stopped until disconnect() and then connect() run again.
	 */
	private void changeTimerState() {
		JLogger.info(PACKAGE_NAME, CLASS_NAME,
				"changeTimerState() isDisconnected = " + isDisconnected
						+ " isDiscovered = " + product.isDiscovered()
						+ " product = " + product.getFriendlyName());
		if (!isDisconnected && product.isDiscovered())
			restartTimer();
		else
			stopTimer();
	}

	/**
	 * This method disconnects this dispatch from the product: it stops
	 * requesting notifications and shuts down the thread pools.
	 */
	public void disconnect() {
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "disconnect() "
				+ product.getFriendlyName());
		if (!isDisconnected) {
			// Set before anything is stopped, so a request that completes during shutdown sees the
			// flag in changeTimerState() and stops instead of scheduling another poll.
			isDisconnected = true;
			synchronized (disconnectLock) {
				stopTimer();
			}
			// Cancels the pending request with interruption; a request that has already finished
			// is unaffected.
			if (future != null)
				future.cancel(true);
			// Clearing the queues drops requests and responses not yet started, so no queued
			// response is extracted after this point. The queue objects are kept and reused when
			// connect() rebuilds the pools.
			blockingQueueGetterSerialPool.clear();
			blockingQueueSenderConcurrentPool.clear();
			blockingQueueSenderSerialPool.clear();
			// The pools are shut down only when all three exist. Setting the getter pool to null
			// is what makes any later connectionWithLastId call send nothing.
			if (notificationGetterSerialPool != null
					&& notificationSenderConcurrentPool != null
					&& notificationSenderSerialPool != null) {
				notificationGetterSerialPool.shutdownNow();
				notificationGetterSerialPool = null;
				notificationSenderConcurrentPool.shutdownNow();
				notificationSenderConcurrentPool = null;
				notificationSenderSerialPool.shutdownNow();
				notificationSenderSerialPool = null;
			}
		}
	}

	/**
	 * Reads a single notification JSON, remembers its id as the last id and
	 * passes the extracted notification object on
	 * 
	 * @param json
	 *            Notification JSON
	 * @throws JSONException
	 *             If the JSON format is not proper
	 */
	private void extractJson(JSONObject json) throws JSONException {
		// Runs on a sender pool thread. The id is optional, but timestamp, type and data are read
		// with getString and get, which throw JSONException when the key is absent; that ends
		// extraction before any handler runs.
		BCBeoZoneNotification notification = new BCBeoZoneNotification();
		if (json.has("id")) {
			int identifier = json.getInt("id");
			JLogger.debug(PACKAGE_NAME, CLASS_NAME, "identifier: " + identifier);
			notification.setIndentifier(identifier);
			// lastId is updated before the timestamp is read and the handlers run, so the next
			// request carries this id even if a later step throws. For example, a response
			// {"id":42,...} sets lastId to "42".
			lastId = String.format("%d", notification.getIdentifier());

		}
		String timeString = json.getString("timestamp");
		notification.setTimestamp(BCToolbox.dateFromIso8601(timeString));
		String type = json.getString("type");
		notification.setType(type);
		// data keeps whatever JSON value the response holds; the type branches below read it
		// through getDictionaryData() or getStringData().
		notification.setData(json.get("data"));
		JLogger.info(PACKAGE_NAME, CLASS_NAME, "Received BeoZone notification for: " + product.getFriendlyName() + " :\n" + json);
		// A JSONException thrown while dispatching reaches the sender task's catch block and is
		// logged there.
		messageDelegateMethodFromNotification(notification);

		// If no notification since connect() carried an id, lastId becomes "0" after the first
		// extraction, so later requests send lastId=0 instead of no key.
		if (lastId == null || lastId.isEmpty())
			lastId = "0";

	}

	/**
	 * Passes the notification to the matching handler of the product according
	 * to its type. Notifications that are not handled are reported as unknown.
	 * 
	 * @param notification
	 * @throws JSONException
	 */

	void messageDelegateMethodFromNotification(BCBeoZoneNotification notification)
			throws JSONException {
		JLogger.debug(PACKAGE_NAME, CLASS_NAME,
				"messageDelegateMethodFromNotification: inside for notification of :"
						+ notification.getType());
		// Set only right before a product handler is called. A notification whose type matches no
		// branch, or whose payload is missing, is passed to didReceiveUnknownNotification at the
		// end.
		boolean knownNotification = false;
		// Types are matched by exact, case-sensitive string comparison, one branch after another.
		// extractJson sets the type with getString, so it is non-null when called from there.
		if (notification.getType().equals("VOLUME")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCVolumeNotification notification2 
				= BCNotificationJsonInterpreter.volumeNotificationFromPayload(notification.getDictionaryData());

				if (notification != null) 
				{
					knownNotification = true;

					product.didReceiveVolumeNotification(product, notification2);
				}
			}

		}
		else if (notification.getType().equals("SOURCE")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCSourceNotification notification2 
				= BCNotificationJsonInterpreter.sourceNotificationFromPayload((JSONObject) notification.getDictionaryData());
				// The SOURCE branch also copies the outer notification id onto the parsed source
				// notification before passing it on.
				notification2.setId(notification.getIdentifier());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveSourceNotification(product, notification2);
				}
			}
		} 
		else if (notification.getType().equals("KEYBOARD")) 
		{
			// Keyboard and trackpad payloads are read as string data, unlike the other types,
			// which read dictionary data.
			if (notification.getStringData() != null) 
			{
				BCKeyboardNotification notification2
				= BCNotificationJsonInterpreter.keyboardNotificationFromPayload((String)notification.getStringData());

				if (notification != null) 
				{
					knownNotification = true;
					product.didReceiveKeyboardNotification(product, notification2);
				}
			}
		} 
		else if (notification.getType().equals("TRACKPAD")) 
		{
			if (notification.getStringData() != null) 
			{
				BCTrackpadNotification notification2 
				= BCNotificationJsonInterpreter.trackpadNotificationFromPayload((String)notification.getStringData());

				if (notification != null) 
				{
					knownNotification = true;
					product.didReceiveTrackpadNotification(product, notification2);
				}
			}
		} 
		else if (notification.getType().equals("NOW_PLAYING_STORED_MUSIC")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNowPlayingStoredMusicNotification notification2
				= BCNotificationJsonInterpreter.nowPlayingStoredMusicNotificationFromPayload((JSONObject) notification.getDictionaryData());

				if (notification != null) 
				{
					knownNotification = true;

					product.didReceiveNowPlayingStoredMusicNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("NOW_PLAYING_NET_RADIO")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNowPlayingNetRadioNotification notification2 
				= BCNotificationJsonInterpreter.nowPlayingNetRadioNotificationFromPayload((JSONObject) notification.getDictionaryData());

				if (notification != null) 
				{
					knownNotification = true;
					product.didReceiveNowPlayingNetRadioNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("NOW_PLAYING_ENDED")) 
		{
			// An ended notification is not parsed; only the presence of dictionary data is checked
			// before the handler, which receives just the product.
			if (notification.getDictionaryData() != null)
			{
				knownNotification = true;
				product.didReceiveNowPlayingEndedNotificationWithProduct(product);
			}
		} 
		else if (notification.getType().equals("PROGRESS_INFORMATION")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCProgressInformationNotification notification2 
				= BCNotificationJsonInterpreter.progressInformationNotificationFromPayload(notification.getDictionaryData());

				if (notification != null) 
				{
					knownNotification = true;
					product.didReceiveProgressInformationNotification(product,
							notification2);
				}
			}
		} 
		else if (notification.getType().equals("PLAY_QUEUE_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCPlayQueueChangedNotification notification2 
				= BCNotificationJsonInterpreter.playQueueChangedNotificationFromPayload((JSONObject) notification.getDictionaryData());

				if (notification != null) 
				{
					knownNotification = true;
					product.didReceivePlayQueueChangedNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("CONTENT_MOODWHEELITEM_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCMoodWheelContentChangedNotification notification2 
				= BCNotificationJsonInterpreter.moodWheelItemChangedNotificationFromPayload(notification.getDictionaryData());

				if (notification != null) 
				{
					knownNotification = true;
					product.didReceiveMoodWheelItemChangedNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("CONTENT_NETRADIO_FAVORITELIST_CHANGED")) 
		{
			if (notification.getDictionaryData() != null)
			{
				BCContentNetRadioChangedNotification notification2 
				= BCNotificationJsonInterpreter.favoriteListChangedNotificationFromPayload(notification.getDictionaryData());

				if (notification != null) 
				{
					knownNotification = true;

					product.didReceiveFavoriteListChangedNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("CONTENT_DLNA_CHANGED")) 
		{
			// DLNA and Deezer content changes likewise pass only the product to their handlers
			// once dictionary data is present.
			if (notification.getDictionaryData() != null) 
			{
				if (notification != null) 
				{
					knownNotification = true;

					product.didReceiveDlnaContentChangedNotification(product);
				}
			}
		} 
		else if (notification.getType().equals("CONTENT_DEEZER_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				if (notification != null) 
				{
					knownNotification = true;

					product.didReceiveDeezerContentChangedNotification(product);
				}
			}
		}
		else if (notification.getType().equals("NOW_PLAYING_LEGACY")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNowPlayingLegacyNotification notification2
				= BCNotificationJsonInterpreter.nowPlayingLegacyNotificationFromPayload((JSONObject) notification.getDictionaryData());

				if (notification2 != null) 
				{
					knownNotification = true;

					product.didReceiveNowPlayingLegacyNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("NOW_PLAYING_EXTERNAL_SOURCE")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNowPlayingExternalSourceNotification notification2 
				= BCNotificationJsonInterpreter.nowPlayingExternalSourceNotification((JSONObject) notification.getDictionaryData());

				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveNowPlayingExternalSourceNotification(product, notification2);
				}
			}
		} 
		else if (notification.getType().equals("SOFTWARE_UPDATE_STATE")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCDeviceSoftwareUpdateNotification notification2 
				= BCNotificationJsonInterpreter.softwareUpdateNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveSoftwareUpdateNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("MANUAL_LOG_REPORTING")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCDeviceManualLoggingNotification notification2
				= BCNotificationJsonInterpreter.manualLoggingNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveManualLoggingNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("BUTTON_LID")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCButtonLidNotification notification2 
				= BCNotificationJsonInterpreter.buttonLidNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.buttonLidNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("SHUTDOWN")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCShutdownNotification notification2
				= BCNotificationJsonInterpreter.shutdownNotification((JSONObject) notification.getDictionaryData()); 
				if (notification2 != null) 
				{
					knownNotification = true;
					product.shutdownNotification(product,notification2);

				}
			}
		} 
		else if (notification.getType().equals("NETWORK_SERVICE_STATUS")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNetworkServiceNotification notification2 
				= BCNotificationJsonInterpreter.servcieStatusNotification((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.serviceStatusNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("BUTTON_PUSH")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCPushButtonNotification notification2 
				= BCNotificationJsonInterpreter.pushButtonNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.pushButtonNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("SOFTWARE_UPDATE_MODE_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCSoftwareUpdateModeChangedNotification notification2
				= BCNotificationJsonInterpreter.swUpdateModeChangedNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.swUpdateModeChangedNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("NUMBER_AND_NAME")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				// NUMBER_AND_NAME is split by content. A payload with a dvb or programInfo entry
				// is parsed as a TV channel and goes to the DVB channel handler; any other payload
				// goes to the number-and-name handler.
				if(notification.getDictionaryData().get("dvb")!= null || notification.getDictionaryData().get("programInfo") != null)
				{
					BCNowPlayingDvbChannelNotification notification2 
					= BCNotificationJsonInterpreter.nowPlayingDvbChannelNotificationFromPayload((JSONObject) notification.getDictionaryData(), BCNowPlayingDvbChannelNotification.BCNowPlayingDvbChannelNotificationType.BCNOWPLAYINGDVBCHANNELNOTIFICATIONTYPE_TV);
					if (notification2 != null) 
					{
						knownNotification = true;
						product.didReceiveNowPlayingDvbChannelNotification(product,notification2);
					} 
				}
				else
				{
					BCNumberAndNameNotification notification2 
					= BCNotificationJsonInterpreter.numberAndNameNotificationFromPayload((JSONObject) notification.getDictionaryData());
					if (notification2 != null) 
					{
						knownNotification = true;
						product.didReceiveNumberAndNameNotification(product,notification2);
					} 
				}

			}
		} 
		else if (notification.getType().equals("NOW_PLAYING_DVB_RADIO_CHANNEL"))
		{

			if (notification.getDictionaryData() != null) 
			{
				// Radio channels share the DVB channel parser and handler with the TV case above,
				// differing only in the type constant passed in.
				BCNowPlayingDvbChannelNotification notification2 
				= BCNotificationJsonInterpreter.nowPlayingDvbChannelNotificationFromPayload((JSONObject) notification.getDictionaryData(), BCNowPlayingDvbChannelNotification.BCNowPlayingDvbChannelNotificationType.BCNOWPLAYINGDVBCHANNELNOTIFICATIONTYPE_RADIO);
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveNowPlayingDvbChannelNotification(product,notification2);
				} 
			}

		}
		else if (notification.getType().equals("NOW_PLAYING_DVB_RECORDING")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNowPlayingDvbRecordingNotification notification2
				= BCNotificationJsonInterpreter.nowPlayingDvbRecordingNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveNowPlayingDvbRecordingNotification(
							product, notification2);
				}
			}
		} 
		else if (notification.getType().equals(
				"CONTENT_DVB_FAVORITELIST_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{

				// These two favorite-list types are created empty and then filled in place by
				// contentChangedNotificationWithType, rather than being returned by a parser.
				BCContentDvbFavoriteListChangedNotification notification2 = new BCContentDvbFavoriteListChangedNotification(); 
				BCNotificationJsonInterpreter.contentChangedNotificationWithType(notification2, (JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveContentDvbFavoriteListChangedNotification(
							product, notification2);
				}
			}
		} 
		else if (notification.getType().equals(
				"CONTENT_STB_FAVORITELIST_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCContentStbFavoriteListChangedNotification notification2 = new BCContentStbFavoriteListChangedNotification(); 
				BCNotificationJsonInterpreter.contentChangedNotificationWithType(notification2, (JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveContentStbFavoriteListChangedNotification(
							product, notification2);
				}
			}
		} 
		else if (notification.getType().equals("RESOURCE_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCResourceChangedNotification notification2 
				= BCNotificationJsonInterpreter.resourceChangedNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.resourceChangedNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("NOW_PLAYING_STORED_VIDEO")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNowPlayingStoredVideoNotification notification2 
				= BCNotificationJsonInterpreter.nowPlayingStoredVideoNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveNowPlayingStoredVideoNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("NOW_PLAYING_STORED_PHOTO")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCNowPlayingStoredPhotoNotification notification2
				= BCNotificationJsonInterpreter.nowPlayingStoredPhotoNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.didReceiveNowPlayingStoredPhotoNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("SOURCE_LIST_CHANGED")) 
		{
			product.sourceListChangedNotification(product);
		} 
		else if (notification.getType().equals("SOURCE_EXPERIENCE_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				JSONObject jsonObject = (JSONObject) notification.getDictionaryData();
				BCSourceNotification notification2 = BCNotificationJsonInterpreter.sourceNotificationFromPayload(jsonObject);
				// The listener error comes from the primaryExperience object. getJSONObject throws
				// JSONException if that entry is absent, so such a payload reaches no handler and
				// is only logged by the sender task.
				BCListenerError error = BCNotificationJsonInterpreter.listenerErrorFromPayload(jsonObject
						.getJSONObject("primaryExperience"));
				if (notification2 != null) 
				{
					knownNotification = true;
					product.sourceExperienceChangedNotification(product,notification2, error);
				} 
			}
		} 
		else if (notification.getType().equals("SYSTEM_SETTINGS_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCSystemSettingsNotification notification2 
				= BCNotificationJsonInterpreter.systemSettingsNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.systemSettingsChangedNotification(product,notification2);
				}
			}
		} 
		else if (notification.getType().equals("SYSTEM_PRODUCT_CHANGED")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCSystemProductNotification notification2
				= BCNotificationJsonInterpreter.systemProductNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.systemProductChangedNotification(product,notification2);
				}
			}

		} 
		else if (notification.getType().equals("STREAMING_STATUS")) 
		{
			if (notification.getDictionaryData() != null) 
			{
				BCStreamingStatusNotification notification2 
				= BCNotificationJsonInterpreter.streamingStatusNotificationFromPayload((JSONObject) notification.getDictionaryData());
				if (notification2 != null) 
				{
					knownNotification = true;
					product.streamingStatusNotification(product,notification2);
				}

			}
		} 

		// Fallback for everything not marked known above; it passes the raw BCBeoZoneNotification,
		// so the product still receives its type, id, timestamp and data.
		if (!knownNotification) 
		{
			product.didReceiveUnknownNotification(product, notification);
		} 

	}

	/**
	 * Sets the core pool size of the pool that concurrently passes received
	 * notifications on.
	 * 
	 * @param corePoolSize
	 *            An integer variable to be set as new corePoolSize, at least 2
	 */

	public void setNotificationCorePoolSize(int corePoolSize) {
		if (corePoolSize < 2) {
			throw new IllegalArgumentException(
					"corePoolSize size should be grater then equal to 2");
		}
		// Only the current concurrent sender pool is changed. coreSenderConcurrentPoolSize keeps
		// its old value, and when connect() rebuilds the pool after disconnect(), it uses that
		// field again.
		notificationSenderConcurrentPool.setCorePoolSize(corePoolSize);
	}

	/**
	 * @see org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol#getProduct()
	 */
	@Override
	public BCProduct getProduct() {
		return product;
	}

	/**
	 * @see org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol#isReady()
	 */
	@Override
	public boolean isReady() {
		return this.ready;
	}

	/**
	 * Sets whether this dispatch is ready.
	 */
	public void setReady(boolean value) {
		this.ready = value;
	}

	/**
	 * @see org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol#constructDispatch()
	 */
	@Override
	public void constructDispatch() {
		// ready is set before product.dispatchReady is called, so isReady() already returns true
		// during that call; isConfigured is set only after it returns.
		this.ready = true;
		product.dispatchReady(CLASS_NAME);
		this.isConfigured = true;
		JLogger.info("com.profile.creation.time", "ProfileCreation",
				"Notification is configured & ready for use.");
	}

	/**
	 * @see org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol#isConfigured()
	 */
	@Override
	public boolean isConfigured() {
		return this.isConfigured;
	}

	/**
	 * @see org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol#checkAndConstructDispatch()
	 */
	@Override
	public void checkAndConstructDispatch() {
	}

	/**
	 * @see org.braranix.beonetremoteclient.product.dispatches.IBCDispatchProtocol#invalidateDispatchReady()
	 */
	@Override
	public void invalidateDispatchReady() {
		// Clears only the ready flag; the configured state and the polling loop are left as they
		// are.
		ready = false;
	}

	@Override
	public void destroy() {
		// Do nothing

	}
}
