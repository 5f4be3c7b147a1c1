package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * The TLS side of the web stand-in (the real https sites cannot be had here): a certificate for the
 * https hosts it answers, made once by the JDK's keytool into a folder under java.io.tmpdir, and
 * the JVM-wide settings that make https connections trust it.
 */
final class StandInTls {

    /** The https hosts the stand-in answers (the web search). */
    static final String[] HOSTS = { "br.bing.com" };

    private static final char[] PASSWORD = "standin".toCharArray();

    private final File serverStore;
    private final File trustStore;

    StandInTls() throws IOException {
        File folder = new File(System.getProperty("java.io.tmpdir"), "web-standin-tls");
        if (!new File(folder, "trust.p12").isFile()) {
            make(folder);
        }
        serverStore = new File(folder, "server.p12");
        trustStore = new File(folder, "trust.p12");
    }

    /** Makes the key pair and certificate with keytool, then moves the finished folder in place. */
    private static void make(File folder) throws IOException {
        File work = Files.createTempDirectory("web-standin-tls").toFile();
        StringBuilder names = new StringBuilder();
        for (String host : HOSTS) {
            names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        String password = new String(PASSWORD);
        // The certificate is self-signed and trusted only through this JVM's trust settings,
        // whereas the real sites present certificates signed by public certificate authorities
        // that any client trusts.
        run(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=" + HOSTS[0], "-ext", names.toString(),
                "-storetype", "PKCS12", "-keystore", new File(work, "server.p12").getPath(),
                "-storepass", password, "-keypass", password);
        run(keytool, "-exportcert", "-alias", "standin", "-storetype", "PKCS12",
                "-keystore", new File(work, "server.p12").getPath(), "-storepass", password,
                "-file", new File(work, "standin.cer").getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "standin", "-storetype", "PKCS12",
                "-keystore", new File(work, "trust.p12").getPath(), "-storepass", password,
                "-file", new File(work, "standin.cer").getPath());
        try {
            Files.move(work.toPath(), folder.toPath(), StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException madeMeanwhile) {
            // Another run made the folder first; its certificate serves as well.
            if (!new File(folder, "trust.p12").isFile()) {
                throw madeMeanwhile;
            }
        }
    }

    private static void run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
    }

    /** The server side: presents the stand-in's certificate (the JDK's own TLS, whatever else is installed). */
    SSLSocketFactory serverSockets() throws IOException {
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(load(serverStore), PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Makes the JVM's https connections trust the stand-in: the javax.net.ssl.trustStore settings,
     * read when the default SSL context is first made, and, for connections made after the
     * default context already exists or under another security provider (Robolectric installs
     * Conscrypt), HttpsURLConnection's default socket factory.
     */
    void trustInThisJvm() throws IOException {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        try {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(load(trustStore));
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static KeyStore load(File file) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD);
        }
        return store;
    }
}
