package org.braranix.beonetremoteclient;

/**
 * Base64 under the name the security code imports: the codec of
 * org.braranix.servicecomponentcommon.cryptography.Base64, whose flags 0 (DEFAULT) give lines of
 * 76 characters, each ended, the last one too, by a newline; decoding skips line breaks.
 */
public class Base64 extends org.braranix.servicecomponentcommon.cryptography.Base64 {
}
