/*
 * Runs a fingerprint check tied to an Android Keystore AES key. When FingerprintSupport reports
 * fingerprint use possible, authenticate obtains the keystore, key generator and cipher. It
 * generates a key under a fixed alias that needs user authentication, reads it back and
 * initialises the cipher for encryption. The cipher is wrapped in a CryptoObject, and
 * FingerprintManagerCompat starts the scan with a new FingerprintSession as callback, whose
 * listener hears of a match. The keystore, generator and cipher are fields of the one shared
 * instance and are replaced on each call.
 */
package fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

public final class FingerprintAuthenticator {

    /**
     * Given as the key password when the generated key is read back from the keystore.
     */
    public static final char[] passwordChars = new char[]{'a', 'b', 'c', 'd', 'e'};

    /**
     * Single shared instance, created when the class loads.
     */
    public static final FingerprintAuthenticator instance;

    /**
     * Reassigned, together with keyGenerator and cipher, on every authenticate call that passes
     * the availability check.
     */
    public KeyStore keyStore;

    public KeyGenerator keyGenerator;

    public Cipher cipher;

    static {
        instance = new FingerprintAuthenticator();
    }

    public final void authenticate(Context context, FingerprintSession.AuthListener listener) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);

        // When fingerprint use is unavailable the method returns at once and the listener is never
        // called.
        if (FingerprintSupport.isFingerprintAvailable(context)) {
            try {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
                throw new RuntimeException("Failed to get an instance of KeyStore", e);
            }
            try {
                this.keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
            }
            try {
                this.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                throw new RuntimeException("Failed to get an instance of Cipher", e);
            }

            // Create the key
            boolean keyInitialized;
            try {
                // The AndroidKeyStore must be loaded, here with null parameters, before its
                // entries can be read.
                keyStore.load(null);
                // Generating under the same alias on each call replaces any earlier key of that
                // alias.
                KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("androidHive",
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setUserAuthenticationRequired(true)
                            .setInvalidatedByBiometricEnrollment(true)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setInvalidatedByBiometricEnrollment(true);
                    }
                    keyGenerator.init(builder.build());
                    keyGenerator.generateKey();
                    // Always true when reached, since every failure in this block is rethrown
                    // unchecked.
                    keyInitialized = true;
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                    | CertificateException | IOException e) {
                throw new RuntimeException(e);
            }

            // init cipher
            boolean cipherInitialized;
            try {
                keyStore.load(null);
                SecretKey key = (SecretKey) keyStore.getKey("androidHive", passwordChars);
                // If this fails, for instance because a new fingerprint enrollment invalidated the
                // key, the flag is cleared and no scan starts.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                cipherInitialized = true;
            } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException
                    | InvalidKeyException | IOException | CertificateException e) {
                cipherInitialized = false;
            }

            if (keyInitialized && cipherInitialized) {
                FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(cipher);

                FingerprintSession session = new FingerprintSession(context);
                session.listener = listener;
                session.cancellationSignal = new CancellationSignal();
                // Permission is checked again right before the scan; when it is missing the method
                // returns without notifying the listener.
                if(!(ContextCompat.checkSelfPermission(context, "android.permission.USE_FINGERPRINT") == PackageManager.PERMISSION_GRANTED))
                    return;
                // The session overrides only the success callback, so errors and failed matches
                // never reach the listener.
                fingerprintManager.authenticate(cryptoObject, 0, session.cancellationSignal, session, null);

            }

        }

    }

}
