/*
 * Checked exception type carrying no fields, message or cause.
 */
package com.galmelia.locker.util.base64;

public class EncoderException extends Exception {
}
