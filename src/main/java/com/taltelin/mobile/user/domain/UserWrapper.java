package com.taltelin.mobile.user.domain;

/**
 * The profile as the server sends it and as it is stored on the device.
 */
public class UserWrapper {
    private User user;

    public User getUser() {
        return user;
    }
}
