/*
 * Empty final class passed to InterceptFactory.create as its module.
 */
package com.zalviria.sdk;

public final class InterceptModule2 {

}
