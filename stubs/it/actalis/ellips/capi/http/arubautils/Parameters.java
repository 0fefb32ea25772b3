// Stand-in for the missing http utilities: one request header.
package it.actalis.ellips.capi.http.arubautils;

public class Parameters {

    private final String name;
    private final String value;

    public Parameters(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() { return name; }

    public String getValue() { return value; }
}
