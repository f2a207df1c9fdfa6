/*
 * Carries a session's two limits, the binary data size and the maximum record count, as int
 * properties 0 and 1. It needs no nested types, so register maps only this class.
 */
package org.braranix.logreportingproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class SettingDesc extends BaseObject
{
	public int BinaryDataSizeLimit;
	public int MaxRecordsLimit;

	@Override
	public Object getProperty(int index)
	{
		switch (index)
		{
			case 0:
				return BinaryDataSizeLimit;
			case 1:
				return MaxRecordsLimit;
		}
		// Indices above 1 return null.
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
				info.name = "BinaryDataSizeLimit";
				info.type = PropertyInfo.INTEGER_CLASS;
				break;
			case 1:
				info.name = "MaxRecordsLimit";
				info.type = PropertyInfo.INTEGER_CLASS;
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
				// Each limit is parsed from the element text: "5000" gives 5000, while non-numeric
				// or out-of-int-range text throws NumberFormatException.
				BinaryDataSizeLimit = Integer.parseInt(value.toString());
				break;
			case 1:
				MaxRecordsLimit = Integer.parseInt(value.toString());
				break;
			default:
				break;
		}
	}

	public void register(SoapSerializationEnvelope envelope)
	{
		envelope.addMapping(
			"http://beoportal.bang-olufsen.com/Beo.Portal.LogReportingService.Proxy",
			"SettingDesc", this.getClass());
	}
}
