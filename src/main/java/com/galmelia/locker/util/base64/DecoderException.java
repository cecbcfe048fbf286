/*
 * Checked exception with no message or cause of its own.
 */
package com.galmelia.locker.util.base64;

public class DecoderException extends Exception {
}
