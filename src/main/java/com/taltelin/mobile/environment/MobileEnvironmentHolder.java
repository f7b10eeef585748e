package com.taltelin.mobile.environment;

/**
 * Holds the current MobileEnvironment.
 */
public class MobileEnvironmentHolder {

    /**
     * Current mobile environment.
     */
    private MobileEnvironment mMobileEnvironment;

    /**
     * Sets the MobileEnvironmentHolder object returned by getInstance().
     *
     * @param mobileEnvironment
     *            Mobile environment object.
     */
    public static void setInstance(final MobileEnvironmentHolder mobileEnvironment) {
        // Passing null restores the default instance on the next getInstance call.
        MobileEnvironmentHolder.replaced_instance = mobileEnvironment;
    }

    /**
     * Gets the singleton instance of the MobileEnvironmentHolder.
     *
     * @return The MobileEnvironmentHolder
     */
    public static MobileEnvironmentHolder getInstance() {
        // getInstance never returns null. Without a replacement it hands out the shared default.
        if (replaced_instance == null) {
            return default_instance;
        }

        return replaced_instance;
    }

    /**
     * Gets the mMobileEnvironment.
     *
     * @return the mMobileEnvironment
     */
    public MobileEnvironment getMobileEnvironment() {
        // Null until setMobileEnvironment is called on this instance, and that includes the
        // default one.
        return mMobileEnvironment;
    }

    /**
     * Sets the mMobileEnvironment.
     *
     * @param mobileEnvironment
     *            the object representing the current app environment of the mobile app.
     */
    public void setMobileEnvironment(final MobileEnvironment mobileEnvironment) {
        mMobileEnvironment = mobileEnvironment;
    }

    /** Handy singleton instance to avoid the rest of the app having to deal with null. */
    private static final MobileEnvironmentHolder default_instance =
            new MobileEnvironmentHolder();

    /**
     * Instance that replaces the default if set.
     */
    private static MobileEnvironmentHolder replaced_instance;
}
