package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the notification factories.
 */
public final class ConfigModule2 {
}
