package org.braranix.servicecomponentcommon.cryptography.algorithms;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Data;
import org.braranix.servicecomponentcommon.cryptography.ERROR_CODES;

/**
 * This class represents the RSA assymetric key algorithm. All the RSA
 * encryption operations are defined in this class.
 * 
 */
public class AlgorithmRSA
{
   private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.cryptography.algorithms";

   private static final String CLASS_NAME = "AlgorithmRSA";

   /**
    * Specifies Algorithm
    */
   public static final String ALGORITHM = "RSA_PKCS1_v2_1";


   /**
    * Encrypts the key using the X509 public certificate
    * 
    * @param randMasterKey Random symetric master key that needs to be encrypted
    * @param certData X509 public certificate
    * @param encryptedMasterKey Encrypted RSA Master key 
    * @param thumbPrint Receives the SHA-1 thumbprint of the certificate
    * @return Returns the success code on success and Error Code on Failures.
    */
   public static int encrypt(Data randMasterKey, X509Certificate certData,
      Data encryptedMasterKey, Data thumbPrint)
   {
      // This call sits outside the try block, so a null certificate throws to the caller and is
      // not turned into an error code.
      PublicKey publicKey = AlgorithmX509.getPublickey(certData);
      try
      {
         // The thumbprint is set before encryption runs, so it can already be filled in even when
         // encryption fails.
         thumbPrint.setData(AlgorithmX509.getThumbPrint(certData));
         // A certificate holding a non-RSA key raises ClassCastException. None of the catch
         // clauses handle it, so it propagates to the caller.
         RSAPublicKey rsakey = (RSAPublicKey) publicKey;
         // OAEP padding with SHA-1 and MGF1 is used here. The key can only be decrypted with the
         // matching OAEP settings. Also, the input must be smaller than the modulus minus the
         // padding overhead, or IllegalBlockSizeException follows.
         Cipher cipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
         cipher.init(Cipher.ENCRYPT_MODE, rsakey);
         byte[] cipherData = cipher.doFinal(randMasterKey.getData());
         encryptedMasterKey.setData(cipherData);
         // An empty cipher text falls through to the generic exception code, just like a caught
         // exception does.
         if (encryptedMasterKey.getDataLength() > 0)
         {
            return ERROR_CODES.SUCCESS_CODE.getValue();
         }

      }
      catch (CertificateEncodingException e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "encrypt", "Exception Thrown", e);
      }
      catch (NoSuchAlgorithmException e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "encrypt", "Exception Thrown", e);
      }
      catch (NoSuchPaddingException e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "encrypt", "Exception Thrown", e);
      }
      catch (InvalidKeyException e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "encrypt", "Exception Thrown", e);
      }
      catch (IllegalBlockSizeException e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "encrypt", "Exception Thrown", e);
      }
      catch (BadPaddingException e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "encrypt", "Exception Thrown", e);
      }

      return ERROR_CODES.EXCEPTION_OCCURED.getValue();
   }


}
