package org.braranix.servicecomponentcommon.cryptography.algorithms;

import java.security.SecureRandom;

/**
 * This class represents the algorithm used to generate random data
 * using SecureRandom.
 */

public class AlgorithmRandom
{

   /**
    * Fills the given byte array with secure random bytes
    * 
    * @param randomNumber Byte Array that needs to be initialized with the generated numbers
    */
   public static void generateRandomNumberBytes(byte[] randomNumber)
   {
      // A fresh SecureRandom is created on every call. Every byte of the caller's array is
      // overwritten in place.
      SecureRandom random = new SecureRandom();
      random.nextBytes(randomNumber);

   }
   
   /**
    * Generates a secure random number between 0 (inclusive) and the given bound (exclusive)
    * 
    * @param numBits Exclusive upper bound of the generated number
    * @return The generated random number
    */
   public static int generateRandomNumber(int numBits)
   {
      SecureRandom random = new SecureRandom();
      // The value is drawn from 0 up to numBits, exclusive. A zero or negative bound throws
      // IllegalArgumentException.
      return random.nextInt(numBits);
   }
}
