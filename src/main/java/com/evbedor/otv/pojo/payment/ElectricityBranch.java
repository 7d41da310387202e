/*
 * Maps a JSON pair of a numeric branch code and a branch name. Both stay null until they are set
 * or filled from branch_code and branch_name.
 */
package com.evbedor.otv.pojo.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ElectricityBranch {

    /**
     * branchCode is an Integer wrapper, so unboxing a missing value throws NullPointerException.
     */
    @Expose
    @SerializedName("branch_code")
    private Integer branchCode;
    @Expose
    @SerializedName("branch_name")
    private String branchName;

    public Integer getBranchCode() {
        return branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchCode(Integer branchCode) {
        this.branchCode = branchCode;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

}
