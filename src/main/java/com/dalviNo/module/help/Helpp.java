/*
 * Declares an empty public class with no fields or methods.
 */
package com.dalviNo.module.help;

public class Helpp {
}
