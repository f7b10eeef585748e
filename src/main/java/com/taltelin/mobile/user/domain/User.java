/*
 * A mutable holder for a shopper's profile: name parts, email, ids, card data, preferred store
 * location and division, and a credentials string. Every field is a String that is set and read
 * through plain accessors, with no validation, defaults or constructor logic, so each field reads
 * back null until its setter runs. getId is the only accessor that changes its value, stripping
 * braces on the way out while the stored id keeps them.
 */
package com.taltelin.mobile.user.domain;

public class User {
    /**
     * Stored as given, braces included; only getId removes them.
     */
    private String id;
    private String firstName;
    private String middleInitial;
    private String lastName;
    private String emailAddress;
    private String alternateId;
    private String cardBanner;
    private String preferredStoreNumber;
    private String preferredStoreAddress;
    private String preferredStoreVanityName;
    private String preferredStoreCity;
    private String preferredStoreState;
    private String shopperCardNumber;
    private String preferredDivisionNumber;
    /**
     * Kept and returned as an opaque string; nothing here parses, masks or clears it.
     */
    private String credentials;

    public String getCardBanner() {
        return cardBanner;
    }

    public void setCardBanner(String cardBanner) {
        this.cardBanner = cardBanner;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * The parameter is named emailId but is written to emailAddress; there is no separate email id
     * field.
     */
    public void setEmailAddress(String emailId) {
        this.emailAddress = emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Returns the id without curly braces, i.e. {10163} is returned as 10163.
     */
    public String getId() {
        // replace acts on every occurrence, not just the ends, so "{1{2}}" also becomes "12". If
        // no id was ever set, this throws NullPointerException because id is dereferenced
        // directly.
        return id.replace("{", "").replace("}", "");
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    public void setMiddleInitial(String middleInitial) {
        this.middleInitial = middleInitial;
    }

    public String getPreferredDivisionNumber() {
        return preferredDivisionNumber;
    }

    public void setPreferredDivisionNumber(String divisionNumber) {
        this.preferredDivisionNumber = divisionNumber;
    }

    public String getPreferredStoreNumber() {
        return preferredStoreNumber;
    }

    public void setPreferredStoreNumber(String storeNumber) {
        this.preferredStoreNumber = storeNumber;
    }

    public String getShopperCardNumber() {
        return shopperCardNumber;
    }

    public void setShopperCardNumber(String shopperCardNumber) {
        this.shopperCardNumber = shopperCardNumber;
    }

    public String getCredentials() {
        return credentials;
    }

    public void setCredentials(String credentials) {
        this.credentials = credentials;
    }

    public String getPreferredStoreAddress() {
        return preferredStoreAddress;
    }

    public void setPreferredStoreAddress(String preferredStoreAddress) {
        this.preferredStoreAddress = preferredStoreAddress;
    }

    public String getPreferredStoreVanityName() {
        return preferredStoreVanityName;
    }

    public void setPreferredStoreVanityName(String preferredStoreVanityName) {
        this.preferredStoreVanityName = preferredStoreVanityName;
    }

    public String getPreferredStoreCity() {
        return preferredStoreCity;
    }

    public void setPreferredStoreCity(String preferredStoreCity) {
        this.preferredStoreCity = preferredStoreCity;
    }

    public String getPreferredStoreState() {
        return preferredStoreState;
    }

    public void setPreferredStoreState(String preferredStoreState) {
        this.preferredStoreState = preferredStoreState;
    }

    public String getAlternateId() {
        return alternateId;
    }

    public void setAlternateId(String alternateId) {
        this.alternateId = alternateId;
    }
}
