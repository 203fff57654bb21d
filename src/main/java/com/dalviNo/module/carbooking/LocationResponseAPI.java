/*
 * Callback with two outcomes: a location type string, or an error message.
 */
package com.dalviNo.module.carbooking;

public interface LocationResponseAPI {
    void getLocation(String type);
    void responseError(String message);
}
