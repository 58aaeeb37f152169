/*
 * Top-level wrapper Gson fills from the ads configuration response: a status flag plus the nested
 * data object, kept in Constant.adsModel for other code to read.
 */
package com.wellelor.christmassticker.model;

import com.google.gson.annotations.SerializedName;

public class AdsModel {
    /**
     * A missing "status" key leaves false.
     */
    @SerializedName("status")
    private boolean status;

    /**
     * Stays null when the response has no "data" key, so callers must check it before reading
     * fields.
     */
    @SerializedName("data")
    private AdsDataModel dataModel =  null;

    public AdsDataModel getDataModel() {
        return dataModel;
    }

    public boolean isStatus() {
        return status;
    }

    public void setDataModel(AdsDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
