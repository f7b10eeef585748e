package com.taltelin.mobile.healthyshopper;

import com.taltelin.mobile.healthyshopper.data.room.viewmodel.LoginViewModel;

import org.robolectric.RuntimeEnvironment;

/** Signs a shopper of the stand-in server's data in, as the sign-in screen does (LoginViewModel). */
public final class ShopperSignIn {
    public static final String ANA = "ana@example.com";

    private ShopperSignIn() {
    }

    public static void ana() {
        LoginViewModel login = new LoginViewModel(RuntimeEnvironment.getApplication());
        login.authenticateUser(ANA, "greens123", "taltelin");
        Await.until(() -> Boolean.TRUE.equals(login.isSuccessfulLogin().getValue()));
    }
}
