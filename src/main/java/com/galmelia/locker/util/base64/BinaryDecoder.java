/*
 * Byte-array decoding contract, adding a typed overload to the generic decoder.
 */
package com.galmelia.locker.util.base64;

public interface BinaryDecoder extends Decoder {
  byte[] decode(byte[] bytes);
}
