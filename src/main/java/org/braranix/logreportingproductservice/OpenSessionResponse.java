/*
 * Holds the OpenSession reply, a request status and a session description, exposed as two indexed
 * properties for deserialization. register maps this class and both nested types, so the parsed
 * parts arrive already typed.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class OpenSessionResponse extends BaseObject
{
	public RequestStatus OpenSessionResult;
	public SessionDescProductProxy session;

	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
			case 0:
				return OpenSessionResult;
			case 1:
				return session;
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		return 2;
	}

	@Override
	public void getPropertyInfo(int index, @SuppressWarnings("rawtypes") Hashtable properties, PropertyInfo info)
	{
		switch (index)
		{
			case 0:
				info.name = "OpenSessionResult";
				info.type = RequestStatus.class;
				break;
			case 1:
				info.name = "session";
				info.type = SessionDescProductProxy.class;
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
				// The casts rely on register having mapped these types; an element parsed as any
				// other class throws ClassCastException here.
				OpenSessionResult = (RequestStatus) value;
				break;
			case 1:
				session = (SessionDescProductProxy) value;
				break;
			default:
				break;
		}
	}

	@SuppressWarnings("deprecation")
	public void register(SoapSerializationEnvelope envelope)
	{
		// Turns adornments off on the envelope it is given, matching the setting newEnvelope
		// already applies.
		envelope.setAddAdornments(false);
		envelope.addMapping(
			"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy",
			"OpenSessionResponse", this.getClass());

		new RequestStatus().register(envelope);
		new SessionDescProductProxy().register(envelope);
	}
}
