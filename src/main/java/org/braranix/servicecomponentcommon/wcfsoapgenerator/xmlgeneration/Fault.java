/*
 * Holds three byte values, a fault code, subcode and reason, each as a Data object. Setters build
 * a new Data from a string's bytes in the platform default charset or from an integer formatted in
 * decimal, and copying rebuilds all three values from the source's bytes.
 */
package org.braranix.servicecomponentcommon.wcfsoapgenerator.xmlgeneration;

import org.braranix.servicecomponentcommon.cryptography.Data;

/**
	fault data class
*/
public class Fault
{
	private Data faultCode;	
	private Data faultSubcode;		
	private Data faultReason;		

	public Fault()
	{
		faultCode = null;
		faultSubcode = null;
		faultReason = null;
	}
	
	/**
	 * The source must have all three values set, because each one is read with getData to build a
	 * new Data.
	 */
	public Fault(Fault fault)
	{
		faultCode = new Data(fault.faultCode.getData());
		faultSubcode = new Data(fault.faultSubcode.getData());
		faultReason = new Data(fault.faultReason.getData());
	}

	public void dispose()
	{
		faultCode = null;
		faultSubcode = null;
		faultReason = null;
	}

	public final Fault copyFrom(Fault fault)
	{
		// Copying a Fault onto itself returns it unchanged; any other source replaces all three
		// values.
		if ( this != fault )
		{
			if( faultCode != null )
			{
				faultCode = null;
			}
			faultCode = new Data(fault.faultCode.getData());

			if( faultSubcode != null )
			{
				faultSubcode = null;
			}
			faultSubcode = new Data(fault.faultSubcode.getData());
			
			if( faultReason != null )
			{
				faultReason = null;
			}
			faultReason = new Data(fault.faultReason.getData());
		}
		return this;
	}

	public final void setFaultCode(String faultCodeStr)
	{
		// A null string leaves the stored code as it was.
		if( faultCodeStr != null)
		{
			if( faultCode != null )
			{
				faultCode = null;
			}
			faultCode = new Data(faultCodeStr.getBytes());
		}
	}
	public final void  setFaultCode(int faultCodeStr)
	{
		if( faultCode != null )
		{
			faultCode = null;
		}
		// The integer is written in decimal and stored as text bytes, so 500 is stored as the
		// bytes of "500".
		byte[] tmpFaultStr = String.format("%d", faultCodeStr).getBytes();
		faultCode = new Data(tmpFaultStr);
	}

	public final void setFaultSubcode(String faultSubcodeStr)
	{
		if( faultSubcodeStr != null )
		{
			if( faultSubcode != null )
			{
				faultSubcode = null;
			}
			faultSubcode = new Data(faultSubcodeStr.getBytes());
		}
	}

	public final void setFaultSubcode(int faultSubcodeStr)
	{
		if( faultSubcode != null )
		{
			faultSubcode = null;
		}
		byte[] tmpFaultStr = String.format("%d", faultSubcodeStr).getBytes();
		faultSubcode = new Data(tmpFaultStr);
	}

	public final void setFaultReason(String faultReasonStr)
	{
		if( faultReason != null )
		{
			faultReason = null;
		}
		faultReason = new Data(faultReasonStr.getBytes());
	}
	
	/**
	 * Returns the stored Data object itself, so changes the caller makes through it are seen by
	 * this Fault.
	 */
	public final  Data getFaultCode()
	{
		return faultCode;
	}
	
	public final  Data getFaultSubcode()
	{
		return faultSubcode;
	}
	
	public final  Data getFaultReason()
	{
		return faultReason;
	}
}
