// Stand-in for the missing http utilities: the request that RestClient sends.
package it.actalis.ellips.capi.http.arubautils.rest;

import it.actalis.ellips.capi.http.arubautils.Parameters;

import java.io.InputStream;
import java.util.List;

public class RestClientRequest {

    String method;
    InputStream body;
    String type;
    List<Parameters> parameters;

    public void setMethod(String method) { this.method = method; }

    public void setBody(InputStream body) { this.body = body; }

    public void setType(String type) { this.type = type; }

    public void setParameters(List<Parameters> parameters) { this.parameters = parameters; }
}
