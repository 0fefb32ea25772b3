// Stand-in for the TSA proxy server: answers POST /tsa/v1/timestamp on a free port of localhost.
package tsaproxy;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Base64;

public class TsaProxyStandIn {

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/tsa/v1/timestamp", exchange -> {
            String reply = exchange.getRequestHeaders().getFirst("Authorization").trim().equals("Bearer")
                    ? "{\"status\":\"KO\",\"code\":\"401\",\"message\":\"bearer token missing\"}"
                    : "{\"status\":\"OK\",\"timestampToken\":\"" + Base64.getEncoder().encodeToString(
                            (System.currentTimeMillis() + " " + new String(exchange.getRequestBody().readAllBytes())).getBytes()) + "\"}";
            exchange.sendResponseHeaders(200, reply.length());
            exchange.getResponseBody().write(reply.getBytes());
            exchange.close();
        });
        server.start();
        return server;
    }
}
