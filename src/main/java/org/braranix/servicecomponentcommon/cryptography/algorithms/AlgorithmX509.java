package org.braranix.servicecomponentcommon.cryptography.algorithms;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.braranix.servicecomponentcommon.common.exception.ErrorGenerator;
import org.braranix.servicecomponentcommon.cryptography.Base64;

/**
 * This class represents the X509 certificate encryption algorithm. All the X509
 * encryption operations are defined in this class.
 * 
 */
public class AlgorithmX509
{
   private static final String PACKAGE_NAME = "org.braranix.servicecomponentcommon.cryptography.algorithms";

   private static final String CLASS_NAME = "AlgorithmX509";


   /**
    * Generates the thumbprint for given X509 certificate
    * 
    * @param cert X509 Certificate
    * @return SHA-1 thumb print of the encoded certificate
    * @throws NoSuchAlgorithmException - Algorithm Exception
    * @throws CertificateEncodingException - Certificate Encoding Exception
    */
   public static byte[] getThumbPrint(X509Certificate cert)
      throws NoSuchAlgorithmException, CertificateEncodingException
   {
      MessageDigest md = MessageDigest.getInstance("SHA-1");
      // The hash covers the DER encoding of the whole certificate, so any re-encoding yields a
      // different thumbprint.
      byte[] der = cert.getEncoded();
      md.update(der);
      byte[] digest = md.digest();
      return digest;
   }


   /**
    * Reads the X509 certificate from Inputstrem
    * 
    * @param inputStream Input stream to read data from
    * @return Returns the x509 X509 certificate
    * @throws IOException IO Exception occurs while reading certificate
    * @throws CertificateException in case of any certificate exception
    * @throws NoSuchAlgorithmException Algorithm Exception Occurs while reading certificate
    */
   public static X509Certificate readX509Certificate(InputStream inputStream) throws IOException,
      CertificateException, NoSuchAlgorithmException
   {
      X509Certificate x509Cert = null;

      if (null == inputStream)
      {
         ErrorGenerator.logError(PACKAGE_NAME, CLASS_NAME, "readX509Certificate ",
            "InputStream is null");
         // A null stream is logged first and then thrown as a NullPointerException, not returned
         // as null.
         throw new NullPointerException("InputStream is null");
      }

      StringBuilder certificate = getStringFromInputStream(inputStream);
      // Drops everything up to and including the first newline, which is expected to be the BEGIN
      // header line. If the input has no newline, indexOf returns -1 and nothing is removed.
      certificate.delete(0, certificate.indexOf("\n") + 1);
      // Cuts from the END marker to the end, leaving only the Base64 body. Without the marker,
      // lastIndexOf returns -1 and delete throws StringIndexOutOfBoundsException.
      certificate.delete(certificate.lastIndexOf("-----END CERTIFICATE-----"),
         (certificate.length() + 1));

      CertificateFactory x509CertFact = CertificateFactory.getInstance("X509");

      // The Base64 body, with its embedded newlines, is decoded to DER bytes before parsing.
      x509Cert =
         (X509Certificate) x509CertFact.generateCertificate(new ByteArrayInputStream(Base64.decode(
            certificate.toString(), 0)));

      return x509Cert;
   }


   /**
    * Converts the inputstream to String and appends '\n' char after each line
    * 
    * @param is - Inputstream to be converted to String
    * @return Returns StringBuilder containing the contents of InputStream
    */
   private static StringBuilder getStringFromInputStream(InputStream is)
   {
      BufferedReader br = null;
      StringBuilder sb = new StringBuilder();

      String line;
      try
      {
         br = new BufferedReader(new InputStreamReader(is));
         if (br != null)
         {
            // Line terminators are normalised to '\n', which the header and footer stripping above
            // depends on. A read error is only logged, and the partial text read so far is
            // returned.
            while ((line = br.readLine()) != null)
            {
               sb.append(line);
               sb.append('\n');
            }
         }
      }
      catch (IOException e)
      {
         ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "getStringFromInputStream",
            "Exception Thrown", e);
      }
      finally
      {
         if (br != null)
         {
            try
            {
               br.close();
            }
            catch (IOException e)
            {
               ErrorGenerator.logException(PACKAGE_NAME, CLASS_NAME, "getStringFromInputStream",
                  "Exception Thrown", e);
            }
         }
      }

      return sb;
   }


   /**
    * Extracts the public key from the certificate
    * 
    * @param certData X509 certificate
    * @return Public Key
    */
   public static PublicKey getPublickey(X509Certificate certData)
   {
      return certData.getPublicKey();
      
   }
}
