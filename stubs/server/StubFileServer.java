/*
 * Stand-in for the app's remote servers (appconfig.example and appcatalog.example): a small
 * HTTPS file server on port 443 that answers GET <path> with the file <root>/<path>. The host
 * names are pointed at this machine by -Djdk.net.hosts.file (stubs/hosts); its certificate is
 * made by keytool at build time (target/stub-keystore.p12) and trusted through
 * -Djavax.net.ssl.trustStore.
 */
package server;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubFileServer {

    /** The served folder is kept in a system property, so every class loader sees the same one. */
    public static final String ROOT_PROPERTY = "stub.root";

    /** Starts the server once per JVM and serves files from rootDir from now on. */
    public static synchronized void start(File rootDir) throws Exception {
        System.setProperty(ROOT_PROPERTY, rootDir.getAbsolutePath());
        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", exchange -> {
            File file = new File(System.getProperty(ROOT_PROPERTY), exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("stub.keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-keystore.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** Serves stubs/data (or the folder given) until the process is stopped. */
    public static void main(String[] args) throws Exception {
        start(new File(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println("Stand-in servers on https://127.0.0.1:443, serving " + System.getProperty(ROOT_PROPERTY));
    }
}
