package com.taltelin.mobile.healthyshopper.data.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.taltelin.mobile.healthyshopper.BR;
import com.taltelin.mobile.user.domain.User;

/**
 * The feedback form's fields, bound both ways to activity_feedback; a signed-in user's name, email and card
 * fill it in at the start.
 */
public class UserFeedback extends BaseObservable {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String cardNumber;
    private String feedbackText;
    private boolean includeDeviceInfo;

    public UserFeedback() {
    }

    public UserFeedback(User user) {
        firstName = user.getFirstName();
        lastName = user.getLastName();
        email = user.getEmailAddress();
        cardNumber = user.getShopperCardNumber();
    }

    @Bindable
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(BR.firstName);
    }

    @Bindable
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(BR.lastName);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BR.email);
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        notifyPropertyChanged(BR.cardNumber);
    }

    @Bindable
    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
        notifyPropertyChanged(BR.feedbackText);
    }

    @Bindable
    public boolean isIncludeDeviceInfo() {
        return includeDeviceInfo;
    }

    public void setIncludeDeviceInfo(boolean includeDeviceInfo) {
        this.includeDeviceInfo = includeDeviceInfo;
        notifyPropertyChanged(BR.includeDeviceInfo);
    }
}
