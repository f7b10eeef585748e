/*
 * Holds the integer ids that data binding uses for layout variables; id 0 stands for all variables
 * at once, and each other id maps to one bindable name.
 */
package com.taltelin.mobile.healthyshopper;

/**
  * Data binding variable ids.
  */
public class BR {
  public static final int _all = 0;

  public static final int cardNumber = 1;

  public static final int email = 2;

  public static final int feedbackText = 3;

  public static final int firstName = 4;

  public static final int includeDeviceInfo = 5;

  public static final int lastName = 6;

  public static final int phone = 7;

  public static final int viewmodel = 8;
}
