/*
 * Builds an X509TrustManager from certificates in a stream: they are parsed as X.509, stored in a
 * fresh in-memory key store, and a TrustManagerFactory using the platform's default algorithm is
 * initialized with that store.
 */
package app.text;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Certificate helper of the http client.
 */
public class TrustManagers {

    /**
     * A trust manager that accepts exactly the X.509 certificates read from the stream.
     */
    public static X509TrustManager createTrustManager(InputStream in) throws GeneralSecurityException {
        Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509").generateCertificates(in);
        // An empty stream would give a manager that rejects every server, so the method fails at
        // once.
        if (certificates.isEmpty()) {
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            // Loading with a null stream creates an empty store; an IOException is not expected
            // here, hence the AssertionError.
            keyStore.load(null, null);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases are the running index, "0", "1", "2" and so on, so each certificate gets its
            // own entry.
            keyStore.setCertificateEntry(Integer.toString(index++), certificate);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        TrustManager[] trustManagers = factory.getTrustManagers();
        // Only a single X.509 manager is accepted; any other result from the factory throws,
        // listing what it gave.
        if (trustManagers.length == 1 && trustManagers[0] instanceof X509TrustManager) {
            return (X509TrustManager) trustManagers[0];
        }
        throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
    }
}
