/*
 * Runs TSAPClient against a local TsaProxyStandIn server, checking what JSON it posts, how a KO
 * reply becomes an IOException, and that the timeout fires.
 */
package zalmeno.tsap.service;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import it.actalis.ellips.capi.http.arubautils.rest.RestClient;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import tsaproxy.TsaProxyStandIn;
import zalmeno.tsap.bean.TSAProxyRequest;

public class TSAPClientTest {

    private HttpServer proxy;
    private TSAPClient client;

    @Before
    public void start() throws IOException {
        // Each test gets a fresh server on a free port and a client pointed at it.
        proxy = TsaProxyStandIn.start();
        client = new TSAPClient(new RestClient(), "http://localhost:" + proxy.getAddress().getPort());
    }

    @After
    public void stop() {
        proxy.stop(0);
    }

    /**
     * The server's token is Base64 of a millisecond time, a space and the raw body, so the decoded
     * suffix shows the exact JSON that was posted.
     */
    private String sentInToken(TSAProxyRequest request) throws IOException {
        return new String(Base64.getDecoder().decode(client.timestamp(request, "token").getTimestampToken()));
    }

    @Test
    public void timestamp() throws IOException {
        TSAProxyRequest request = new TSAProxyRequest();
        request.setHash("ZGlnZXN0");
        assertTrue(sentInToken(request).endsWith(" {\"hash\":\"ZGlnZXN0\"}"));
        // A request with no hash must post {}, so a null hash is left out.
        assertTrue(sentInToken(new TSAProxyRequest()).endsWith(" {}"));
        // With an empty token the Authorization header trims to just "Bearer", the server answers
        // KO with code 401, and the client reports this as "code - message".
        assertEquals("401 - bearer token missing",
                assertThrows(IOException.class, () -> client.timestamp(request, "")).getMessage());
    }

    @Test(timeout = 5000)
    public void makeCallAndTimeout() throws IOException {
        String url = "http://localhost:" + proxy.getAddress().getPort() + "/tsa/v1/timestamp";
        assertTrue(client.makeCall(url, "", String.class, "token").startsWith("{\"status\":\"OK\",\"timestampToken\""));
        // This socket never replies, so the 300 ms timeout must throw before the 5 s test limit.
        try (ServerSocket silent = new ServerSocket(0)) {
            client.setTimeout(300);
            assertThrows(IOException.class,
                    () -> client.makeCall("http://localhost:" + silent.getLocalPort(), "", String.class, "token"));
        }
    }
}
