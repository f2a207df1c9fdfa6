/*
 * Holds two integer limits sent by the service, read and written by index: 0 is
 * BinaryDataSizeLimit and 1 is MaxRecordsLimit. Indexes outside 0 to 1 return null or are ignored,
 * and both limits are described to ksoap2 as integers.
 */
package org.braranix.logreportinganonymousproductservice;

import java.util.Hashtable;

import org.braranix_ksoap2.serialization.PropertyInfo;
import org.braranix_ksoap2.serialization.SoapSerializationEnvelope;

public class SettingDesc extends BaseObject{

  public int BinaryDataSizeLimit;
  public int MaxRecordsLimit;

  @Override
  public Object getProperty(int index) {
      switch(index)
      {
      case 0:
          return BinaryDataSizeLimit;
      case 1:
          return MaxRecordsLimit;
      }
      return null;
  }

  @Override
  public int getPropertyCount() {
      return 2;
  }

  @Override
  public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
      switch(index)
      {
      case 0:
          info.name = "BinaryDataSizeLimit";
          info.type = PropertyInfo.INTEGER_CLASS;
          break;
      case 1:
          info.name = "MaxRecordsLimit";
          info.type = PropertyInfo.INTEGER_CLASS;
          break;
      }
  }

  @Override
  public void setProperty(int index, Object value) {
      switch(index)
      {
      case 0:
          // Parsing the text form accepts either an Integer or a numeric string, so "500" gives
          // 500. Non-numeric text throws NumberFormatException.
          this.BinaryDataSizeLimit = Integer.parseInt(value.toString());
          break;
      case 1:
          this.MaxRecordsLimit = Integer.parseInt(value.toString());
          break;
      }
  }

  public void register(SoapSerializationEnvelope envelope) {
      // There are no nested types to register; SessionDescProductProxy calls this when it
      // registers itself.
      envelope.addMapping("http://portal.vendor.example/Beo.Portal.LogReportingService.Proxy", "SettingDesc", this.getClass());
  }
}
