/*
 * Generic decoding contract over Object that may fail with DecoderException.
 */
package com.galmelia.locker.util.base64;

public interface Decoder {
	Object decode(Object x) throws DecoderException;
}
