/*
 * Android Application for the app: on start it registers the shared database, makes sure all
 * tables exist, builds a trust store from four bundled CA certificates and hands its trust
 * managers to the base App, then starts Firebase and resumes attachment downloads. It also offers
 * static Snackbar helpers with a fixed dark background and white text.
 */
package nl.brabezo.somtoday.leerlinglib;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManagerFactory;

import nl.brabezo.lemon.App;
import nl.brabezo.lemon.query.Database;
import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.dao.DaoMaster;
import nl.brabezo.somtoday.leerlinglib.performer.BijlageDownloader;

public class LeerlingApplication extends App {
    public static boolean isActief = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // The database must be registered first, because the next line reads it through
        // Database.shared().
        Database.setShared(this, DaoMaster.class, OpenHelper.class, "somtoday-leerling.db");
        // With true the tables are created only where missing, so existing data is kept on every
        // start.
        DaoMaster.createAllTables(Database.shared().getDatabase(), true);

        initializeTrustedCertificates();
        FirebaseApp.initializeApp(this);
        BijlageDownloader.resume();
    }

    public static void showSnackbar(View view, int resId) {
        showSnackbar(view, resId, Snackbar.LENGTH_LONG);
    }

    public static void showSnackbar(View view, String text) {
        showSnackbar(view, text, Snackbar.LENGTH_LONG);
    }

    /**
     * Resolves the resource through App.get() rather than the view's context.
     */
    public static void showSnackbar(View view, int resId, int duration) {
        showSnackbar(view, App.get().getString(resId), duration);
    }

    public static void showSnackbar(View view, String text, int duration) {
        // Nothing is shown when the view is not attached to a window or the text is blank.
        if (view.getWindowToken() != null && !StringUtil.isBlank(text)) {
            Snackbar snackbar = Snackbar.make(view, text, duration);
            View snackbarView = snackbar.getView();

            snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.base_dark));
            TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
            snackbarText.setTextColor(Color.WHITE);

            snackbar.show();
        }
    }

    private void initializeTrustedCertificates() {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate cert1 = generateCertificate(cf, R.raw.comodorsacertificationauthority);
            Certificate cert2 = generateCertificate(cf, R.raw.lets_encrypt_r3);
            Certificate cert3 = generateCertificate(cf, R.raw.sectigo);
            Certificate cert4 = generateCertificate(cf, R.raw.sectigorsaorganizationvalidationsecureserver);

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so only the four bundled certificates end
            // up trusted by the resulting managers.
            keyStore.load(null, null);

            setCertificateEntry(keyStore, "comodo", cert1);
            setCertificateEntry(keyStore, "letsEncrypt", cert2);
            setCertificateEntry(keyStore, "sectigo", cert3);
            setCertificateEntry(keyStore, "sectigoOrganization", cert4);

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            setTrustManagers(trustManagerFactory.getTrustManagers());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * On a parse failure the stream is closed, the error recorded and null returned instead of
     * throwing.
     */
    private Certificate generateCertificate(CertificateFactory cf, int resourceId) throws Exception {
        InputStream in = new BufferedInputStream(App.get().getResources().openRawResource(resourceId));

        try {
            return cf.generateCertificate(in);
        } catch (Exception e) {
            in.close();

            FirebaseCrashlytics.getInstance().recordException(e);

            return null;
        }
    }

    /**
     * Failures are recorded per entry, so one failing alias does not stop the remaining entries.
     */
    private void setCertificateEntry(KeyStore store, String alias, Certificate certificate) {
        try {
            store.setCertificateEntry(alias, certificate);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
