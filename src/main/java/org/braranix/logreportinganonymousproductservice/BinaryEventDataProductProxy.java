/*
 * Carries one binary event chunk through ksoap2 serialization as seven public fields exposed as
 * indexed properties. getProperty, getPropertyInfo and setProperty share one index order, CheckSum
 * through PayLoad alphabetically, and getPropertyCount must match it. register maps the type name
 * to this class on an envelope.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class BinaryEventDataProductProxy extends BaseObject {

  public byte[] CheckSum;

	public CheckSumTypes CheckSumType;

	public int ChunkId;

	public ChunkTypes ChunkType;

	public EventTypes EventType;

	public String FileName;

	public byte[] PayLoad;

	/**
	 * ChunkId is autoboxed to Integer, and an index outside 0 to 6 yields null.
	 */
	@Override
	public Object getProperty(int index) {
		Object ret;

		switch (index) {
			case 0:
					ret = CheckSum;
					break;
			case 1:
					ret = CheckSumType;
					break;
			case 2:
					ret = ChunkId;
					break;
			case 3:
					ret = ChunkType;
					break;
			case 4:
					ret = EventType;
					break;
			case 5:
					ret = FileName;
					break;
			case 6:
					ret = PayLoad;
					break;
			default:
				ret = null;
				break;
		}

		return ret;
	}

	/**
	 * Adding a field means raising this count and adding a case to all three switches.
	 */
	@Override
	public int getPropertyCount() {
		return 7;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table,
			PropertyInfo propInfo) {
		switch (index) {
			case 0:
				propInfo.name = "CheckSum";
				propInfo.type = (new byte[0]).getClass();
				propInfo.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";

				break;

			case 1:
				propInfo.name = "CheckSumType";
				// The type is the class of the first constant, UNDEFINED; as that constant has no
				// body, this is the CheckSumTypes class itself.
				propInfo.type = CheckSumTypes.values()[0].getClass();
				propInfo.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";

				break;

			case 2:
				propInfo.name = "ChunkId";
				propInfo.type = PropertyInfo.INTEGER_CLASS;
				propInfo.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";

				break;

			case 3:
				propInfo.name = "ChunkType";
				propInfo.type = ChunkTypes.values()[0].getClass();
				propInfo.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";

				break;

			case 4:
				propInfo.name = "EventType";
				propInfo.type = EventTypes.values()[0].getClass();
				propInfo.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";

				break;

			case 5:
				propInfo.name = "FileName";
				propInfo.type = String.class;
				propInfo.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";

				break;

			case 6:
				propInfo.name = "PayLoad";
				propInfo.type = (new byte[0]).getClass();
				propInfo.namespace = "http://services.vendor.example/Vendor.LogReportingService.Proxy.Types/";

				break;

			// Unknown indexes leave propInfo as the caller passed it.
			default:
		}
	}

	/**
	 * Enum fields are parsed by constant name, so text that names no constant throws
	 * IllegalArgumentException and a null value throws NullPointerException. ChunkId is parsed
	 * from text, so "12" becomes 12. Byte array values must already be byte[].
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
			case 0:
					CheckSum = (byte[]) value;
					break;
			case 1:
					CheckSumType = CheckSumTypes.valueOf(value.toString());
					break;
			case 2:
					ChunkId = Integer.parseInt(value.toString());
					break;
			case 3:
					ChunkType = ChunkTypes.valueOf(value.toString());
					break;
			case 4:
					EventType = EventTypes.valueOf(value.toString());
					break;
			case 5:
					FileName = (String) value;
					break;
			case 6:
					PayLoad = (byte[]) value;
					break;
			default:
				break;
		}
	}

	/**
	 * Adds one mapping from the element name to this class in the service namespace; no nested
	 * types are registered here.
	 */
	public void register(SoapSerializationEnvelope envelope) {
			envelope.addMapping(
					"http://services.vendor.example/Vendor.LogReportingService.Proxy",
					"BinaryEventDataProductProxy", this.getClass());
	}
}
