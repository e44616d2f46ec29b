/*
 * Turns a location's country code into display text.
 */
package com.selrorex.app;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Locale;

public final class Texts {

    private Texts() {
    }

    /**
     * The country's name in the user's language, or the optimal location's name for a null code.
     */
    @NonNull
    public static String getLocationName(@NonNull Resources resources, @Nullable String code) {
        // The country name comes from java.util.Locale in the device's default language; an empty
        // code is not treated as optimal here, which LocationUseCase avoids by storing null
        // instead.
        return null == code ? resources.getString(R.string.optimal_location) : new Locale("", code).getDisplayCountry();
    }
}
