/*
 * Runnable test that sets up MainActivity, runs the main looper, then prints the title and, depth
 * first, the text of each visible TextView under the content root. It asserts nothing, so it fails
 * only if setup throws.
 */
package com.selrorex.app.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does and prints what its main screen shows: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println(activity.getTitle());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Returning here also skips every child, so nothing inside a hidden view is printed even
        // if the child is marked visible.
        if (View.VISIBLE != view.getVisibility()) {
            return;
        }
        // TextView subclasses such as buttons print their text here too, and a view that is both
        // is never searched for children.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
