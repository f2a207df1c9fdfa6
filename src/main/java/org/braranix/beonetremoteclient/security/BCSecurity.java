/*
 * Runs a key exchange with a product's security service and answers its secret. getPublicKey makes
 * an RSA pair. getPEMencodedvalue turns its public half into PEM text of the kind sendKey posts,
 * and the response comes back as a BCSession. getEncryptedValue uses the private half to
 * RSA-decrypt an encoded key, then uses those bytes as AES key and IV to encrypt a secret.
 * getCurrentActiveSessions and getMessage fetch data through the product's HTTP client and keep
 * the last result in fields that their callbacks read and write.
 */
package org.braranix.beonetremoteclient.security;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.cytarex.logmanager.JLogger;
import org.braranix.beonetremoteclient.BCCompletionBlock;
import org.braranix.beonetremoteclient.BCCustomError;
import org.braranix.beonetremoteclient.Base64;
import org.braranix.beonetremoteclient.product.BCConnectionManager;
import org.braranix.beonetremoteclient.product.BCProduct;
import org.braranix.beonetremoteclient.product.BCServiceTypes;
import org.braranix.beonetremoteclient.product.jsoninterpreters.BCJsonInterpreter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the key exchange and session requests of the product's security service.
 *
 * @category Security
 */


public class BCSecurity {

    private String PACKAGE_NAME = "com.braranix.beonetremoteclient.security";
    private String CLASS_NAME = "BCSecurity";
    /**
     * Set by the constructor and used as the base of the key post, the active-sessions request and
     * the secret request.
     */
    String sessionPath = "";
    String activeSessionsPath = "";
    String sessionLink = "";
    /**
     * activeSessions and message keep the last successful result, because the callbacks overwrite
     * them only when no error occurred.
     */
    ArrayList<BCSession> activeSessions = new ArrayList<>();
    HashMap<String, BCSession> sessionInfo = new HashMap<>();
    HashMap<String, BCSession> sessionInfoWithLink = new HashMap<>();
    String message = "";
    BCProduct product;

    /**
     * The product supplies the HTTP client, the service path and the text used in log lines.
     */
    public BCSecurity(BCProduct p, String path) {
        product = p;
        sessionPath = path;
    }

    /*
     * Sends the public key to the security service. The session parsed from
     * the response is handed to the completion block.
     */

    public void sendKey(String pub_key, final BCCompletionBlock _completionBlock) {
        String postPath = sessionPath;
        // The post path is the service path followed by sessionPath without its first character.
        // For example, "a/" and "/s" give "a/s", with no doubled slash. sessionPath must be
        // non-empty, since substring(1) on an empty string throws.
        String packagePath = product.pathForService(BCServiceTypes.BCServiceType.BCServiceTypeBeoSecurity);
        String firstpart = packagePath;
        String secondpart = firstpart + postPath.substring(1);
        // A null or empty key sends nothing and only logs, so the completion block is never called
        // in that case.
        if (pub_key != null && pub_key.length() > 0) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("publicKey", pub_key);
            // The key post goes on the client's serial queue, while the two GET requests below use
            // the concurrent queue.
            product.getHttpClient().postRequestWithPath(secondpart, body, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueSerial, new BCCompletionBlock() {
                @Override
                public void onCompletionBlock(String path, int responseCode, JSONObject jsonObject, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                    if (_completionBlock != null) {
                        // The parsed session and any error reach the caller together; with no
                        // completion block the response is dropped unparsed.
                        BCSession session = BCJsonInterpreter.sessionInfoFromServer(jsonObject);
                        _completionBlock.onCompletionBlock(session, error);
                    }
                }

                @Override
                public void onCompletionBlock(BCCustomError error) {
                    if (_completionBlock != null) {
                        // Failures that arrive without a response body are forwarded as a bare
                        // error, with no session.
                        _completionBlock.onCompletionBlock(error);
                    }
                }
            }, null);
        } else {
            String errordesc = "Public key is null";
            JLogger.error(PACKAGE_NAME, CLASS_NAME, product + "Unable to send public key" + errordesc);

        }

    }

    /*
     * Fetches the currently active sessions from the security service.
     */

    public void getCurrentActiveSessions(final BCCompletionBlock _completionBlock) {
        JLogger.info(PACKAGE_NAME, CLASS_NAME, product + ": List of currently active sessions ");
        // Active sessions are requested from sessionPath itself, without the service prefix that
        // sendKey adds.
        activeSessionsPath = sessionPath;

        product.getHttpClient().getRequestWithPath(activeSessionsPath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
            @Override
            public void onCompletionBlock(String path, int responseCode, JSONObject jsonObject, BCCustomError error) throws JSONException {
                if (error == null) {
                    // Only a successful response replaces the list, so on error the block receives
                    // the list from the last success, or the initial empty list.
                    activeSessions = BCJsonInterpreter.activeSessionsFromServer(jsonObject);
                }
                if (_completionBlock != null) {
                    _completionBlock.onCompletionBlockForSessions(activeSessions, error);
                }
            }
        }, null);
    }

    public void getMessage(BCSession sessionId, final BCCompletionBlock _completionBlock) {
        JLogger.info(PACKAGE_NAME, CLASS_NAME, product + ": Message from Server " + sessionId);
        // The session is inserted through its string form, giving sessionPath +
        // "/Secret?sessionId=" + that text, with no URL encoding here.
        String messagePath = sessionPath + "/" + "Secret?sessionId=" + sessionId;

        product.getHttpClient().getRequestWithPath(messagePath, BCConnectionManager.BCHttpClientQueue.BCHttpClientQueueConcurrent, new BCCompletionBlock() {
            @Override
            public void onCompletionBlock(String path, int responseCode, JSONObject jsonObject, BCCustomError error) throws JSONException, IOException, URISyntaxException {
                // The parsed message is kept in the message field and passed to the completion
                // block.
                if (error == null) {
                    // If the request fails, message keeps its earlier value, and that earlier
                    // value is what the block receives.
                    message = BCJsonInterpreter.messageFromServer(jsonObject);
                }

                if (_completionBlock != null) {
                    _completionBlock.onCompletionBlock(message, error);
                }
            }
        }, null);
    }

    /*
     * Generates an RSA key pair.
     * Length: 2048 bits
     */


    public KeyPair getPublicKey() {
        KeyPairGenerator kpg;
        KeyPair keyPair = null;
        try {
            kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048);
            keyPair = kpg.genKeyPair();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null when no RSA provider is available, because the exception is only printed; callers
        // must check before using the pair.
        return keyPair;

    }


    /*
     * Method to get public key and encode it to String in PEM encoded format to send to the player
     * Algorithm: RSA
     */

    public String getPEMencodedvalue(PublicKey publicKey) {

        byte[] publicKeyEncoded;
        // For a public key, getEncoded returns the X.509 SubjectPublicKeyInfo DER bytes, which are
        // then Base64 encoded.
        publicKeyEncoded = publicKey.getEncoded();
        String pubKeyEncoded = Base64.encodeToString(publicKeyEncoded, 0);
        // The BEGIN and END PUBLIC KEY markers are the PEM label for that SubjectPublicKeyInfo
        // structure.
        String str = "-----BEGIN PUBLIC KEY-----\n"
                + pubKeyEncoded
                + "-----END PUBLIC KEY-----\n";

        return str;
    }

    /*
     * Decrypts the session key with the private key (RSA OAEP with SHA1 and MGF1),
     * takes its first 16 bytes as AES key and the next 16 as IV, and returns the
     * secret encrypted with AES/CBC, Base64 encoded.
     */

    public String getEncryptedValue(PrivateKey key, String secret, String encodedkey) {

        String encryptedValue = null;
        Cipher aesCipher;
        Cipher aesipher1;

        try {
            aesCipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            aesCipher.init(Cipher.DECRYPT_MODE, key);
            // encodedkey is Base64 text of the RSA ciphertext; decrypting it with the matching
            // private key gives the raw key material.
            byte[] value = Base64.decode(encodedkey, 0);
            byte[] output = aesCipher.doFinal(value);
            String secretDecodeKey = Base64.encodeToString(output, 0);
            // From, say, 48 decrypted bytes, bytes 0-15 become the AES-128 key and bytes 16-31 the
            // IV, and the rest is ignored. Arrays.copyOfRange fills any positions past a shorter
            // output with zeros.
            byte[] secretKey = Arrays.copyOfRange(output, 0, 16);
            byte[] iv = Arrays.copyOfRange(output, 16, 32);

            aesipher1 = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKey skSpec = new SecretKeySpec(secretKey, "AES");

            aesipher1.init(Cipher.ENCRYPT_MODE, skSpec, ivSpec);
            // getBytes uses the platform default charset. PKCS5 padding rounds up to whole 16-byte
            // blocks, so a 20-byte secret becomes 32 bytes of ciphertext.
            byte[] encryptedData = aesipher1.doFinal(secret.getBytes());
            encryptedValue = Base64.encodeToString(encryptedData, 0);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return encryptedValue;

    }


}
