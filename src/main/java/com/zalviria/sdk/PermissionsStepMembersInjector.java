package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

/**
 * Fills the package-private fields of PermissionsStep from six providers. Instances are built only
 * through create.
 */
public final class PermissionsStepMembersInjector implements lt {
    /**
     * This flag is never written in this class, so it stays true. The null checks in the
     * constructor therefore never throw, and a null provider only fails later, when a(...) uses
     * it.
     */
    private static boolean assertionsDisabled = true;
    private final lz<PermissionHelper> permissionStoreProvider;
    private final lz<Context> contextProvider;
    private final lz<DensityConverter> dimensProvider;
    private final lz<ResourceConfig> studyDataProvider;
    private final lz<ScreenInfo> trackerProvider;
    private final lz<Logger> loggerProvider;

    /**
     * Stores each provider in the order of the parameters. Each assignment sits behind its own
     * check on the same flag.
     */
    private PermissionsStepMembersInjector(lz<PermissionHelper> permissionStoreProvider,
                                           lz<Context> contextProvider,
                                           lz<DensityConverter> dimensProvider,
                                           lz<ResourceConfig> studyDataProvider,
                                           lz<ScreenInfo> trackerProvider,
                                           lz<Logger> loggerProvider) {
        if (!assertionsDisabled && permissionStoreProvider == null) {
            throw new AssertionError();
        } else {
            this.permissionStoreProvider = permissionStoreProvider;
            if (!assertionsDisabled && contextProvider == null) {
                throw new AssertionError();
            } else {
                this.contextProvider = contextProvider;
                if (!assertionsDisabled && dimensProvider == null) {
                    throw new AssertionError();
                } else {
                    this.dimensProvider = dimensProvider;
                    if (!assertionsDisabled && studyDataProvider == null) {
                        throw new AssertionError();
                    } else {
                        this.studyDataProvider = studyDataProvider;
                        if (!assertionsDisabled && trackerProvider == null) {
                            throw new AssertionError();
                        } else {
                            this.trackerProvider = trackerProvider;
                            if (!assertionsDisabled && loggerProvider == null) {
                                throw new AssertionError();
                            } else {
                                this.loggerProvider = loggerProvider;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The argument order must match the constructor: permission helper, context, density
     * converter, resource config, screen info, logger.
     */
    public static lt<PermissionsStep>
    create(lz<PermissionHelper> permissionStoreProviderA,
           lz<Context> contextProviderB,
           lz<DensityConverter> dimensProviderD,
           lz<ResourceConfig> studyDataProviderE,
           lz<ScreenInfo> trackerProviderF,
           lz<Logger> loggerProviderG) {
        return new PermissionsStepMembersInjector(permissionStoreProviderA,
                contextProviderB,
                dimensProviderD,
                studyDataProviderE,
                trackerProviderF,
                loggerProviderG);
    }

    /**
     * The cast runs before the null check, so a wrong type fails with ClassCastException. Every
     * call reads each provider again.
     */
    @Override
    public final void a(Object instance) {
        PermissionsStep target = (PermissionsStep) instance;
        Objects.requireNonNull(target, "Cannot inject members into a null reference");
        target.permissionStore = permissionStoreProvider.a();
        target.context = contextProvider.a();
        target.dimens = dimensProvider.a();
        target.studyData = studyDataProvider.a();
        target.tracker = trackerProvider.a();
        // The logger is the only field not read through a() here. Its provider goes through lv.b,
        // and PermissionsStep reads the logger with logger.a() at every use.
        target.logger = lv.b(loggerProvider);
    }
}
