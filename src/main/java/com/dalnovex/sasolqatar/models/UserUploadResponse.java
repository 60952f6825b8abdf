/*
 * Holds the reply to a user upload: an alert message, a status code and an array of error strings.
 */
package com.dalnovex.sasolqatar.models;

public class UserUploadResponse {

    public String alert;

    public int status;
    public String[] error_log;

}
