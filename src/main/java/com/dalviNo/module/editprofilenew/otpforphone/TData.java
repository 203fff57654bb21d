/*
 * Empty Gson target for the tData object, so any keys inside it are dropped.
 */
package com.dalviNo.module.editprofilenew.otpforphone;

public class TData {

}
