/*
 * Stand-in for the portal's SOAP services, which can't be had: registration, account management,
 * log reporting, anonymous log reporting and software update, one loopback HTTP server, one path
 * each. It answers the operations the app calls in the wire form the app sends: SOAP 1.2
 * secured by MessageSecurity to this stand-in's own key pair (standin-key.pem, standin-cert.pem;
 * the app ships the certificate as its NonGPHCore.cer asset). Answers are built from the app's own
 * response classes. Activation is a licence check: ActivateProduct is always refused, IsActivated
 * answers not activated, every subscription is unpaid.
 */
package standin.portal;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.braranix_ksoap2.serialization.MarshalBase64;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PortalStandIn {
	static final String REGISTRATION = "/registration";
	static final String ACCOUNT = "/account";
	static final String LOG_REPORTING = "/logreporting";
	static final String ANONYMOUS_LOG_REPORTING = "/anonymouslogreporting";
	static final String SOFTWARE_UPDATE = "/softwareupdate";
	/** Portal code for an invalid product activation key. */
	static final int INVALID_PRODUCT_ACTIVATION_KEY = 1205;
	static final int SUBSCRIPTION_UNPAID = 1;
	static final int BINARY_DATA_SIZE_LIMIT = 1 << 20;

	/** A registered device: its id, serial number and current passphrase. */
	public static class Device {
		public final String deviceId = UUID.randomUUID().toString();
		public String serialNumber;
		public String passphrase = UUID.randomUUID().toString();
		public boolean passphraseExpired;
	}

	/** Every registration, in order. */
	public final List<Device> devices = Collections.synchronizedList(new ArrayList<Device>());
	/** Every log reporting operation received, as "Operation sessionKey detail". */
	public final List<String> received = Collections.synchronizedList(new ArrayList<String>());
	/** Software versions acknowledged as installed. */
	public final List<String> installedVersions = Collections.synchronizedList(new ArrayList<String>());
	/** Credentials handed out per service type, values as sent (base64 where the app decodes). */
	public final Map<Integer, Map<String, String>> credentials = new HashMap<Integer, Map<String, String>>();

	private final Map<String, Boolean> openSessions = Collections.synchronizedMap(new HashMap<String, Boolean>());
	private final String certificatePem;
	private final MessageSecurity security;
	private HttpServer server;

	public PortalStandIn() throws Exception {
		certificatePem = resource("standin-cert.pem");
		String key = resource("standin-key.pem").replaceAll("-----[A-Z ]+-----", "");
		PrivateKey privateKey = KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
		security = new MessageSecurity(privateKey);
	}

	/**
	 * Starts on 127.0.0.1 at port (0: a free one); returns the port. The net radio credentials name
	 * netRadioDirectory, the base URL (with its trailing slash) of the directory that runs.
	 */
	public int start(int port, String netRadioDirectory) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		for (String path : new String[] { REGISTRATION, ACCOUNT, LOG_REPORTING, ANONYMOUS_LOG_REPORTING, SOFTWARE_UPDATE }) {
			final String service = path;
			server.createContext(path, exchange -> handle(service, exchange));
		}
		server.start();
		String base = url("");
		String certificate = Base64.getEncoder().encodeToString(certificatePem.getBytes("UTF-8"));
		credentials.put(4, map("LOG_REPORTING_SERVICE_URL", base + LOG_REPORTING, "LOG_REPORTING_SERVICE_CERTIFICATE", certificate));
		credentials.put(7, map("ANONYMOUS_LOG_REPORTING_SERVICE_URL", base + ANONYMOUS_LOG_REPORTING,
				"ANONYMOUS_LOG_REPORTING_SERVICE_CERTIFICATE", certificate));
		credentials.put(3, map("SOFTWARE_UPDATE_SERVICE_URL", base + SOFTWARE_UPDATE, "SOFTWARE_UPDATE_SERVICE_CERTIFICATE", certificate));
		credentials.put(15, map("TUNEIN_PARTNER_ID", b64("standin-partner"), "TUNEIN_USERNAME", b64("standin-user"),
				"TUNEIN_PASSWORD", b64("standin-password"), "TUNEIN_UNIQUE_PRODUCT_IDENTIFIER", b64("standin-product"),
				"TUNEIN_BROWSING_ENDPOINT_URL", b64(netRadioDirectory), "TUNEIN_ACCOUNT_ENDPOINT_URL", b64(netRadioDirectory)));
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public String url(String service) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + service;
	}

	private void handle(String service, HttpExchange exchange) throws java.io.IOException {
		String answer;
		int status = 200;
		try {
			MessageSecurity.Request request = security.open(read(exchange.getRequestBody()));
			Object response = answer(service, request);
			if (response == null) {
				status = 500;
				answer = MessageSecurity.fault("Sender", "FailedAuthentication", "The security token could not be authenticated.");
			} else {
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER12);
				new MarshalBase64().register(envelope);
				response.getClass().getMethod("register", SoapSerializationEnvelope.class).invoke(response, envelope);
				envelope.setOutputSoapObject(response);
				String xml = envelope.serialize();
				answer = security.seal(xml.substring(xml.indexOf("<soap:Body>") + 11, xml.lastIndexOf("</soap:Body>")),
						request.masterKey);
			}
		} catch (MessageSecurity.SecurityException e) {
			status = 500;
			answer = MessageSecurity.fault("Sender", "InvalidSecurity", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			answer = MessageSecurity.fault("Receiver", "InternalServiceFault", String.valueOf(e));
		}
		byte[] bytes = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	/** The response object for the operation, or null when the device's sign-in fails. */
	private Object answer(String service, MessageSecurity.Request request) throws Exception {
		Element op = request.operation;
		String name = op.getLocalName();
		if (service.equals(REGISTRATION)) {
			String pkg = "org.braranix.nongphcore.corenongphregistrationservice.";
			if (name.equals("RegisterProduct")) {
				Device device = new Device();
				device.serialNumber = text(op, "SerialNumber");
				devices.add(device);
				return response(pkg, name, "accountManagementCertificate", certificatePem.getBytes("UTF-8"),
						"accountManagementUrl", url(ACCOUNT), "deviceId", device.deviceId,
						"devicePassphrase", device.passphrase.getBytes("UTF-8"));
			} else if (name.equals("RenewPassphrase")) {
				Device device = device(text(op, "deviceId"), text(op, "oldDevicePassphrase"), true);
				if (device == null) {
					return response(pkg, name, null, 5, "SECURITY_VALIDATOR_CORE_SERVICE");
				}
				device.passphrase = UUID.randomUUID().toString();
				device.passphraseExpired = false;
				return response(pkg, name, "newDevicePassphrase", device.passphrase.getBytes("UTF-8"));
			} else if (name.equals("RenewAccountManagementEndpointInfo")) {
				return response(pkg, name, "newCertificate", certificatePem.getBytes("UTF-8"), "newUrl", url(ACCOUNT));
			}
			return response(pkg, name, "serviceVersion", "1.0", "commonGacVersion", "1.0");
		}
		if (service.equals(ANONYMOUS_LOG_REPORTING)) {
			return logReporting("org.braranix.logreportinganonymousproductservice.", name, op);
		}
		if (device(request.userName, request.password, false) == null) {
			return null;
		}
		if (service.equals(LOG_REPORTING)) {
			return logReporting("org.braranix.logreportingproductservice.", name, op);
		}
		if (service.equals(SOFTWARE_UPDATE)) {
			String pkg = "org.braranix.softwareupdateprductservice.";
			if (name.equals("GetUpdate")) {
				String version = text(op, "previousVersion");
				Object release = make(pkg + "SoftwareRelease", "IsAvailable", !version.equals("2.0"), "Version", "2.0",
						"BinaryUrl", url(SOFTWARE_UPDATE) + "/2.0.bin",
						"CustomParameters", make(pkg + "ArrayOfKeyValueOfstringstring"));
				return response(pkg, name, "newVersionDetails", release);
			} else if (name.equals("AcknowledgeSoftwareVersionInstalled")) {
				installedVersions.add(text(op, "installedVersion"));
				return response(pkg, name);
			}
			return response(pkg, name, "serviceVersion", "1.0", "commonGacVersion", "1.0");
		}
		String pkg = "org.braranix.beoaccountmanagementproductservice.";
		if (name.equals("RequestCredentials")) {
			int type = Integer.parseInt(text(op, "ServiceType"));
			if (!credentials.containsKey(type)) {
				return response(pkg, name, null, 1301, "BEOACCOUNT_MANAGEMENT_SERVICE");
			}
			Object dictionary = make(pkg + "ArrayOfKeyValueOfstringstring");
			for (Map.Entry<String, String> e : credentials.get(type).entrySet()) {
				((List<Object>) dictionary).add(make(pkg + "KeyValueOfstringstring", "Key", e.getKey(), "Value", e.getValue()));
			}
			return response(pkg, name, "credentials", make(pkg + "Credentials", "CredentialsDictionary", dictionary,
					"Service", make(pkg + "ServiceDescProductProxy", "ServiceType", type)));
		} else if (name.equals("ActivateProduct")) {
			return response(pkg, name, null, INVALID_PRODUCT_ACTIVATION_KEY, "BEOACCOUNT_MANAGEMENT_SERVICE");
		} else if (name.equals("IsActivated")) {
			return response(pkg, name, "productIsActivated", false);
		} else if (name.equals("GetSubscriptionStatus")) {
			return response(pkg, name, "subscriptionStatus", unpaid(pkg, Integer.parseInt(text(op, "ServiceType"))));
		} else if (name.equals("GetAttachedServices")) {
			Object services = make(pkg + "ArrayOfSubscriptionStatusProductProxy");
			((List<Object>) services).add(unpaid(pkg, 15));
			return response(pkg, name, "services", services);
		} else if (name.equals("DeactivateProduct")) {
			return response(pkg, name);
		}
		return response(pkg, name, "serviceVersion", "1.0", "commonGacVersion", "1.0");
	}

	private Object logReporting(String pkg, String name, Element op) throws Exception {
		String sessionKey = text(op, "sessionKey");
		if (name.equals("OpenSession")) {
			sessionKey = UUID.randomUUID().toString();
			openSessions.put(sessionKey, true);
			received.add(name + " " + sessionKey);
			return response(pkg, name, "session", make(pkg + "SessionDescProductProxy", "SessionKey", sessionKey,
					"ExpireTime", new Date(System.currentTimeMillis() + 3600000), "Settings",
					make(pkg + "SettingDesc", "BinaryDataSizeLimit", BINARY_DATA_SIZE_LIMIT, "MaxRecordsLimit", 100)));
		} else if (name.equals("GetServiceVersion")) {
			return response(pkg, name, "serviceVersion", "1.0", "commonGacVersion", "1.0");
		}
		if (openSessions.get(sessionKey) == null) {
			return response(pkg, name, null, 1000, "LOG_REPORTING_SERVICE");
		}
		if (name.equals("CloseSession")) {
			openSessions.remove(sessionKey);
		}
		String detail = name.equals("SubmitBinaryEventData") ? text(op, "ChunkType") + " " + text(op, "FileName")
				+ " " + Base64.getMimeDecoder().decode(text(op, "PayLoad")).length
				: String.valueOf(op.getElementsByTagNameNS("*", "PayLoad").item(0) == null ? 0
						: ((Element) op.getElementsByTagNameNS("*", "PayLoad").item(0)).getChildNodes().getLength());
		received.add(name + " " + sessionKey + " " + (name.equals("CloseSession") ? "" : detail));
		return response(pkg, name);
	}

	private Object unpaid(String pkg, int serviceType) throws Exception {
		return make(pkg + "SubscriptionStatusProductProxy", "Status", SUBSCRIPTION_UNPAID, "ServiceId", serviceType,
				"Service", make(pkg + "ServiceDescProductProxy", "ServiceType", serviceType));
	}

	/**
	 * The device signed in as deviceId with password, the base64 text of its passphrase; an
	 * expired passphrase passes only when renewing.
	 */
	private Device device(String deviceId, String password, boolean renewing) throws Exception {
		for (Device device : devices) {
			if (device.deviceId.equals(deviceId) && b64(device.passphrase).equals(password.trim())
					&& (renewing || !device.passphraseExpired)) {
				return device;
			}
		}
		return null;
	}

	/** pkg + op + "Response" with a successful status and the given fields. */
	private static Object response(String pkg, String op, Object... fields) throws Exception {
		return response(pkg, op, fields, 0, null);
	}

	/** A response whose status carries code (0: success) from serviceCode. */
	private static Object response(String pkg, String op, Object[] fields, int code, String serviceCode) throws Exception {
		Object status = make(pkg + "RequestStatus", "Code", code, "Success", code == 0, "IsUserFriendly", false);
		if (serviceCode != null) {
			set(status, "ServiceCode", serviceCode);
		}
		Object response = make(pkg + op + "Response", fields == null ? new Object[0] : fields);
		set(response, op + "Result", status);
		return response;
	}

	/** A new className with the given public fields set: name, value, name, value... */
	private static Object make(String className, Object... fields) throws Exception {
		Object object = Class.forName(className).newInstance();
		for (int i = 0; i < fields.length; i += 2) {
			set(object, (String) fields[i], fields[i + 1]);
		}
		return object;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void set(Object object, String name, Object value) throws Exception {
		Field field = object.getClass().getField(name);
		field.set(object, field.getType().isEnum() ? Enum.valueOf((Class) field.getType(), (String) value) : value);
	}

	/** The text of the first element named localName in op, in any namespace. */
	private static String text(Element op, String localName) {
		org.w3c.dom.Node node = op.getElementsByTagNameNS("*", localName).item(0);
		return node == null ? null : node.getTextContent();
	}

	private static Map<String, String> map(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static String b64(String text) throws Exception {
		return Base64.getEncoder().encodeToString(text.getBytes("UTF-8"));
	}

	private static String resource(String name) throws Exception {
		return read(PortalStandIn.class.getResourceAsStream(name));
	}

	private static String read(InputStream is) throws java.io.IOException {
		try (is) {
			return new String(is.readAllBytes(), "UTF-8");
		}
	}
}
