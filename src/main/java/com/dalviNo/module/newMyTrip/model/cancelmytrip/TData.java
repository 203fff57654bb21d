/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.dalviNo.module.newMyTrip.model.cancelmytrip;

public class TData {
}
