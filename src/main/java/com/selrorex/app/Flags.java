/*
 * Maps a country code to its flag drawable for showing a location.
 */
package com.selrorex.app;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

public final class Flags {

    private Flags() {
    }

    /**
     * The flag of a shipped country code; the optimal location's icon for any other.
     */
    @DrawableRes
    public static int getIcon(@Nullable String code) {
        final int icon;
        // Codes match case-sensitively: "US", a code without its own flag such as "fr", and null
        // all fall through to flag_optimal.
        if ("us".equals(code)) {
            icon = R.drawable.flag_us;
        } else if ("de".equals(code)) {
            icon = R.drawable.flag_de;
        } else if ("nl".equals(code)) {
            icon = R.drawable.flag_nl;
        } else if ("gb".equals(code)) {
            icon = R.drawable.flag_gb;
        } else {
            icon = R.drawable.flag_optimal;
        }
        return icon;
    }
}
