/*
 * Replacement for the modified kSOAP2 library (see serialization/KvmSerializable): posts the
 * envelope as SOAP 1.2 over HTTP after the plugin has secured it, and reads the answer back through
 * the plugin into envelope.bodyIn. Transport failures become a negative status the plugin turns into
 * an error answer: -20005 timeout, -20002 unreachable address, -3000 other I/O.
 */
package org.braranix_ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;

import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	private static final int CONNECT_TIMEOUT_MS = 20000;
	private static final int READ_TIMEOUT_MS = 30000;

	/**
	 * debug is never read here, while kSOAP2's transport fills requestDump and responseDump when
	 * it is set.
	 */
	public boolean debug;
	private final String url;
	private final ISoapPlugin plugin;

	public HttpTransportSE(String url, ISoapPlugin plugin) {
		this.url = url;
		this.plugin = plugin;
	}

	/**
	 * Sends the envelope secured for the server holding serverCertificate, signed in as
	 * userName/password. decryptedTestXML is not used.
	 */
	public void callX509(String soapAction, SoapSerializationEnvelope envelope, X509Certificate serverCertificate,
			String userName, String password, String decryptedTestXML) throws Exception {
		Bytes masterKey = new Bytes();
		Bytes secured = new Bytes();
		Bytes plain = new Bytes();
		String plainRequest = envelope.serialize();
		int status = plugin.encryptRequest(plainRequest, url, serverCertificate, userName, password, masterKey,
				secured);
		String response = null;
		if (status >= 0) {
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
				c.setConnectTimeout(CONNECT_TIMEOUT_MS);
				c.setReadTimeout(READ_TIMEOUT_MS);
				c.setDoOutput(true);
				c.setRequestMethod("POST");
				c.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8;action=\"" + soapAction + "\"");
				OutputStream os = c.getOutputStream();
				os.write(secured.getData());
				os.close();
				status = c.getResponseCode();
				InputStream is = status < 400 ? c.getInputStream() : c.getErrorStream();
				response = is == null ? null : readAll(is);
				c.disconnect();
			} catch (SocketTimeoutException e) {
				status = -20005;
			} catch (UnknownHostException e) {
				status = -20002;
			} catch (ConnectException e) {
				status = -20002;
			} catch (MalformedURLException e) {
				status = -20002;
			} catch (IOException e) {
				status = -3000;
			}
		}
		int length = plugin.decryptResponse(status, response, masterKey, soapAction, plain);
		if (length < 0) {
			length = plugin.decryptResponse(length, null, masterKey, soapAction, plain);
		}
		if (length >= 0) {
			envelope.parse(new String(plain.getData(), "UTF-8"));
		}
	}

	private static String readAll(InputStream is) throws IOException {
		try (is) {
			return new String(is.readAllBytes(), "UTF-8");
		}
	}

	private static class Bytes implements IData {
		private byte[] data;

		public byte[] getData() {
			return data;
		}

		public void setData(byte[] data) {
			this.data = data;
		}

		public void setData(byte[] data, int len) {
			setData(data, 0, len);
		}

		public void setData(byte[] data, int destOffset, int length) {
			if (this.data == null) {
				this.data = new byte[destOffset + length];
			}
			System.arraycopy(data, 0, this.data, destOffset, length);
		}

		public int getDataLength() {
			return data == null ? 0 : data.length;
		}

		public void clear() {
			data = null;
		}
	}
}
