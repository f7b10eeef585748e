package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

/**
 * Fills the package-private fields of StorageStep from five providers. Instances are built only
 * through create.
 */
public final class StorageStepMembersInjector implements lt {
    /**
     * This flag is never written in this class, so it stays true. The constructor's null checks
     * never throw, and a null provider only fails when a(...) reads it.
     */
    private static boolean assertionsDisabled = true;
    private final lz<DensityConverter> dimensProvider;
    private final lz<ScreenInfo> settingsProvider;
    private final lz<StorageChecker> storageCheckerProvider;
    private final lz<ResourceConfig> studyDataProvider;
    private final lz<Logger> loggerProvider;

    /**
     * Stores each provider in the order of the parameters. Each assignment sits behind its own
     * check on the same flag.
     */
    private StorageStepMembersInjector(lz<DensityConverter> dimensProviderP,
                                       lz<ScreenInfo> settingsProviderS,
                                       lz<StorageChecker> storageCheckerProviderS,
                                       lz<ResourceConfig> studyDataProviderS,
                                       lz<Logger> loggerProviderS) {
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
    public static lt<StorageStep>
    create(lz<DensityConverter> dimensProviderX,
           lz<ScreenInfo> settingsProviderX,
           lz<StorageChecker> storageCheckerProviderX,
           lz<ResourceConfig> studyDataProviderX,
           lz<Logger> loggerProviderX) {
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
    public final void a(Object instance) {
        StorageStep target = (StorageStep) instance;
        Objects.requireNonNull(target, "Cannot inject members into a null reference");
        target.dimens = dimensProvider.a();
        target.settings = settingsProvider.a();
        target.storageChecker = storageCheckerProvider.a();
        target.studyData = studyDataProvider.a();
        // The logger provider goes through lv.b instead of a(). StorageStep reads the logger with
        // logger.a() at each use.
        target.logger = lv.b(loggerProvider);
    }
}
