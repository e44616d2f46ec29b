/*
 * Ties the dialog's annotated fields to views under a source view, throwing if any required view
 * is missing, and routes clicks on the add-more button to onAddMoreLocations through a debouncing
 * listener. unbind reverses this: it nulls every bound field and the click listener, and allows
 * only one call.
 */
package com.selrorex.app.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrorex.app.R;

public final class LocationDialog_ViewBinding implements Unbinder {
  private LocationDialog target;

  private View viewAddMoreLocations;

  @UiThread
  public LocationDialog_ViewBinding(final LocationDialog target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.pb_location, "field 'progress'", ProgressBar.class);
    target.lvLocations = Utils.findRequiredViewAsType(source, R.id.lv_locations, "field 'lvLocations'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_more_locations, "field 'btnAddMoreLocations' and method 'onAddMoreLocations'");
    target.btnAddMoreLocations = Utils.castView(view, R.id.btn_add_more_locations, "field 'btnAddMoreLocations'", Button.class);
    // Held so unbind can detach the listener after the target's field is cleared.
    viewAddMoreLocations = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddMoreLocations();
      }
    });
    target.layoutOptimalLocation = Utils.findRequiredViewAsType(source, R.id.layout_optimal_location, "field 'layoutOptimalLocation'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LocationDialog target = this.target;
    // A second call throws because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.lvLocations = null;
    target.btnAddMoreLocations = null;
    target.layoutOptimalLocation = null;

    // Removes the listener so the button no longer refers back to the dialog.
    viewAddMoreLocations.setOnClickListener(null);
    viewAddMoreLocations = null;
  }
}
