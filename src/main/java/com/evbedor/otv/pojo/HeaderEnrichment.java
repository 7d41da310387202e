/*
 * Maps an XML document rooted at idxml to fields through the Simple XML framework: four String
 * elements and one integer Details element.
 */
package com.evbedor.otv.pojo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser skip elements that have no matching field. OperatorCode, Status,
 * Signature and Msisdn are required by default, so a document missing any of them fails to
 * deserialize.
 */
@Root(name = "idxml", strict = false)
public class HeaderEnrichment {

    @Element(name = "OperatorCode")
    private String operatorCode;
    @Element(name = "Status")
    private String status;
    @Element(name = "Signature")
    private String signature;
    @Element(name = "Msisdn")
    private String msisdn;
    /**
     * Details is optional and is an int, so when it is absent the field keeps the default 0 and
     * cannot be told apart from a 0 the document sends.
     */
    @Element(name = "Details", required = false)
    private int details;

    public int getDetails() {
        return details;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public void setDetails(int details) {
        this.details = details;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
