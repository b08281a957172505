/*
 * Encrypts and decrypts strings with one AES key fixed at construction. encrypt draws a fresh IV,
 * encrypts and Base64-encodes the IV followed by the GCM output; decrypt reverses this by reading
 * the first IV_LENGTH bytes back as the IV and authenticating the rest before returning text.
 */
package com.tellavio.sdk.encryption;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a 256-bit key taken from the SHA-256 of the given string. The output is Base64 of
 * a random 12-byte IV followed by the ciphertext, so the same text encrypts differently each time.
 */
public class DefaultCrypter extends AbstractCrypter {

    private static final int IV_LENGTH = 12;
    /**
     * GCM appends a tag of this size (16 bytes) to the ciphertext: "abc" gives 3 + 16 = 19 bytes,
     * plus the 12-byte IV is 31 bytes, which Base64 encodes as 44 characters.
     */
    private static final int TAG_BITS = 128;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public DefaultCrypter(String key) {
        try {
            // SHA-256 always yields 32 bytes, so any key string, even an empty one, gives an
            // AES-256 key; a null key throws NullPointerException here.
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            this.key = new SecretKeySpec(digest, "AES");
        } catch (GeneralSecurityException e) {
            // Every Java platform is required to provide SHA-256, so this wraps a checked
            // exception that standard runtimes do not raise.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String encrypt(String plain) {
        if (plain == null)
            return null;
        try {
            final byte[] iv = new byte[IV_LENGTH];
            // GCM must not reuse an IV with the same key, so each call draws a new one.
            random.nextBytes(iv);
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            final byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(
                    ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws IllegalArgumentException for text that this key did not encrypt */
    @Override
    public String decrypt(String encrypted) {
        if (encrypted == null)
            return null;
        try {
            final byte[] data = Base64.getDecoder().decode(encrypted);
            final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Bytes 0 to 11 are the IV; malformed Base64 throws IllegalArgumentException from the
            // decoder, while tampered or foreign data fails tag checking in doFinal and is wrapped
            // below.
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Cannot decrypt value", e);
        }
    }

}
