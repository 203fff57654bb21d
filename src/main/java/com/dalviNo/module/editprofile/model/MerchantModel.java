package com.dalviNo.module.editprofile.model;

/**
 * Response of the atom-merchant-details call, which nothing calls; no member is read.
 */
public class MerchantModel {

}
