package org.braranix.servicecomponentcommon.cryptography.algorithms;

import java.security.MessageDigest;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;

/**
 * This class represents the SHA-1 hash algorithm. All the SHA-1
 * operations are defined in this class.
 */
public class AlgorithmSHA1
{
   private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.cryptography.algorithms";

   private static final String CLASS_NAME = "AlgorithmSHA1";

   /**
    * This function computes the SHA-1 digest of the input.
    * 
    * @param input Data to be hashed.
    * @param output SHA-1 digest of the input.
    * @return boolean true on success, false - on failure.
    */
   public static boolean encryptSHA(Data input, Data output)
   {
      boolean result = false;

      // A null input or output object returns false without logging. A null inner array fails
      // inside the try block and is logged.
      if ((null == input) || (null == output))
      {
         return result;
      }
      try
      {
         // The SHA-1 digest is always 20 bytes and replaces whatever output held before.
         MessageDigest md = MessageDigest.getInstance("SHA1");
         md.update(input.getData());
         output.setData(md.digest());
         result = true;
      }
      catch (Exception e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "EncryptSHA", "Exception Thrown", e);
      }
      return result;
   }
}
