package org.braranix.servicecomponentcommon.cryptography.algorithms;

import java.nio.ByteBuffer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;

/**
 * This class is for PSHA1 related operations.
 * 
 */
public class AlgorithmPSHA1
{
   private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.cryptography.algorithms";

   private static final String CLASS_NAME = "AlgorithmPSHA1";

   /**
    * Specifies Algorithm
    */

   public static final String algorithm = "HmacSHA1";


   /**
    * Generate the Derived key for the encryption operation, using Key-derivation algorithm.
    * 
    * @param key - Input Key to be used by key-derivation algorithm
    * @param label - Additional Information to be used by key-derivation algorithm
    * @param inputData - Input Data to be used by key-derivation algorithm
    * @param outputData - Result containing derived key and HMAC result of key-derivation operation
    * @param expectedOutputLen - Expected length of the key
    * @return - true in case of successful derivation and false upon any failure occurs
    */
   public static boolean generateDerivedKey(Data key, Data label, Data inputData, Data outputData,
      long expectedOutputLen)
   {
      // Only the wrapped arrays are checked here. A null key, label or inputData object throws
      // before the try block and reaches the caller.
      if ((null == inputData.getData()) || (null == key.getData()) || (null == label.getData())
         || (null == outputData) || (0 >= expectedOutputLen))
      {
         ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "EncryptHMACSHA1 ",
            "invalid entry parameters ");
         return false;
      }
      try
      {
         byte[] intermediatePlainText;
         ByteBuffer fixedInputBuffer;
         ByteBuffer intermediateBuffer;
         ByteBuffer resultBuffer;
         byte[] fixedInputData;
         Data hmacResultLastRound;
         Data hmacResultThisRound;
         Data hmacResultLastRoundHMAC;
         // HMAC SHA-1 output length in bytes
         int outputLength = 20;
         boolean result = false;
         int labelLength = label.getDataLength();
         int inputDataLength = inputData.getDataLength();
         int count = 0;

         //Creating buffers based on the input data and label length with index
         //equal to its length, which describes the size of the buffer.
         int fixedInputDataLength = labelLength + inputDataLength;
         // Worked example: a 13-byte label and a 32-byte seed give a 45-byte fixed input and a
         // 65-byte intermediate buffer, since 45 + 20 = 65.
         int intermediateBufferLength = fixedInputDataLength + outputLength;
         // Four rounds of HMAC output
         int resultBufferLength = 4 * outputLength;
         fixedInputBuffer = ByteBuffer.allocate(fixedInputDataLength);
         intermediateBuffer = ByteBuffer.allocate(intermediateBufferLength);
         resultBuffer = ByteBuffer.allocate(resultBufferLength);
         hmacResultLastRound = new Data(new byte[outputLength]);
         hmacResultThisRound = new Data(new byte[outputLength]);
         hmacResultLastRoundHMAC = new Data(new byte[outputLength]);

         //compute P_hash(secret, seed) function
         //concatenate seed to label

         fixedInputBuffer.position(0);
         // Label bytes go first and seed bytes second. Swapping them changes every derived byte.
         fixedInputBuffer.put(label.getData());
         fixedInputBuffer.put(inputData.getData());
         fixedInputData = fixedInputBuffer.array();

         //The first round works on the concatenated label and seed
         intermediatePlainText = fixedInputData;

         //Generate the Key.
         while (4 > count)
         {

            //Perform the encryption with the key in order to get A(i)
            //from intermediatePlainText.
            result = encryptData(key, new Data(intermediatePlainText), hmacResultLastRoundHMAC);

            //State Indicates that the Encryption failed, thus no need to
            //proceed.
            if (!result)
            {
               break;
            }

            //Now, based on the result of the encryption operation prepare
            //the intermediateBuffer and
            //encrypt. Appending HMAC(secret, A(i)), and seed to form
            //intermediateBuffer

            intermediateBuffer.put(hmacResultLastRoundHMAC.getData(), 0, outputLength);
            // The buffer is filled to exactly its allocated length, so array() below returns A(i)
            // followed by label+seed with no spare bytes.
            intermediateBuffer.put(fixedInputData, 0, fixedInputData.length);

            // Each output block is HMAC(key, A(i) + label + seed), and the blocks are joined in
            // round order.
            result = encryptData(key, new Data(intermediateBuffer.array()), hmacResultThisRound);

            //If the encryption failed, then break
            if (!result)
            {
               break;
            }

            //Append this round's output to the resultBuffer, then clear the
            //intermediate buffers for the next round.
            resultBuffer.put(hmacResultThisRound.getData(), 0, outputLength);
            hmacResultThisRound.clear();
            // Resets the position to 0 so the next round overwrites the same backing array.
            // Without this, the next put would overflow.
            intermediateBuffer.clear();
            hmacResultLastRound.clear();
            hmacResultLastRound.setData(hmacResultLastRoundHMAC.getData(),
               hmacResultLastRoundHMAC.getDataLength());
            hmacResultLastRoundHMAC.clear();
            // The clone keeps the next round's input apart from the buffers that are cleared on
            // the following round.
            intermediatePlainText = hmacResultLastRound.getData().clone();
            count++;
         }
         if (result)
         {

            //The result should be copied from the resultbuffer, which will
            // contain
            //the generated Key.
            outputData.setData(resultBuffer.array(), (int) expectedOutputLen);
         }
         return result;

      }
      catch (Exception e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "GenerateDerivedKey",
            "Exception Thrown", e);
         return false;
      }

   }

   /**
    * Same per-call HMAC-SHA1 helper as in AlgorithmHmacSHA1. Exceptions are logged and turned into
    * false.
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
