/*
 * Pairs each cryptographic outcome with the int the algorithms return. getValue gives that int: 1
 * on success, -101 to -104 for errors.
 */
package org.braranix.servicecomponentcommon.cryptography;

/**
 * Results of the cryptography algorithms: success is positive (callers test "0 >= result" for
 * failure), every error negative.
 */
public enum ERROR_CODES {
	SUCCESS_CODE(1),
	EXCEPTION_OCCURED(-101),
	INVALID_INPUT(-102),
	ENCRYPTION_ERROR(-103),
	DECRYPTION_ERROR(-104);

	private final int value;

	ERROR_CODES(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
