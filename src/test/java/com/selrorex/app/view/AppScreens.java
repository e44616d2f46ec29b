/*
 * Base for Robolectric screen tests. start() sets up MainActivity and returns its main fragment,
 * and the click helpers run the main looper after each click so posted work has finished before a
 * test asserts. The static helpers reach the app's shared use cases through Provider: locations()
 * reads the list by subscribing and at once unsubscribing, select() and selected() set and read
 * the choice, and block() registers an InjectionModel that fails one named pre action.
 */
package com.selrorex.app.view;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.selrorex.arch.Provider;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.injection.InjectionModel;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from MainActivity as Android does, with the helpers the screen tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppScreens {

    /**
     * Kept so tests can drive lifecycle steps such as pause and resume after start().
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    protected MainFreeFragment start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        // Gives null if no fragment was added under this tag, and the cast throws if the tag holds
        // another fragment type.
        return (MainFreeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment-main");
    }

    /**
     * Looks the id up in the activity's own views only, so views inside a dialog need the dialog's
     * findViewById, as LocationDialogTest does.
     */
    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void clickMenu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    protected static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward; tests
        // that need time to pass use idleFor instead.
        shadowOf(getMainLooper()).idle();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static Location[] locations() {
        // One-element array so the anonymous subscriber can hand its result out of the callback.
        final Location[][] all = new Location[1][];
        LocationUseCase.Subscriber subscriber = new LocationUseCase.Subscriber() {
            @Override
            public void onLocation(@Nullable Location[] locations, @Nullable Location selected) {
                all[0] = locations;
            }
        };
        // Gives null unless subscribe calls onLocation before it returns, since the subscriber is
        // removed on the next line.
        Provider.get(LocationUseCase.class).subscribe(subscriber);
        Provider.get(LocationUseCase.class).unsubscribe(subscriber);
        return all[0];
    }

    protected static Location selected() {
        return Provider.get(LocationUseCase.class).getSelected();
    }

    protected static void select(int index) {
        // Indexes the list as locations() returns it; the tests treat index 0 as the entry the
        // location dialog leaves out. An index past the end throws.
        Provider.get(LocationUseCase.class).setLocation(locations()[index]);
    }

    /** Makes the pre action of that name end without success, as the ad network may. */
    protected static void block(final String blocked) {
        // Registers a subclass in place of the current InjectionModel; the tests call this before
        // start() or open(), so the screen meets it on the action's first use.
        Provider.register(InjectionModel.class, new InjectionModel() {
            @Override
            public void onPreAction(@NonNull String action, @NonNull BlockInjection.Callback callback) {
                if (blocked.equals(action)) {
                    // Reports BLOCKED without calling the superclass, so the caller sees the
                    // action end unsuccessfully.
                    callback.onFinish(action, Injection.Result.BLOCKED);
                } else {
                    // Every other action goes through the superclass unchanged.
                    super.onPreAction(action, callback);
                }
            }
        });
    }

    protected static boolean shown(View view) {
        // INVISIBLE and GONE both count as not shown; the visibility of the parents is not
        // checked.
        return View.VISIBLE == view.getVisibility();
    }
}
