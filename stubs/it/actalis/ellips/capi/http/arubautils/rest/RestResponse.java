// Stand-in for the missing http utilities: the reply body, null on a failure, and a message.
package it.actalis.ellips.capi.http.arubautils.rest;

public class RestResponse {

    private final byte[] responseData;
    private final String message;

    RestResponse(byte[] responseData, String message) {
        this.responseData = responseData;
        this.message = message;
    }

    public byte[] getResponseData() { return responseData; }

    public String getMessage() { return message; }
}
