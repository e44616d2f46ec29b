/*
 * Owns the list of locations and the chosen one. The list is built once from two parallel string
 * arrays, and the choice is restored by matching the saved address, so it survives restarts while
 * that address stays in the array. setLocation saves and pushes the new choice to every
 * subscriber, and subscribe pushes the current state at once, so a subscriber never waits for a
 * change.
 */
package com.selrorex.model.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.selrorex.app.R;

import java.util.ArrayList;
import java.util.List;

public final class LocationUseCase {

    public interface Subscriber {
        void onLocation(@Nullable Location[] locations, @Nullable Location selected);
    }

    private static final String KEY_ADDRESS = "location_address";

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final SharedPreferences preferences;
    private final Location[] locations;
    private Location selected;

    public LocationUseCase(@NonNull Context context) {
        Resources resources = context.getResources();
        String[] codes = resources.getStringArray(R.array.location_codes);
        String[] addresses = resources.getStringArray(R.array.location_addresses);
        preferences = context.getSharedPreferences("locations", Context.MODE_PRIVATE);
        String address = preferences.getString(KEY_ADDRESS, null);
        // location_addresses must have at least as many entries as location_codes, or the loop
        // fails with an index error.
        locations = new Location[codes.length];
        for (int i = 0; i < codes.length; i++) {
            // The optimal location has an empty code in the array.
            locations[i] = new Location(TextUtils.isEmpty(codes[i]) ? null : codes[i], addresses[i]);
            // No saved address, or one no longer listed, leaves selected null; if an address
            // repeats, the last match wins.
            if (addresses[i].equals(address)) {
                selected = locations[i];
            }
        }
    }

    @Nullable
    public Location getSelected() {
        return selected;
    }

    public void setLocation(@Nullable Location location) {
        selected = location;
        // A null location stores null, which SharedPreferences treats as removing the key, so the
        // next start selects nothing.
        preferences.edit().putString(KEY_ADDRESS, null != location ? location.getAddress() : null).apply();
        for (Subscriber subscriber : subscribers) {
            subscriber.onLocation(locations, selected);
        }
    }

    public void subscribe(@NonNull Subscriber subscriber) {
        subscribers.add(subscriber);
        // Every subscriber receives the same array instance.
        subscriber.onLocation(locations, selected);
    }

    public void unsubscribe(@NonNull Subscriber subscriber) {
        subscribers.remove(subscriber);
    }
}
