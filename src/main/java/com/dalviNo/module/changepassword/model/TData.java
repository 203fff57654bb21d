/*
 * Declares an empty class with no fields or methods.
 */
package com.dalviNo.module.changepassword.model;

public class TData {

}
