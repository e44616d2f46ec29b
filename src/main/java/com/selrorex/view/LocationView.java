/*
 * Callbacks a location screen receives: a loading signal, the list of locations with an optional
 * selected one, and whether to offer adding more locations.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.application.Location;

public interface LocationView {

    void onLocationsLoading();

    void onLocations(@NonNull Location[] locations, @Nullable Location selected);

    void onShowAddMoreLocations(boolean show);
}
