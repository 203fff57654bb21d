/*
 * Declares an empty model class with no fields or methods.
 */
package com.dalviNo.module.editprofile.model;

public class NewEditProfile {

}
