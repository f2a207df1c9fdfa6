/*
 * Holds the session returned on opening: an expiry time, a session key and the session's settings.
 * The expiry arrives as text and is parsed into a Date in setProperty. register also maps
 * SettingDesc so the settings element arrives typed.
 */
package org.braranix.logreportingproductservice;

import java.util.Date;
import java.util.Hashtable;

import org.braranix.servicecomponentcommon.cryptography.SoapDateFormat;
import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class SessionDescProductProxy extends BaseObject
{
	public SettingDesc Settings;
	public Date ExpireTime;
	public String SessionKey;

	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
			case 0:
				return ExpireTime;
			case 1:
				return SessionKey;
			case 2:
				return Settings;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 3;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		switch (index)
		{
			case 0:
				info.name = "ExpireTime";
				// Same as Date.class.
				info.type= new Date().getClass();
				break;
			case 1:
				info.name = "SessionKey";
				info.type = String.class;
				break;
			case 2:
				info.name = "Settings";
				info.type = SettingDesc.class;
				break;
			default:
				break;
		}
	}

	@Override
	public void setProperty(int index, Object value)
	{
		switch (index)
		{
			case 0:
				// Parsed through SoapDateFormat with the second argument fixed at 3; a null value
				// throws NullPointerException before parsing.
				ExpireTime = SoapDateFormat.stringToDate(value.toString(), 3);
				break;
			case 1:
				SessionKey = (String) value;
				break;
			case 2:
				// The cast succeeds only because register mapped SettingDesc on the envelope.
				Settings = (SettingDesc) value;
				break;
			default:
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping(
			"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy",
			"SessionDescProductProxy", this.getClass());

		new SettingDesc().register(envelope);
	}
}
