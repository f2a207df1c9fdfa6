/*
 * Encrypts a byte vector with AES under a 32-character key and a constant IV, and reports the
 * outcome as an integer status code instead of throwing. encrypt checks its arguments, pads the
 * data to a multiple of 16, turns the padded elements into text, passes that text to AlgorithmAES,
 * and then stores a CRC16 of the ciphertext in the caller's output vector. There is no mutable
 * state shared between calls, only constants.
 */
package org.braranix.servicecomponentcommon.hwcryptography;

import java.util.Vector;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.algorithms.AlgorithmAES;

public class HWCryptography
{
    private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.hwcryptography";
    private static final String CLASS_NAME = "HWCryptography";
    
    /**
     * Compared against key.length(), which counts characters, not the bytes that key.getBytes()
     * later produces.
     */
    private static final int KEY_SIZE = 32; //(bytes)256 bits
    private static final int RANDOM_IV_LENGTH = 16; //(bytes)128
    
    private static final int CHECKSUM_SIZE = 2; //16bit
    private static final int BITS_PER_BYTE = 8; //8 bits
    private static final int PADDING_MULTIPLE = 16;
    
    private static final String IV = "RandomIVRandomIV";    
    
    private final String MSG_INVALID_INPUT_DATA = "Invalid input data!";
    private final String MSG_INVALID_KEY = "Invalid key!";
    private final String MSG_KEY_GENERATION_ERROR = "Key generation error!";
    private final String MSG_INVALID_CHECKSUM = "Invalid checkSum - hardware information changed!";
          
    public HWCryptography()
    {     
    }
    
    
    /**
     * Returns 0 on success, -4001 for bad arguments or a failed AES call, and -10010 when CRC16
     * reports an error. outputEncryptedData is only appended to, never cleared.
     */
    public static int encrypt( Vector<Byte> data, String key, Vector<Byte> outputEncryptedData )
    {    	
    	if ((null == data) || (data.isEmpty()))
        {
            ErrorGenerator.logError( PACKAGE_NAME, CLASS_NAME, "encrypt ", " INVALID_ARGUMENT_ERROR " );
            return -4001;
        }    	
        if ((null == key) || (key.isEmpty()) || (KEY_SIZE != key.length()))
        {
            ErrorGenerator.logError( PACKAGE_NAME, CLASS_NAME, "encrypt ", " INVALID_ARGUMENT_ERROR " );
            return -4001;
        }
    	
		int dataSize = (data.size());
		
		int paddingSize;
		// The padding amount is always between 1 and 16. A size of 20 leaves remainder 4 and gets
		// 12 (total 32), while a size of 32 leaves remainder 0 and gets a full 16.
		if((dataSize % PADDING_MULTIPLE) > 0)
		{
			paddingSize = PADDING_MULTIPLE - (dataSize % PADDING_MULTIPLE);
		}
		else
			paddingSize = PADDING_MULTIPLE;
		
		// The caller's vector is padded in place
		int paddingSizeWithCheckSum = dataSize + paddingSize;
		Vector<Byte> temp = data;
		temp.setSize(paddingSizeWithCheckSum);
		for (int i = dataSize; i < paddingSizeWithCheckSum; i++)
		
			temp.add((byte)paddingSize);		
		
    	// Each element is appended as its decimal text
    	StringBuffer sampleInputData = new StringBuffer();
    	for(Byte bit : temp)
    	{
    		sampleInputData.append(bit);
    	}
    		
        Data originalData = new Data( sampleInputData.toString().getBytes() );    	
        Data resultData = new Data();
        Data keyData = new Data( key.getBytes() );
        Data IVData = new Data( IV.getBytes() );
        // A negative result is mapped to -4001 without logging, unlike the argument checks above.
        int result = AlgorithmAES.encryptAES( originalData, keyData, IVData, resultData );   
        if( result < 0 )
        {
            return -4001;
        } 
        else
        {
            // The checksum covers the ciphertext up to getDataLength(), and a negative value is
            // treated as an error code.
            int checkSum = CRC16.generateCRC16( resultData.getData(), resultData.getDataLength() );
            if( checkSum < 0 )
            {
                ErrorGenerator.logError( PACKAGE_NAME, CLASS_NAME, "encrypt",
                        "CRC16.generateCRC16 result =" + checkSum );
                return -10010;
            } 
            else
            {   
                // Only the low byte of the checksum is returned
                outputEncryptedData.add( (byte) checkSum );
            } 
        }								
        return 0;
    }

    
    public static int decrypt( Vector<Byte> data, String key, Vector<Byte> outputDecryptedData )
    {
        
        return 0;
    }
}
