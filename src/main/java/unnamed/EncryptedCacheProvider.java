/*
 * Adapts the SDK cache interface onto the program's Settings. Each value is encrypted before it is
 * stored and decrypted when it is read.
 */
package unnamed;

import com.tellavio.sdk.caching.AbstractCacheProvider;
import com.tellavio.sdk.encryption.AbstractCrypter;
import com.tellavio.sdk.encryption.DefaultCrypter;

public class EncryptedCacheProvider implements AbstractCacheProvider {
	private final Settings store;
	private final AbstractCrypter crypter;

	private static volatile EncryptedCacheProvider instance;

	/**
	 * Double-checked locking: the volatile field and the second null check inside the lock ensure
	 * that only one instance is built and that other threads see it fully constructed.
	 */
	public static EncryptedCacheProvider getInstance() {
		if (instance == null) {
			synchronized (EncryptedCacheProvider.class) {
				if (instance == null) {
					instance = new EncryptedCacheProvider();
				}
			}
		}	
		return instance;
	}
	
	private EncryptedCacheProvider() {
		// Services.getSettings() is read at construction, so Services must already be initialized.
		store = Services.getSettings();
		crypter = new DefaultCrypter("CRYPTER_KEY_PLACEHOLDER");
	}

	@Override
	public void putString(String key, String value) {
		String encValue = crypter.encrypt(value);
		store.setProperty(key, encValue);
	}

	@Override
	public String getString(String key) {
		String encValue = store.getString(key);
		return crypter.decrypt(encValue);
	}

	@Override
	public void clear() {
		// not required
	}
}
