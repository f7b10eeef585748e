package com.taltelin.mobile.healthyshopper;

/**
  * Class used to help trigger data binding for layouts
  */
public class DataBindingTriggerClass {
}
