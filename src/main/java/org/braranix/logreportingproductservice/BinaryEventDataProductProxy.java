/*
 * Carries one binary event chunk through SOAP by way of the KvmSerializable contract: seven
 * fields, each at a fixed index. getPropertyInfo names and types each index, getProperty reads it,
 * and setProperty converts incoming values into the matching field. Indexes 0 to 6 have to mean
 * the same field in all three methods and must match getPropertyCount, or values end up in the
 * wrong element.
 */
package org.braranix.logreportingproductservice;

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
	 * Index order follows the element order in getPropertyInfo, and any index outside 0 to 6
	 * returns null.
	 */
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex) {
		case 0:
			return CheckSum;

		case 1:
			return CheckSumType;

		case 2:
			// The int field is autoboxed to Integer here.
			return ChunkId;

		case 3:
			return ChunkType;

		case 4:
			return EventType;

		case 5:
			return FileName;

		case 6:
			return PayLoad;

		}
		return null;
	}

	/**
	 * Has to equal the number of indexed cases, which is seven.
	 */
	public int getPropertyCount() {
		return 7;
	}

	public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {

		switch (propertyIndex) {
		case 0:
			info.name = "CheckSum";
			info.type = byte[].class;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 1:
			info.name = "CheckSumType";
			// The runtime class of the first constant is the CheckSumTypes enum class itself,
			// since its constants have no bodies.
			info.type = CheckSumTypes.values()[0].getClass();
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 2:
			info.name = "ChunkId";
			info.type = PropertyInfo.INTEGER_CLASS;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 3:
			info.name = "ChunkType";
			info.type = ChunkTypes.values()[0].getClass();
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 4:
			info.name = "EventType";
			info.type = EventTypes.values()[0].getClass();
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 5:
			info.name = "FileName";
			info.type = String.class;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		case 6:
			info.name = "PayLoad";
			info.type = byte[].class;
			info.namespace = "http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy.Types/";
			break;

		default:

			break;
		}

	}

	/**
	 * Enum fields are set from the value's text and ChunkId is parsed from it, while byte arrays
	 * and FileName are cast directly. A null object throws NullPointerException on the toString
	 * cases.
	 */
	public void setProperty(int propIndx, Object object) {
		switch (propIndx) {
		case 0:
			CheckSum = (byte[]) object;
			break;

		case 1:
			// The match is on the exact constant name, so "FILE_CHECKSUM" becomes FILE_CHECKSUM,
			// and any other text throws IllegalArgumentException.
			CheckSumType = CheckSumTypes.valueOf(object.toString());
			break;

		case 2:
			// Parses the text form, so "3" becomes 3, and non-numeric text throws
			// NumberFormatException.
			ChunkId = Integer.parseInt(object.toString());
			break;

		case 3:
			ChunkType = ChunkTypes.valueOf(object.toString());
			break;

		case 4:
			EventType = EventTypes.valueOf(object.toString());
			break;

		case 5:
			FileName = (String) object;
			break;

		case 6:
			PayLoad = (byte[]) object;
			break;

		default:

			break;
		}

	}

	public void register(SoapSerializationEnvelope envelope) {
		// Only this class is mapped; the enum field types get no mapping here.
		envelope.addMapping(NAMESPACE, "BinaryEventDataProductProxy", this.getClass());
	}
}
