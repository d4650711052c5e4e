/*
 * Lazily creates one shared instance that holds the signed-in user id. The id starts as "" rather
 * than null, so readers get an empty string before any sign-in.
 */
package com.weldatra.paysdk.bean;

/**
 * The signed-in account of the personal centre.
 */
public class PersonalCenterModel {
    private static PersonalCenterModel instance;
    private String userId = "";

    public static PersonalCenterModel getInstance() {
        if (instance == null) {
            instance = new PersonalCenterModel();
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
