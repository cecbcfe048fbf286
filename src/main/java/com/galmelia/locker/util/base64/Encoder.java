/*
 * Generic encoding contract over Object that may fail with EncoderException.
 */
package com.galmelia.locker.util.base64;

public interface Encoder {
	Object encode(Object x) throws EncoderException;
}
