/*
 * Holds one AES cipher in ECB mode without padding. makeKey must run before encrypt or decrypt,
 * and each of those transforms exactly the first 16 bytes of in into out, in the direction makeKey
 * chose.
 */
package org.braranix.servicecomponentcommon.cryptography.algorithms;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * One-block Rijndael (AES) cipher; AlgorithmAES chains the blocks itself. makeKey takes the key,
 * its length in bits and the direction (1 encrypt, 2 decrypt).
 */
class Rijndael {
	private Cipher cipher;

	void makeKey(byte[] key, int keyBits, int direction) throws Exception {
		cipher = Cipher.getInstance("AES/ECB/NoPadding");
		// Any direction other than 1 decrypts. A keyBits of 256 uses the first 32 bytes of key.
		cipher.init(direction == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
				new SecretKeySpec(key, 0, keyBits / 8, "AES"));
	}

	void encrypt(byte[] in, byte[] out) throws Exception {
		cipher.doFinal(in, 0, 16, out, 0);
	}

	void decrypt(byte[] in, byte[] out) throws Exception {
		cipher.doFinal(in, 0, 16, out, 0);
	}

	void destroy() {
		cipher = null;
	}
}
