/*
 * Holds four string values, the IMEI, msisdn, operator code and signature, which Gson writes under
 * the JSON keys named in the annotations. Callers create it with the implicit no-argument
 * constructor and fill it through the setters.
 */
package com.evbedor.otv.pojo;

import com.google.gson.annotations.SerializedName;

public class SMSVerificationBody {

    @SerializedName("IMEI")
    private String                                  IMEI;
    @SerializedName("msisdn")
    private String                           msisdn;
    @SerializedName("operatorCode")
    private String                           operatorCode;
    /**
     * Any field left unset stays null, and Gson's default configuration leaves null fields out of
     * its output entirely.
     */
    @SerializedName("signature")
    private String                           signature;

    /**
     *
     * @return
     * The IMEI
     */
    public String getIMEI() {
        return IMEI;
    }

    /**
     *
     * @return
     * The msisdn
     */
    public String getMsisdn() {
        return msisdn;
    }

    /**
     *
     * @return
     * The operatorCode
     */
    public String getOperatorCode() {
        return operatorCode;
    }

    /**
     *
     * @return
     * The signature
     */
    public String getSignature() {
        return signature;
    }

    /**
     *
     * @param IMEI
     * The IMEI
     */
    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    /**
     *
     * @param msisdn
     * The msisdn
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     *
     * @param operatorCode
     * The operatorCode
     */
    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    /**
     *
     * @param signature
     * The signature
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }
}
