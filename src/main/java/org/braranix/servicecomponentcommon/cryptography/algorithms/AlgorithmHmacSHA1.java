package org.braranix.servicecomponentcommon.cryptography.algorithms;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;

/**
 * This class represents the HmacSHA1 encryption algorithm. All the HmacSHA1
 * encryption operations are defined in this class.
 */
public class AlgorithmHmacSHA1
{
   private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.cryptography.algorithms";

   private static final String CLASS_NAME = "AlgorithmHmacSHA1";

   /**
    * Specifies Algorithm
    */
   public static final String algorithm = "HmacSHA1";


   /**
    * Encrypts prospective data with encryption key given as parameter to method, using HMAC SHA-1 algorithm
    * 
    * @param input - This is the input for HMAC SHA-1 algorithm
    * @param encrKey - Encryption Key to be used by HMAC SHA-1 algorithm
    * @param output - Result of encryption operation
    * @return - true in case of successful encryption and false upon any failure occurs
    */
   public static boolean encryptHMACSHA1(Data input, Data encrKey, Data output)
   {
      try
      {
         // Both null checks come before any call on input or encrKey, so a null argument returns
         // false and is logged instead of ending in the catch block.
         if ((null == input) || (null == encrKey))
         {
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptHMACSHA1 ",
               "invalid entry parameters ");
            return false;

         }
         if ((input.getData() != null) && (encrKey.getData() != null) && (output != null))

         {
            // HMAC SHA-1 digest is 20 bytes long
            Data hashResult = new Data(new byte[20]);

            // encryptData replaces the preallocated 20-byte buffer with the array returned by
            // Mac.doFinal, so the buffer only sets the starting length.
            boolean result = encryptData(encrKey, input, hashResult);
            // output is written even when encryptData failed, so callers must check the return
            // value before using output.
            output.setData(hashResult.getData());
            return result;

         }
         else
         {
            ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptHMACSHA1 ",
               "invalid entry parameters ");
            return false;
         }
      }
      catch (Exception e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptHMACSHA1",
            "Exception Thrown", e);
         return false;
      }
   }

   /**
    * Computes HMAC-SHA1 of inputData under key and stores the 20-byte MAC in output. A new Mac is
    * created per call, so calls share no state. A null key or data array raises an exception,
    * which is logged and returned as false.
    */
   public static boolean encryptData(Data key, Data inputData, Data output)
   {

      try
      {
         SecretKeySpec keySpec = new SecretKeySpec(key.getData(), algorithm);
         Mac mac = Mac.getInstance(algorithm);
         mac.init(keySpec);
         mac.update(inputData.getData());
         output.setData(mac.doFinal());
         return true;

      }
      catch (Exception e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptData", "Exception Thrown",
            e);
         return false;
      }
   }

}
