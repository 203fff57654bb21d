/*
 * Declares no fields, so Gson reads nothing from a tData object.
 */
package com.dalviNo.module.editprofilenew;

public class TData {

}
