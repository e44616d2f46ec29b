/*
 * Immutable pair of a country code and a server address; the address is what LocationUseCase saves
 * and VpnClientUseCase connects to, while the code only picks flag and name.
 */
package com.selrorex.model.application;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class Location {

    private final String code;
    private final String address;

    public Location(@Nullable String code, @NonNull String address) {
        this.code = code;
        this.address = address;
    }

    /**
     * The country code, null for the optimal location.
     */
    @Nullable
    public String getCode() {
        return code;
    }

    @NonNull
    public String getAddress() {
        return address;
    }
}
