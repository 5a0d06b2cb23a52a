/*
 * Runs the test server as a separate Java process and sends this JVM's HTTP traffic to it. start
 * kills any earlier process, launches the Server class with its data file and key store, and reads
 * the port from the first output line. It then sets the system proxy properties to that port and
 * trusts target/truststore.jks. await lets tests wait for replies by idling the main looper until
 * a condition holds.
 */
package com.pritalia.app;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in (stubs/server) in its own JVM with a fresh store, and points this
 * JVM's http and https at it.
 */
public final class TestServer {

    private static Process process;

    public static synchronized void start() throws Exception {
        // Stopping first means repeated calls from each @Before leave only one server running.
        stop();
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "-cp", "target/server-classes", "Server",
                "stubs/server/data.json", "target/server.jks").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
        // The first line must be "PORT <n>", for example "PORT 41234" gives "41234"; if the
        // process exits first, readLine returns null and replace throws.
        String port = out.readLine().replace("PORT ", "");
        // Reading the rest of the output keeps the child from blocking on a full pipe.
        Thread drain = new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (Exception ignored) {
            }
        });
        drain.setDaemon(true);
        drain.start();
        // Connections that honour the standard proxy properties go to the local server whatever
        // host they name.
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        System.setProperty("javax.net.ssl.trustStore", new File("target/truststore.jks").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        // A hook is added on each call; at exit it stops whichever process is current.
        Runtime.getRuntime().addShutdownHook(new Thread(TestServer::stop));
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    /** runs the main looper until the condition holds (replies come on other threads) */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Fifteen-second deadline; each round idles the looper, tests the condition, then sleeps
        // 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
