/*
 * Byte-array encoding contract, adding a typed overload to the generic encoder.
 */
package com.galmelia.locker.util.base64;

public interface BinaryEncoder extends Encoder {
  byte[] encode(byte[] bytes);
}
