/*
 * Writes six dependencies into a PermissionsStep's package-private fields. create stores one
 * provider per field. Each injectMembers call takes a value from the first five providers through
 * get(), and passes the logger provider through DoubleCheck.lazy. Nothing in injectMembers checks
 * whether a field was already set, so a second call on the same step overwrites all six with new
 * values.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class PermissionsStepMembersInjector implements MembersInjector {
    /**
     * This flag is never written in this class, so it stays true. The null checks in the
     * constructor therefore never throw, and a null provider only fails later, when injectMembers(...) uses
     * it.
     */
    private static boolean assertionsDisabled = true;
    /**
     * One provider per injected field, fixed at construction. Because they are final, an injector
     * always fills every target from the same six providers.
     */
    private final Provider<PermissionHelper> permissionStoreProvider;
    private final Provider<Context> contextProvider;
    private final Provider<DensityConverter> dimensProvider;
    private final Provider<ResourceConfig> studyDataProvider;
    private final Provider<ScreenInfo> trackerProvider;
    private final Provider<Logger> loggerProvider;

    /**
     * Private, so instances come only from create. The nested else blocks assign the fields in
     * parameter order. With the flag true, every check is skipped and each field takes whatever
     * was passed, null included.
     */
    private PermissionsStepMembersInjector(Provider<PermissionHelper> permissionStoreProvider,
                                           Provider<Context> contextProvider,
                                           Provider<DensityConverter> dimensProvider,
                                           Provider<ResourceConfig> studyDataProvider,
                                           Provider<ScreenInfo> trackerProvider,
                                           Provider<Logger> loggerProvider) {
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
     * Every parameter has its own generic type, so passing the providers in the wrong order fails
     * to compile instead of swapping dependencies. The arguments go to the constructor unchanged.
     */
    public static MembersInjector<PermissionsStep>
    create(Provider<PermissionHelper> permissionStoreProviderA,
           Provider<Context> contextProviderB,
           Provider<DensityConverter> dimensProviderD,
           Provider<ResourceConfig> studyDataProviderE,
           Provider<ScreenInfo> trackerProviderF,
           Provider<Logger> loggerProviderG) {
        return new PermissionsStepMembersInjector(permissionStoreProviderA,
                contextProviderB,
                dimensProviderD,
                studyDataProviderE,
                trackerProviderF,
                loggerProviderG);
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast runs before the null check. A wrong type throws ClassCastException, while null
        // passes the cast and is rejected by requireNonNull with this message.
        PermissionsStep target = (PermissionsStep) instance;
        Objects.requireNonNull(target, "Cannot inject members into a null reference");
        // These five fields take a fresh get() on every injectMembers call. Whether two steps end
        // up sharing the same object depends on each provider.
        target.permissionStore = permissionStoreProvider.get();
        target.context = contextProvider.get();
        target.dimens = dimensProvider.get();
        target.studyData = studyDataProvider.get();
        target.tracker = trackerProvider.get();
        // The logger is the only field not read through get() here. Its provider goes through DoubleCheck.lazy,
        // and PermissionsStep reads the logger with logger.get() at every use.
        target.logger = DoubleCheck.lazy(loggerProvider);
    }
}
