/*
 * Describes one subscription: start and end dates, a lock flag, a status and a service id, plus
 * nested region, service and user records. These sit at positions 0 to 7, which all accessors
 * share. Dates and scalars arrive as text and are parsed in setProperty. The nested records are
 * built by the envelope from the mappings that register adds for RegionDesc,
 * ServiceDescProductProxy and UserDescProductProxy, and UserDescProductProxy in turn maps
 * CountryDesc. Calling register once on this class therefore prepares the envelope for the whole
 * tree.
 */
package org.braranix.beoaccountmanagementproductservice;

import java.util.Date;
import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;
import org.braranix.servicecomponentcommon.cryptography.SoapDateFormat;

public class SubscriptionStatusProductProxy extends BaseObject {

	public Date EndDate;
	public boolean IsChangeLocked;
	public RegionDesc Region;
	public ServiceDescProductProxy Service;
	public int ServiceId;
	public Date StartDate;
	public int Status;
	public UserDescProductProxy User;

	public Object getProperty(int index) {

		Object resp = null;

		switch (index) {

		case 0:
			resp = this.EndDate;
			break;
		case 1:
			resp = this.IsChangeLocked;
			break;
		case 2:
			resp = this.Region;
			break;
		case 3:
			resp = this.Service;
			break;
		case 4:
			resp = this.ServiceId;
			break;
		case 5:
			resp = this.StartDate;
			break;
		case 6:
			resp = this.Status;
			break;
		case 7:
			resp = this.User;
			break;

		}

		return resp;
	}

	public int getPropertyCount() {
		return 8;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch (index) {

		case 0:
			info.name = "EndDate";
			// Creates a throwaway Date only to get its class, which is java.util.Date.
			info.type = new Date().getClass();
			break;
		case 1:
			info.name = "IsChangeLocked";
			info.type = PropertyInfo.BOOLEAN_CLASS;
			break;
		case 2:
			info.name = "Region";
			info.type = RegionDesc.class;
			break;
		case 3:
			info.name = "Service";
			info.type = ServiceDescProductProxy.class;
			break;
		case 4:
			info.name = "ServiceId";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 5:
			info.name = "StartDate";
			info.type = new Date().getClass();
			break;
		case 6:
			info.name = "Status";
			info.type = PropertyInfo.INTEGER_CLASS;
			break;
		case 7:
			info.name = "User";
			info.type = UserDescProductProxy.class;
			break;

		}
	}

	public void setProperty(int index, Object value) {
		switch (index) {

		case 0:
			// Both dates go through SoapDateFormat with the same argument 3 as
			// UserDescProductProxy.LastLogin, so they all parse the same way. A null value throws
			// on toString.
			this.EndDate = SoapDateFormat.stringToDate(value.toString(), 3);
			break;
		case 1:
			// Only "true" in any letter case yields true.
			this.IsChangeLocked = Boolean.parseBoolean(value.toString());
			break;
		case 2:
			this.Region = (RegionDesc) value;
			break;
		case 3:
			this.Service = (ServiceDescProductProxy) value;
			break;
		case 4:
			this.ServiceId = Integer.parseInt(value.toString());
			break;
		case 5:
			this.StartDate = SoapDateFormat.stringToDate(value.toString(), 3);
			break;
		case 6:
			// Status is kept as a plain int. Text like "2" becomes 2, and non-numeric text throws
			// NumberFormatException.
			this.Status = Integer.parseInt(value.toString());
			break;
		case 7:
			this.User = (UserDescProductProxy) value;
			break;

		}
	}

	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://service.example/Beo.Portal.BeoAccountManagement.Proxy/",
				"SubscriptionStatusProductProxy", this.getClass());
		RegionDesc subtype = new RegionDesc();
		subtype.register(envelope);
		ServiceDescProductProxy subtype1 = new ServiceDescProductProxy();
		subtype1.register(envelope);
		UserDescProductProxy subtype2 = new UserDescProductProxy();
		subtype2.register(envelope);
	}
}
