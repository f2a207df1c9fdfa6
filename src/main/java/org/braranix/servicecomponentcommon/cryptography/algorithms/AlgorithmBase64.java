/*
 * Wraps the Base64 codec for the cryptography package. The string helpers encode bytes to text and
 * decode text to a UTF-8 string. The Data-based helpers encode into or decode out of a Data buffer
 * and report success as a boolean. The last encoded or decoded string is kept in static fields
 * shared by all callers.
 */
package org.braranix.servicecomponentcommon.cryptography.algorithms;

import java.io.UnsupportedEncodingException;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Base64;
import org.braranix.servicecomponentcommon.cryptography.Data;

public class AlgorithmBase64
{
	private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.cryptography.algorithms";
	private static final String CLASS_NAME = "AlgorithmBase64";
	/**
	 * Overwritten by decode and convertFromBase64; the latter reports success only once this is
	 * non-null.
	 */
	private static String base64DecodedString = null;
	private static String base64EncodedString = null;

	public static String encode(byte[] dataToEncode) throws UnsupportedEncodingException {
	    base64EncodedString = Base64.encodeToString(dataToEncode, 0);

	    return base64EncodedString;

	}
	public static String decode(String dataToDecode) throws UnsupportedEncodingException {
	    // The input text becomes bytes in the platform default charset, while the decoded bytes
	    // are read as UTF-8.
	    byte[] tempDecodedArray = Base64.decode(dataToDecode.getBytes(), 0);
	    base64DecodedString = new String(tempDecodedArray, "UTF-8");
	    
	    return base64DecodedString;
	}

	/**
	 * Method to convert input data to Base64 format.
	 * @param input input that need to be converted to Base64.
	 * @param inputLength size of input.
	 * @param data object containing base64 string.
	 * @return true success or false failure.
	 */
	public static boolean convertToBase64(final byte[] input, final long inputLength, Data data)
	{
	    // Stays false, leaving data untouched, when input is null, inputLength is 0 or data is
	    // null.
	    boolean result = false;
	    // input validation
		if (input == null || 0 == inputLength || data == null)
		{
		    ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "ConvertToBase64 ", "invalid entry parameters ");
		    return result;
		}

		// flag 2: no line wrapping
		byte[] bytes = Base64.encode(input, 0, (int)inputLength, 2);
		// Data now holds the encoded ASCII bytes rather than a String.
		data.setData(bytes);
		result = true;
		return result;
	}
	
	public static boolean convertFromBase64(final byte[] encodedData, Data ASCIIMasterKey)
	{
	    // Passes the full array length as len.
	    return convertFromBase64 (encodedData, encodedData.length, ASCIIMasterKey);
	}
	
	/**
	 * Method to convert Base64 format to binary.
	 * @param encodedData pointer to the encoded data.
	 * @param len length of the encoded data.
	 * @param ASCIIMasterKey pointer to resulted binary data.
	 * @return true success or false failure.
	 */

	public static boolean convertFromBase64(final byte[] encodedData, final int len, Data ASCIIMasterKey)
	{
        boolean result = false;

        // input validation
        if (encodedData == null || ASCIIMasterKey == null)
        {
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "ConvertToBase64 ", "invalid entry parameters ");
            return result;
        }
        // The decoded bytes are stored in ASCIIMasterKey before the string conversion, so they
        // remain there even if the conversion throws.
        byte[] tempDecodedArray = Base64.decode(encodedData, 0, len, 0);
        ASCIIMasterKey.setData(tempDecodedArray);
        try {
            base64DecodedString = new String(tempDecodedArray, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "ConvertFromBase64", "Exception Thrown", e);
        }
        
        // Success is judged from the shared string field, not from the bytes placed in
        // ASCIIMasterKey.
        if(base64DecodedString != null) 
        {
            result = true;

        }
        return result;
	}
}
