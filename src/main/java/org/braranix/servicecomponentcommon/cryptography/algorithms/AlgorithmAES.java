/*
 * Encrypts and decrypts byte buffers with a Rijndael block cipher in a chained mode. Before
 * encryption, each plaintext block is XORed with the previous cipher block, or with the IV for the
 * first block; decryption undoes this in reverse. encryptAES pads the input to whole 16-byte
 * blocks, writes the IV as the first output block and calls doEncrypt. decryptAES reads that
 * leading block back as the IV, calls doDecrypt on the rest and strips the padding using the last
 * byte's value. Failures are logged and returned as ERROR_CODES values in place of a length.
 */
package org.braranix.servicecomponentcommon.cryptography.algorithms;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.ERROR_CODES;

public class AlgorithmAES 
{
    private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.cryptography.algorithms";
    private static final String CLASS_NAME = "AlgorithmAES";
    
    /* The blocksize of the crypto-algorithm, in bytes. */
    static final int AES_BLOCK_SIZE = 16;
    /* Number of bits per byte */
    static final int BIT_PER_BYTE = 8;
    /**
     * Input is always padded up to a multiple of this, with a whole extra block when the length is
     * already a multiple.
     */
    static final int PADDING_MULTIPLE = 16;
    
    /**AES is a block cipher which encrypts and decrypts data in 16 byte blocks*/
    public static final byte[] IV = 
    {
      (byte) 0x41, (byte) 0x01, (byte) 0x02, (byte) 0x17, (byte) 0x04, (byte) 0x05, (byte) 0x06, (byte) 0x07,
      (byte) 0x20, (byte) 0x15, (byte) 0x0A, (byte) 0x0B, (byte) 0x0C, (byte) 0x0D, (byte) 0x54, (byte) 0x2D
    };

    /**
     * Method to encrypt input data using AES algorithm.
     * @param input data to be encrypted.
     * @param cryptoKey key used in for encryption.
     * @param initIVValue initial vector.
     * @param output encrypted data.
     * @return size of encrypted buffer.
     */
    public static int encryptAES(Data input, Data cryptoKey, Data initIVValue, Data output)
    {
    	// A null wrapper or null array rejects the call before any buffer is built; an IV shorter
    	// than AES_BLOCK_SIZE instead throws in the put below and is reported as
    	// EXCEPTION_OCCURED.
    	if (cryptoKey == null || input == null || initIVValue == null || output == null || 
    	    cryptoKey.getData() == null || input.getData() == null || initIVValue.getData() == null || output == null)
    	{
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptAES ", "invalid entry parameters : ERROR_CODES INVALID_INPUT("+ERROR_CODES.INVALID_INPUT+"):");
            return ERROR_CODES.INVALID_INPUT.getValue();
    	}
        try
        {
            ByteBuffer normalData;
            ByteBuffer IV;
            ByteBuffer encryptedData;
            // The number of pad bytes is also their value. A 20-byte input gives 20 % 16 = 4, so
            // 12 bytes of value 12 make 32 bytes; a 32-byte input gets 16 bytes of value 16,
            // making 48.
            long paddingValue = (input.getDataLength() % PADDING_MULTIPLE) > 0 
            		                    ? (PADDING_MULTIPLE - (input.getDataLength() % PADDING_MULTIPLE)) : PADDING_MULTIPLE;
            normalData = ByteBuffer.allocate((int)(input.getDataLength() + paddingValue));
            normalData.put(input.getData(), 0, input.getDataLength());
                                  
            for(int index = 0; index<paddingValue; index++)
            {
                normalData.put((byte) paddingValue);
            }
            // A separate copy of the IV that doEncrypt reads as the first chain value and then
            // overwrites, leaving initIVValue's array untouched.
            IV = ByteBuffer.allocate(AES_BLOCK_SIZE);
            IV.put(initIVValue.getData(), 0, AES_BLOCK_SIZE);     
            // The output is the IV plus the padded ciphertext, e.g. 16 + 32 = 48 bytes for a
            // 20-byte input; the IV goes first so decryptAES can recover it from the front.
            encryptedData = ByteBuffer.allocate((int)(input.getDataLength() + paddingValue + AES_BLOCK_SIZE));
            encryptedData.put(initIVValue.getData(), 0, AES_BLOCK_SIZE);
            if(!doEncrypt(normalData, cryptoKey, IV, encryptedData))
            {
                ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptAES ", " ERROR_CODES " +
                		               "ENCRYPTION_ERROR("+ERROR_CODES.ENCRYPTION_ERROR+") encryptedData = "+encryptedData+"in DoEncrypt ");
                return ERROR_CODES.ENCRYPTION_ERROR.getValue();
            }
            else
            {
                // Hands over the backing array itself, so output's length becomes the total
                // including the IV block, which is the value returned on success.
                output.setData(encryptedData.array());
            }
        }
        catch(Exception e)
        {
            ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptAES", "Exception Thrown", e);
            return ERROR_CODES.EXCEPTION_OCCURED.getValue();
        }
        return output.getDataLength();
    }
    
    private static boolean doEncrypt(ByteBuffer normalInput, final Data cryptoKey, final ByteBuffer IV, ByteBuffer encryptedOutput)
    {
    	// Guards direct calls; from encryptAES every argument is already non-null.
    	if (normalInput == null || encryptedOutput == null || cryptoKey == null || IV == null)
    	{
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DoEncrypt ", "invalid entry parameters ");
            return false;
    	}

        boolean status = true;
        // A new cipher object is made for each call and destroyed in the finally block, whether
        // encryption succeeds or throws.
        Rijndael encrypt = new Rijndael();
        try
        {
            // direction 1: encrypt
            encrypt.makeKey(cryptoKey.getData(), (BIT_PER_BYTE * cryptoKey.getDataLength()), 1);
            // The capacity is input plus padding, always a multiple of AES_BLOCK_SIZE, so the loop
            // consumes it with no remainder.
            final int lenTemp =  normalInput.capacity();
            byte[] tmpOutput = new byte[AES_BLOCK_SIZE];
            byte[] tmpInput  = new byte[AES_BLOCK_SIZE];
            // put IV in the current context
            byte[] tempIV  = IV.array();
            // Rewinds because encryptAES left the position at the end after writing the plaintext
            // and padding.
            normalInput.position(0);
            // position in the encrypted output for put the data
            encryptedOutput.position(AES_BLOCK_SIZE);
            int length;
            // Each pass XORs one plaintext block with the running chain value, enciphers it,
            // appends it after the IV block and makes the result the next chain value; 32 padded
            // bytes take two passes.
            for(length = lenTemp; AES_BLOCK_SIZE <= length; length -= AES_BLOCK_SIZE)
            {
            	normalInput.get(tmpInput, 0, AES_BLOCK_SIZE);
            	for (int counter = 0; AES_BLOCK_SIZE > counter; counter ++) {
            		tmpInput[counter] ^= tempIV[counter];
            	}
            	encrypt.encrypt(tmpInput, tmpOutput);
            	encryptedOutput.put(tmpOutput);
            	// The clone is needed because tmpOutput is refilled on the next pass, which would
            	// otherwise change the chain value in place.
            	tempIV = tmpOutput .clone();
            }
            // Resets the position so the final cipher block overwrites the caller's IV buffer from
            // index 0.
            IV.clear();
            // save the last block the encryption for the following block 
            IV.put(tempIV, 0, AES_BLOCK_SIZE);
        }
        catch(Exception e)
        {
            ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "DoEncrypt", "Exception Thrown", e);
            status = false;
        }
        finally
        {
            encrypt.destroy();
        }
        return status;
    }

    /**
     * Method to decrypt encrypted data using AES algorithm.
     * @param input data to be decrypted.
     * @param cryptoKey key used in for decryption.
     * @param output decrypted data.
     * @return size of decrypted buffer.
     */
    public static int decryptAES(Data input, Data cryptoKey, Data output)
    {
    	int decryptedDataLength;
    	if (input == null || cryptoKey == null || output == null)
    	{		
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptAES ", "invalid entry parameters : ERROR_CODES INVALID_INPUT("+ERROR_CODES.INVALID_INPUT+"):");
            decryptedDataLength = ERROR_CODES.INVALID_INPUT.getValue();
            return decryptedDataLength;
    	}    	
        try
        {
            // A copy of the whole input: the first AES_BLOCK_SIZE bytes are the IV written by
            // encryptAES, and the rest is ciphertext.
            ByteBuffer normalData = ByteBuffer.allocate(input.getDataLength());
            normalData.put(input.getData(), 0, input.getDataLength());
            ByteBuffer IV = ByteBuffer.allocate(AES_BLOCK_SIZE);
            IV.put(normalData.array(), 0, AES_BLOCK_SIZE);
            // Sized to the ciphertext alone, e.g. 48 input bytes give 32. Input shorter than one
            // block throws in the IV copy above and ends as EXCEPTION_OCCURED.
            ByteBuffer decryptedData = ByteBuffer.allocate(input.getDataLength() - AES_BLOCK_SIZE);

            if(!doDecrypt(normalData, input.getDataLength() - AES_BLOCK_SIZE, cryptoKey, IV, decryptedData))
            {
                ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DecryptAES ", " ERROR_CODES " +
                        "DECRYPTION_ERROR("+ERROR_CODES.DECRYPTION_ERROR+") decryptedData = "+decryptedData+"in DoDecrypt ");
                decryptedDataLength = ERROR_CODES.DECRYPTION_ERROR.getValue();
                return decryptedDataLength;
            }
            else
            {
               // remove any padding
               decryptedDataLength = decryptedData.capacity(); 
               
               // The last decrypted byte is read as the pad count set by encryptAES; 32 decrypted
               // bytes ending in 12 keep 20 bytes.
               byte paddingValue = decryptedData.get(decryptedDataLength - 1);
               // A last byte above AES_BLOCK_SIZE is taken as no padding, and the whole buffer is
               // kept.
               if(paddingValue <= AES_BLOCK_SIZE)
               {
                   decryptedDataLength = decryptedDataLength - paddingValue; 
               }
               
               // make a array with the correct size without padding bytes:
               byte[] outputData = new byte[decryptedDataLength];
               // Rewinds because doDecrypt left the position at the end, so get fills outputData
               // from the first decrypted byte.
               decryptedData.position(0);
               decryptedData.get(outputData);
               output.setData(outputData);
            }
            
        }
        catch(Exception e)
        {
            ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "DoDecrypt", "Exception Thrown", e);
            return ERROR_CODES.EXCEPTION_OCCURED.getValue();
        }
        // Reached only on success; it equals the length of the array now held by output.
        return decryptedDataLength;       
    }
    
    private static boolean doDecrypt(ByteBuffer encryptedInput, final int length, final Data cryptoKey, ByteBuffer ivValue, ByteBuffer decryptedoutput)
    {
        boolean retStatus = true;        
    	// An empty IV buffer is rejected here, and decryptAES turns the false into
    	// DECRYPTION_ERROR.
    	if (encryptedInput == null || decryptedoutput == null || cryptoKey == null || ivValue.capacity() == 0)
    	{    		
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "DoDecrypt ", "invalid entry parameters ");
            retStatus = false;
            return retStatus;
    	} 
        int len = length;
        // Skips the IV block at the front; length counts only the ciphertext after it.
        encryptedInput.position(AES_BLOCK_SIZE);
        decryptedoutput.position(0);
        byte[] tempBuffer = new byte[AES_BLOCK_SIZE];
        byte[] outputBuffer = new byte[AES_BLOCK_SIZE];
        byte[] tempIvValue = ivValue.array();
        
        try
        {
            Rijndael decrypt = new Rijndael();
            // direction 2: decrypt
            decrypt.makeKey(cryptoKey.getData(), (BIT_PER_BYTE * cryptoKey.getDataLength()), 2); 
            // Each full block is deciphered, XORed with the previous cipher block (the IV first)
            // to undo the chaining of doEncrypt, and appended to the output.
            for(; AES_BLOCK_SIZE <= len; len -= AES_BLOCK_SIZE)
            {
                encryptedInput.get(tempBuffer, 0, AES_BLOCK_SIZE);
                decrypt.decrypt(tempBuffer, outputBuffer);
                for (int counter = 0; AES_BLOCK_SIZE > counter; counter ++) 
                {
                	outputBuffer[counter] ^= tempIvValue[counter];
                }
                // Cloned because outputBuffer is reused on every pass.
                decryptedoutput.put(outputBuffer.clone());
                // set the temporal IV with the last block encrypted
                tempIvValue = tempBuffer.clone();
            }
            // decrypt the last chunk minor that AES_BLOCK_SIZE bytes 
            if(0 != len)
            {
                // Reached only when length is not a multiple of AES_BLOCK_SIZE, which never
                // happens for data produced by encryptAES.
                Arrays.fill(tempBuffer, (byte)0);
                encryptedInput.get(tempBuffer);
                decrypt.decrypt(tempBuffer, outputBuffer);
                for (int counter = 0; AES_BLOCK_SIZE > counter; counter ++)
                { 
                    outputBuffer[counter] ^= tempIvValue[counter];
                }
                decryptedoutput.put(outputBuffer);
                tempIvValue = tempBuffer.clone();
            }
            // Stores the final chain value in the caller's IV buffer, starting from index 0.
            ivValue.clear();
            ivValue.put(tempIvValue);
        }
        catch(Exception ex)
        {
            // An exception becomes false, which decryptAES reports as DECRYPTION_ERROR.
            ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "DoDecrypt", "Exception Thrown", ex);
            retStatus = false;
        }
        return retStatus;
    }    
}
