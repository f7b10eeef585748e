// Stand-in for the device's key store (the "AndroidKeyStore" JCA provider, which the JVM under Robolectric
// lacks). Keys live in one in-memory key store of the JDK's own (PKCS12) for the life of the process.
// It provides what scytale's Store asks of it: the KeyStore, and KeyGenerator "AES" taking the platform's
// KeyGenParameterSpec (its alias names the entry). The run command and the tests install it with install().
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class AndroidKeyStoreProvider extends Provider {
    private static final KeyStore KEYS;
    private static final char[] PASSWORD = "stand-in".toCharArray();

    static {
        try {
            KEYS = KeyStore.getInstance("PKCS12");
            KEYS.load(null, null);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "stand-in for the device's key store");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Installs the provider once; later calls do nothing. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    /** The key store: every call reads and writes the shared in-memory store. */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password)
                throws java.security.NoSuchAlgorithmException, java.security.UnrecoverableKeyException {
            try {
                return KEYS.getKey(alias, PASSWORD);
            } catch (java.security.KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            try {
                return KEYS.getCreationDate(alias);
            } catch (java.security.KeyStoreException e) {
                return null;
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws java.security.KeyStoreException {
            KEYS.setKeyEntry(alias, key, PASSWORD, chain);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws java.security.KeyStoreException {
            KEYS.setKeyEntry(alias, key, chain);
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws java.security.KeyStoreException {
            KEYS.setCertificateEntry(alias, cert);
        }

        @Override
        public void engineDeleteEntry(String alias) throws java.security.KeyStoreException {
            KEYS.deleteEntry(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            try {
                return KEYS.aliases();
            } catch (java.security.KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            try {
                return KEYS.containsAlias(alias);
            } catch (java.security.KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public int engineSize() {
            try {
                return KEYS.size();
            } catch (java.security.KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            try {
                return KEYS.isKeyEntry(alias);
            } catch (java.security.KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** Makes an AES key of the spec's size and keeps it in the store under the spec's alias. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("needs a KeyGenParameterSpec");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = generator.generateKey();
                KEYS.setKeyEntry(spec.getKeystoreAlias(), key, PASSWORD, null);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
