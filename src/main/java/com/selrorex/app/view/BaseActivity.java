/*
 * Shared base for the app's activities: it turns a requested view class into a screen, tints the
 * status bar where the platform allows, and swaps fragments by tag without replacing one that is
 * already the right class.
 */
package com.selrorex.app.view;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.selrorex.view.LocationView;
import com.selrorex.view.RateView;
import com.selrorex.view.SettingsView;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The one place where a view type becomes a screen.
     */
    public void onShowView(@NonNull Class<?> view) {
        // Any class other than these three is ignored without error.
        if (SettingsView.class == view) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (LocationView.class == view) {
            new LocationDialog().show(getSupportFragmentManager(), "dialog-location");
        } else if (RateView.class == view) {
            new RateDialog().show(getSupportFragmentManager(), "dialog-rate");
        }
    }

    protected void setStatusBarColor(@ColorRes int color) {
        // Window.setStatusBarColor exists from API 21 on, so older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * A fragment of the same class already under the tag is left as it is.
     */
    protected void replaceFragment(@IdRes int container, @NonNull String tag, @NonNull Class fragmentClass) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // isInstance is false for null, so a missing fragment is added; one of another class is
        // replaced, and one of this class is kept, which stops a recreated activity from stacking
        // a second copy.
        if (!fragmentClass.isInstance(fragment)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container, Fragment.instantiate(this, fragmentClass.getName()), tag)
                    .commit();
        }
    }
}
