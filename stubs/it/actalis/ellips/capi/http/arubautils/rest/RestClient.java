// Stand-in for the missing http utilities: sends a request with java.net.HttpURLConnection.
package it.actalis.ellips.capi.http.arubautils.rest;

import it.actalis.ellips.capi.http.arubautils.Parameters;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RestClient {

    private long readTimeout;
    private long connectionTimeout;

    public void setReadTimeout(long readTimeout) { this.readTimeout = readTimeout; }

    public void setConnectionTimeout(long connectionTimeout) { this.connectionTimeout = connectionTimeout; }

    public Object sendRequest(String url, RestClientRequest request, Object options) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(request.method);
            connection.setReadTimeout((int) readTimeout);
            connection.setConnectTimeout((int) connectionTimeout);
            if ("JSON".equals(request.type)) {
                connection.setRequestProperty("Content-Type", "application/json");
            }
            for (Parameters parameter : request.parameters) {
                connection.setRequestProperty(parameter.getName(), parameter.getValue());
            }
            connection.setDoOutput(true);
            request.body.transferTo(connection.getOutputStream());
            return new RestResponse(connection.getInputStream().readAllBytes(), connection.getResponseMessage());
        } catch (IOException e) {
            return new RestResponse(null, e.toString());
        }
    }
}
