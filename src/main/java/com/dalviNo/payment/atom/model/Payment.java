package com.dalviNo.payment.atom.model;

/**
 * Response of the save-atom-transaction call, which nothing calls; no member is read.
 */
public class Payment {

}
