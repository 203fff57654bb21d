package com.dalviNo.module.emergencycontact.model;

/**
 * One emergency contact as DatabaseHandler stores it: the name and number picked from the phone's
 * contacts, and the userToken of the user who added it. check marks it for sending.
 */
public class Contact {

    private String name;
    private String phoneNumber;
    private String userToken;
    private boolean check;

    public Contact() {
    }

    public Contact(String name, String phoneNumber, String userToken) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.userToken = userToken;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
