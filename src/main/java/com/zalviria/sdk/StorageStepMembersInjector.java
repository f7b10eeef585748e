package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

/**
 * Fills the package-private fields of StorageStep from five providers. Instances are built only
 * through create.
 */
public final class StorageStepMembersInjector implements MembersInjector {
    /**
     * This flag is never written in this class, so it stays true. The constructor's null checks
     * never throw, and a null provider only fails when injectMembers(...) reads it.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<DensityConverter> dimensProvider;
    private final Provider<ScreenInfo> settingsProvider;
    private final Provider<StorageChecker> storageCheckerProvider;
    private final Provider<ResourceConfig> studyDataProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * Stores each provider in the order of the parameters. Each assignment sits behind its own
     * check on the same flag.
     */
    private StorageStepMembersInjector(Provider<DensityConverter> dimensProviderP,
                                       Provider<ScreenInfo> settingsProviderS,
                                       Provider<StorageChecker> storageCheckerProviderS,
                                       Provider<ResourceConfig> studyDataProviderS,
                                       Provider<Logger> loggerProviderS) {
        if (!assertionsDisabled && dimensProviderP == null) {
            throw new AssertionError();
        } else {
            this.dimensProvider = dimensProviderP;
            if (!assertionsDisabled && settingsProviderS == null) {
                throw new AssertionError();
            } else {
                this.settingsProvider = settingsProviderS;
                if (!assertionsDisabled && storageCheckerProviderS == null) {
                    throw new AssertionError();
                } else {
                    this.storageCheckerProvider = storageCheckerProviderS;
                    if (!assertionsDisabled && studyDataProviderS == null) {
                        throw new AssertionError();
                    } else {
                        this.studyDataProvider = studyDataProviderS;
                        if (!assertionsDisabled && loggerProviderS == null) {
                            throw new AssertionError();
                        } else {
                            this.loggerProvider = loggerProviderS;
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument order must match the constructor: density converter, screen info, storage
     * checker, resource config, logger.
     */
    public static MembersInjector<StorageStep>
    create(Provider<DensityConverter> dimensProviderX,
           Provider<ScreenInfo> settingsProviderX,
           Provider<StorageChecker> storageCheckerProviderX,
           Provider<ResourceConfig> studyDataProviderX,
           Provider<Logger> loggerProviderX) {
        return new StorageStepMembersInjector(dimensProviderX,
                settingsProviderX,
                storageCheckerProviderX,
                studyDataProviderX,
                loggerProviderX);
    }

    /**
     * The cast runs before requireNonNull, so a wrong type fails with ClassCastException first.
     * Every call reads the providers again.
     */
    @Override
    public final void injectMembers(Object instance) {
        StorageStep target = (StorageStep) instance;
        Objects.requireNonNull(target, "Cannot inject members into a null reference");
        target.dimens = dimensProvider.get();
        target.settings = settingsProvider.get();
        target.storageChecker = storageCheckerProvider.get();
        target.studyData = studyDataProvider.get();
        // The logger provider goes through DoubleCheck.lazy instead of get(). StorageStep reads the logger with
        // logger.get() at each use.
        target.logger = DoubleCheck.lazy(loggerProvider);
    }
}
