/*
 * Sends JSON POST requests to a timestamp proxy service and maps the replies back to Java types.
 * timestamp appends the endpoint path to the base URL and delegates to makeCall. makeCall
 * serializes the request, adds a Bearer authorization parameter and sends it through the shared
 * RestClient, then decodes the UTF-8 body either as a raw String or through Jackson. setTimeout
 * changes the shared RestClient, so it affects every later call. Any failure is logged and
 * rethrown as an IOException.
 */
package zalmeno.tsap.service;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import zalmeno.firmafe.bean.FEReturn;
import zalmeno.tsap.bean.TSAProxyRequest;
import zalmeno.tsap.bean.TSAProxyResponse;

import it.actalis.ellips.capi.http.arubautils.Parameters;
import it.actalis.ellips.capi.http.arubautils.rest.RestClient;
import it.actalis.ellips.capi.http.arubautils.rest.RestClientRequest;
import it.actalis.ellips.capi.http.arubautils.rest.RestResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TSAPClient {

    private static final Logger logger = LoggerFactory.getLogger(TSAPClient.class);

    private final RestClient restClient;
    private final String tsaProxyUrl;

    public TSAPClient(RestClient restClient, String tsaProxyUrl) {
        this.restClient = restClient;
        this.tsaProxyUrl = tsaProxyUrl;
    }

    /**
     * The one value sets both the read and the connection timeout, in whatever unit RestClient
     * uses.
     */
    public void setTimeout(long timeOut) {
        restClient.setReadTimeout(timeOut);
        restClient.setConnectionTimeout(timeOut);
    }

    public TSAProxyResponse timestamp(TSAProxyRequest request, String bearerToken) throws IOException {
        // The path is appended as is, so a base URL ending in a slash yields a double slash.
        return makeCall(tsaProxyUrl + "/tsa/v1/timestamp", request, TSAProxyResponse.class, bearerToken);
    }

    public <T> T makeCall(String stringUrl, Object request, Class<T> type, String bearerToken) throws IOException {

        try {

            logger.debug("endpoint richiesta " + stringUrl);
            ObjectMapper mapper = new ObjectMapper();
            // NON_NULL drops null properties, so unset request fields are left out of the body
            // entirely.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            byte[] objectreq = mapper.writeValueAsBytes(request);

            logger.debug("richiesta : {}", objectreq);

            RestClientRequest restClientRequest = new RestClientRequest();
            restClientRequest.setMethod("POST");
            restClientRequest.setBody(new ByteArrayInputStream(objectreq));
            restClientRequest.setType("JSON");


            List<Parameters> parameters = new ArrayList<Parameters>();
            // The token is concatenated unchecked, so a null token is sent as "Bearer null".
            parameters.add(new Parameters("Authorization", "Bearer " + bearerToken));


            restClientRequest.setParameters(parameters);
            RestResponse restResp = (RestResponse) restClient.sendRequest(stringUrl, restClientRequest, null);

            if (logger.isDebugEnabled()) {
                logger.debug("{}", objectreq);
                logger.debug("{}", restResp.getResponseData());
            }
            // A missing body counts as a transport failure, and the RestResponse message becomes
            // the exception text.
            if (restResp.getResponseData() == null) {
                logger.error("Nessun risposta dal server: " + restResp.getMessage());
                throw new IOException(restResp.getMessage());
            }
            // String targets bypass Jackson, so a plain-text body comes back verbatim.
            if (String.class.equals(type)) {
                return type.cast(new String(restResp.getResponseData(), "UTF-8"));// gestione del caso in cui la response ritornata sia una stringa
            }
            final InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(restResp.getResponseData()), "UTF-8");
            final T result = mapper.readValue(reader, type);
            //Controllo su chiamate rest
            if (result == null) {
                throw new IOException("Null Response from Server");
            }
            if (result instanceof FEReturn) {
                FEReturn ret = (FEReturn) result;
                // The prefix test ignores case, so "ko" and "KO_TIMEOUT" both fail; a null status
                // raises a NullPointerException, which the catch below wraps.
                if (ret.getStatus().toUpperCase().startsWith("KO")) {
                    throw new IOException(String.format("%s - %s", ret.getCode(), ret.getMessage()));
                }
            }
            return result;
        } catch (Throwable t) {
            logger.error(t.getMessage(), t);
            throw new IOException(t.getMessage(), t);
        }
    }
}
