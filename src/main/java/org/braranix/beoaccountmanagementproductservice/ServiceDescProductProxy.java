/*
 * Describes a service by its description, numeric type and type name. It is sent as the service
 * argument of the credentials request and is received inside subscription records. Unlike the
 * other types here, each property names its own element namespace, the proxy types namespace. The
 * class itself is mapped under the main proxy namespace in register.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class ServiceDescProductProxy extends BaseObject {

	public String ServiceDescription;
	public int ServiceType;
	public String ServiceTypeName;

	public Object getProperty(int index) {

		Object resp = null;

		switch (index) {

		case 0:
			resp = this.ServiceDescription;
			break;
		case 1:
			resp = this.ServiceType;
			break;
		case 2:
			resp = this.ServiceTypeName;
			break;

		}

		return resp;
	}

	public int getPropertyCount() {
		return 3;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch (index) {

		case 0:
			info.name = "ServiceDescription";
			info.type = String.class;
			// This namespace applies only to the child element. The other two fields set the same
			// one, so any field added here needs it too.
			info.namespace = "http://service.example/Beo.Portal.BeoAccountManagement.Proxy.Types/";
			break;
		case 1:
			info.name = "ServiceType";
			info.type = PropertyInfo.INTEGER_CLASS;
			info.namespace = "http://service.example/Beo.Portal.BeoAccountManagement.Proxy.Types/";
			break;
		case 2:
			info.name = "ServiceTypeName";
			info.type = String.class;
			info.namespace = "http://service.example/Beo.Portal.BeoAccountManagement.Proxy.Types/";
			break;

		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {

		case 0:
			this.ServiceDescription = (String) value;
			break;
		case 1:
			// Text such as "3" becomes 3. Non-numeric text throws NumberFormatException.
			this.ServiceType = Integer.parseInt(value.toString());
			break;
		case 2:
			this.ServiceTypeName = (String) value;
			break;

		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/", "ServiceDescProductProxy",
				this.getClass());
	}
}
