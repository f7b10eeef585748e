/*
 * Empty final class passed to SystemInformationPacketFactory.create as its module.
 */
package com.zalviria.sdk;

public final class RequestModule {

}
