package com.taltelin.mobile.healthyshopper.data.domain;

/**
 * A customer's comment as the customer-comment service takes it.
 */
public class CustomerFeedback {
    private String channel;
    private String comment;
    private String customerEmailAddress;
    private String firstName;
    private String lastName;
    private String loyaltyCardIdentifier;
    private String phone;
    private String reasonCode;
    private DeviceInfo deviceInfo;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCustomerEmailAddress(String customerEmailAddress) {
        this.customerEmailAddress = customerEmailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoyaltyCardIdentifier(String loyaltyCardIdentifier) {
        this.loyaltyCardIdentifier = loyaltyCardIdentifier;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
