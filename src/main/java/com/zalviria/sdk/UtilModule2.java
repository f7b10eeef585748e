package com.zalviria.sdk;

/**
 * Has no members; its instance is passed to the utility factories.
 */
public final class UtilModule2 {
}
