package com.dalviNo.module.carbooking.model;

/**
 * Response of the unregistered-to-email call, which nothing calls; no member is read.
 */
public class UnregisteredResponce {

}
