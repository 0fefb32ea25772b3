/*
 * Carries the hash sent in a timestamp request, with a getter and setter.
 */
package zalmeno.tsap.bean;

public class TSAProxyRequest {

    private String hash;

    public String getHash() { return hash; }

    public void setHash(String hash) { this.hash = hash; }
}
