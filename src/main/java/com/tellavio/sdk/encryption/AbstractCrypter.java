package com.tellavio.sdk.encryption;

/**
 * Turns text into ciphertext and back; null stays null.
 */
public abstract class AbstractCrypter {

    public abstract String encrypt(String plain);

    public abstract String decrypt(String encrypted);

}
