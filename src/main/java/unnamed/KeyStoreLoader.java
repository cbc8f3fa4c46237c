/*
 * Builds a KeyStore from a caller's stream or, when none is given, from a path opened through
 * ResourceLoader, and reads X.509 CRLs from a path. Both methods close their stream in finally, a
 * caller-supplied stream included.
 */
package unnamed;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CRL;
import java.security.cert.CertificateFactory;
import java.util.Collection;

public class KeyStoreLoader {

    public static KeyStore loadKeyStore(InputStream stream, String keyStorePath, String type, String provider, String pass) throws Exception {

        InputStream is = null;
        try {
            // With neither source the result is null, and no KeyStore is created.
            if (stream == null && keyStorePath == null) {
                return null;
            } else {
                // When both are given, the stream wins and keyStorePath is ignored.
                if (null == stream) {
                    is = ResourceLoader.forPath(keyStorePath).getInputStream();
                } else {
                    is = stream;
                }
            }

            KeyStore ks = null;
            if (null != provider) {
                ks = KeyStore.getInstance(type, provider);
            } else {
                ks = KeyStore.getInstance(type);
            }

            // A null pass is handed to load as a null char array.
            ks.load(is, pass != null ? pass.toCharArray() : null);

            return ks;
        } finally {
            if (is != null) {
                is.close();
            }
        }
    }

    public static Collection<? extends CRL> loadCrls(String path) throws Exception {
        InputStream is = null;
        try {
            Collection<? extends CRL> crls = null;
            // A null path yields null, not an empty collection.
            if (path != null) {
                is = ResourceLoader.forPath(path).getInputStream();
                crls = CertificateFactory.getInstance("X.509").generateCRLs(is);
            }

            return crls;
        } finally {
            if (null != is) {
                is.close();
            }
        }
    }
}
