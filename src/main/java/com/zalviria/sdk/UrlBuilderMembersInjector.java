/*
 * Supplies a UrlBuilder with its DatacenterConfig after construction. It takes a value from the
 * provider on every injectMembers call and rejects a null target with NullPointerException.
 */
package com.zalviria.sdk;

public final class UrlBuilderMembersInjector implements MembersInjector<UrlBuilder> {
    /**
     * Always true, so the constructor stores the provider without testing it for null.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<DatacenterConfig> datacenterConfigProvider;

    public static MembersInjector<UrlBuilder> create(Provider<DatacenterConfig> datacenterConfigProvider) {
        return new UrlBuilderMembersInjector(datacenterConfigProvider);
    }

    @Override
    public final void injectMembers(UrlBuilder urlBuilder) {
        if (urlBuilder != null) {
            urlBuilder.datacenterConfig = this.datacenterConfigProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private UrlBuilderMembersInjector(Provider<DatacenterConfig> datacenterConfigProvider) {
        if (assertionsDisabled || datacenterConfigProvider != null) {
            this.datacenterConfigProvider = datacenterConfigProvider;
            return;
        }
        throw new AssertionError();
    }
}
