/*
 * Adds the returned timestampToken to the status, code and message inherited from FEReturn.
 */
package zalmeno.tsap.bean;

import zalmeno.firmafe.bean.FEReturn;

public class TSAProxyResponse extends FEReturn {

    private String timestampToken;

    public String getTimestampToken() { return timestampToken; }
}
