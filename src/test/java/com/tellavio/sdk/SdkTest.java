/*
 * Runs the SDK's clients against a licence server launched from stubs/LicenceServer.java as a
 * separate Java process on a free port. Setup points user.dir at a temp folder and waits until the
 * server logs that it is listening. It then sets sdk.host and the account key, which the clients
 * in every test use. The tests cover subscription, version and preference calls, how HTTP failures
 * are reported, the encrypted cache, and requests routed through a proxy.
 */
package com.tellavio.sdk;

import static org.junit.jupiter.api.Assertions.*;

import com.tellavio.sdk.beans.AddonSubscriptionInfo;
import com.tellavio.sdk.beans.AppPreferences;
import com.tellavio.sdk.beans.AppSubscriptionInfo;
import com.tellavio.sdk.beans.AppVersionInfo;
import com.tellavio.sdk.client.customer.CustomerAddonClient;
import com.tellavio.sdk.client.customer.CustomerAppClient;
import com.tellavio.sdk.utils.rest.HTTPException;
import com.tellavio.sdk.utils.rest.RESTClient;

import java.io.File;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.DictionaryApi;
import unnamed.EncryptedCacheProvider;
import unnamed.ResultSetReader;
import unnamed.Services;

/** The SDK against the licence stand-in (stubs/LicenceServer.java), started here as a process. */
class SdkTest {

    static Process server;
    static File log;
    static int port;

    @BeforeAll
    static void start() throws Exception {
        // basedir is read first and user.dir is the fallback; this lookup must run before user.dir
        // is replaced on the next lines.
        final File stub = new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/LicenceServer.java");
        final File dir = Files.createTempDirectory("sdk").toFile();
        // Gives the run its own working folder, and the server log is written there too.
        System.setProperty("user.dir", dir.getPath());
        log = new File(dir, "server.log");
        port = freePort();
        // Launches the stub as a single source file with the running JVM's own java binary,
        // passing the port, a version and an updated time. versionIsTheOneTheServerStartedWith
        // expects those two values back. Output and errors share one log file.
        server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), stub.getPath(),
                String.valueOf(port), "2.5", "1700000000000").redirectErrorStream(true).redirectOutput(log).start();
        // Polls every 100 ms for up to 300 tries, about 30 s. If "listening" never appears, the
        // loop ends and setup carries on regardless.
        for (int i = 0; i < 300 && !Files.readString(log.toPath()).contains("listening"); i++)
            Thread.sleep(100);
        System.setProperty("sdk.host", "http://127.0.0.1:" + port + "/");
        Properties.setAcountKey("account-1");
    }

    @AfterAll
    static void stop() {
        server.destroy();
    }

    /**
     * Binding to port 0 lets the OS pick an unused port; the socket is then closed so that another
     * socket can bind it.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Test
    void appSubscriptionIsRefused() throws Exception {
        final AppSubscriptionInfo info = new CustomerAppClient("app-1").getSubscriptionInfo();
        assertFalse(info.isActive());
        assertFalse(info.isPurchased());
        assertTrue(info.isTrialExpired());
    }

    @Test
    void versionIsTheOneTheServerStartedWith() throws Exception {
        final AppVersionInfo info = new CustomerAppClient("app-1").getVersionInfo();
        assertEquals("2.5", info.getVersion());
        assertEquals(1700000000000L, info.getUpdated());
    }

    @Test
    void preferencesAreReadBackPerApp() throws Exception {
        new CustomerAppClient("app-2").savePreferences(
                new AppPreferences().putString("theme", "dark ü").putInt("level", 3).putBoolean("sound", true));
        final AppPreferences read = new CustomerAppClient("app-2").getPreferences();
        assertEquals("dark ü", read.getString("theme"));
        assertEquals(3, read.getInt("level"));
        assertTrue(read.getBoolean("sound"));
        // A different app id reads no theme, which shows that preferences are stored per app.
        assertNull(new CustomerAppClient("app-3").getPreferences().getString("theme"));
    }

    @Test
    void addonSubscriptionIsRefused() throws Exception {
        final AddonSubscriptionInfo info = new CustomerAddonClient("app-1", "addon-1").getSubscriptionInfo();
        assertFalse(info.isActive());
        assertEquals(0, info.getQuantity());
    }

    @Test
    void failedCallsRaiseHTTPException() throws Exception {
        final RESTClient client = new RESTClient("test");
        final HTTPException notFound = assertThrows(HTTPException.class,
                () -> client.get("http://127.0.0.1:" + port + "/api/unknown"));
        assertTrue(notFound.getMessage().contains("404"), notFound.getMessage());
        // freePort returns a port that nothing listens on, so the connection is refused and the
        // exception's cause is a ConnectException.
        final HTTPException refused = assertThrows(HTTPException.class,
                () -> client.get("http://127.0.0.1:" + freePort() + "/"));
        assertInstanceOf(ConnectException.class, refused.getCause());
    }

    @Test
    void encryptedCacheStoresOnlyCiphertext() {
        final EncryptedCacheProvider cache = EncryptedCacheProvider.getInstance();
        cache.putString("licence", "secret-value");
        assertEquals("secret-value", cache.getString("licence"));
        assertNull(cache.getString("never-put"));
        final ResultSetReader row = Services.getDatabase().query("props", new String[] { "value" }, "key = ?",
                new String[] { "licence" }, null);
        assertTrue(row.next());
        final String stored = row.getString(0);
        row.close();
        // The raw props value must not contain the plain text, which shows that the cache does not
        // store the value as given.
        assertFalse(stored.contains("secret"), stored);
    }

    @Test
    void proxySettingCarriesTheProgramsAuthorization() throws Exception {
        Services.getSettings().setProperty("proxy_enabled", "true");
        Services.getSettings().setProperty("proxy_url", "http://127.0.0.1:" + port);
        Services.getSettings().setProperty("proxy_user", "user");
        Services.getSettings().setProperty("proxy_password", "pw");
        Services.resetRestClient();
        // The host ends in .invalid, a reserved name that never resolves, so a reply can only come
        // through the proxy, which is the local stub. Its log must show that both Authorization
        // and Proxy-Authorization headers arrived.
        final String url = "http://licence.invalid/api/client/proxied/version/";
        assertTrue(new DictionaryApi("public-key").client.get(url).contains("2.5"));
        assertTrue(Files.readString(log.toPath()).contains("GET " + url + " headers: Authorization Proxy-Authorization"));
    }
}
