/*
 * Holds a reply's status, code and message; it has getters only and no setters.
 */
package zalmeno.firmafe.bean;

public class FEReturn {

    private String status;
    private String code;
    private String message;

    public String getStatus() { return status; }

    public String getCode() { return code; }

    public String getMessage() { return message; }
}
