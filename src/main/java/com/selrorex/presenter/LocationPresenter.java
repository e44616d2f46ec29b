/*
 * It subscribes to both UserUseCase and LocationUseCase for a LocationView, passes the location
 * list and choice through, and decides whether to show the add-more-locations entry. Selections
 * and add-more taps also send analytics events through EventUseCase.
 */
package com.selrorex.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.User;
import com.selrorex.model.user.UserType;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.view.LocationView;

/**
 * Feeds the locations dialog. A free user who has not rated the app is offered more locations
 * instead of the optimal one.
 */
public final class LocationPresenter implements UserUseCase.Subscriber, LocationUseCase.Subscriber {

    private final EventUseCase eventUseCase;
    private final IApplicationUseCase applicationUseCase;
    private final LocationUseCase locationUseCase;
    private final UserUseCase userUseCase;
    /**
     * Null between unsubscribe and the next subscribe.
     */
    private LocationView view;
    /**
     * Last user from UserUseCase; onLocation reads it.
     */
    private User user;

    public LocationPresenter(@NonNull EventUseCase eventUseCase, @NonNull IApplicationUseCase applicationUseCase,
                             @NonNull LocationUseCase locationUseCase, @NonNull UserUseCase userUseCase,
                             @NonNull ConfigUseCase configUseCase, @NonNull InjectionModel injectionModel) {
        this.eventUseCase = eventUseCase;
        this.applicationUseCase = applicationUseCase;
        this.locationUseCase = locationUseCase;
        this.userUseCase = userUseCase;
    }

    public void subscribe(@NonNull LocationView view) {
        this.view = view;
        // The view shows loading before any data arrives.
        view.onLocationsLoading();
        // Order matters: userUseCase.subscribe calls onUser at once, so user is set before
        // locationUseCase.subscribe calls onLocation, which reads it.
        userUseCase.subscribe(this);
        locationUseCase.subscribe(this);
    }

    public void unsubscribe(@NonNull LocationView view) {
        userUseCase.unsubscribe(this);
        locationUseCase.unsubscribe(this);
        this.view = null;
    }

    public void setLocation(@Nullable Location location) {
        // LocationUseCase saves the choice and calls onLocation on every subscriber, this one
        // included, so the view updates from that callback.
        locationUseCase.setLocation(location);
        eventUseCase.send("select_location");
    }

    /**
     * True when the rate view should open.
     */
    public boolean addMoreLocations() {
        eventUseCase.send("add_more_locations");
        // E.g. a user who has not rated gets true and is sent to rate; after rating, false.
        return !applicationUseCase.isRated();
    }

    @Override
    public void onUser(@NonNull User user) {
        // Only stored; the add-more entry is recomputed at the next onLocation, not now.
        this.user = user;
    }

    @Override
    public void onLocation(@Nullable Location[] locations, @Nullable Location selected) {
        view.onLocations(locations, selected);
        // Shown only for a FREE user who has not rated: a TRIAL or PREMIUM user, or one who rated,
        // gets false.
        view.onShowAddMoreLocations(UserType.FREE == user.getType() && !applicationUseCase.isRated());
    }
}
