/*
 * Gson model for the edit-profile response. The activity checks isBStatus to pick its success
 * branch and shows getTMessage as a toast when the status is false.
 */
package com.dalviNo.module.editprofilenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedEditProfile {

/**
 * Each SerializedName gives the JSON key; Expose marks the field for Gson when exposure filtering
 * is enabled.
 */
@SerializedName("bStatus")
@Expose
private boolean bStatus;
@SerializedName("tMessage")
@Expose
private String tMessage;
@SerializedName("iHttpCode")
@Expose
private int iHttpCode;
@SerializedName("tData")
@Expose
private TData tData;

public boolean isBStatus() {
return bStatus;
}

public void setBStatus(boolean bStatus) {
this.bStatus = bStatus;
}

public String getTMessage() {
return tMessage;
}

public void setTMessage(String tMessage) {
this.tMessage = tMessage;
}

public int getIHttpCode() {
return iHttpCode;
}

public void setIHttpCode(int iHttpCode) {
this.iHttpCode = iHttpCode;
}

public TData getTData() {
return tData;
}

public void setTData(TData tData) {
this.tData = tData;
}

}
