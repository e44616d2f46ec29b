/*
 * Shows a cancelable list dialog of locations for a LocationPresenter and reports the user's
 * choice back to it. Views become reachable only once the dialog is shown, so onShow binds them,
 * sets the adapter and subscribes the presenter, and onDismiss unsubscribes it. The presenter then
 * drives the view through onLocationsLoading, onLocations and onShowAddMoreLocations. The entry
 * with no code is taken out of the list and offered through its own button instead. Picks and
 * cancels pass through the injection model's pre- and post-action hooks first.
 */
package com.selrorex.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrorex.app.Flags;
import com.selrorex.app.R;
import com.selrorex.app.Texts;
import com.selrorex.arch.Provide;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.model.application.Location;
import com.selrorex.model.application.LocationUseCase;
import com.selrorex.model.config.ConfigUseCase;
import com.selrorex.model.events.EventUseCase;
import com.selrorex.model.injection.BlockInjection;
import com.selrorex.model.injection.Injection;
import com.selrorex.model.injection.InjectionModel;
import com.selrorex.model.user.UserUseCase;
import com.selrorex.presenter.LocationPresenter;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.LocationView;
import com.selrorex.view.RateView;

import java.util.Arrays;

public final class LocationDialog extends BaseDialog implements DialogInterface.OnShowListener, AdapterView.OnItemClickListener, LocationView {

    /**
     * Filled by Provider.provide in onCreate, before the presenter is built with it.
     */
    @Provide
    protected InjectionModel injectionModel;

    @BindView(R.id.pb_location) protected ProgressBar progress;
    @BindView(R.id.lv_locations) protected ListView lvLocations;
    @BindView(R.id.btn_add_more_locations) protected Button btnAddMoreLocations;
    @BindView(R.id.layout_optimal_location) protected FrameLayout layoutOptimalLocation;

    /**
     * Looked up by hand in onShow rather than bound, so it stays null when the inflated layout has
     * no such view.
     */
    private Button btnOptimalLocation;

    private LocationPresenter presenter;
    /**
     * Recomputed on each onLocations call; null when no entry lacks a code, and read later by the
     * optimal button's click handler.
     */
    private Location optimalLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the constructor below, which passes injectionModel to the presenter.
        Provider.provide(this);

        presenter = new LocationPresenter(
                Provider.get(EventUseCase.class),
                Provider.get(IApplicationUseCase.class),
                Provider.get(LocationUseCase.class),
                Provider.get(UserUseCase.class),
                Provider.get(ConfigUseCase.class),
                injectionModel
        );

        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext(), R.style.Theme_FreeVpn_Dialog_Location);

        builder.setCancelable(isCancelable());

        View customTitle = LayoutInflater.from(getContext())
                .inflate(R.layout.view_location_title, null);

        builder.setCustomTitle(customTitle);

        // Passing a layout id means the content is inflated by the dialog itself, which is why
        // binding waits for onShow.
        builder.setView(R.layout.view_location);

        return builder.create();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The show listener is the hook where the dialog's views first exist, so all binding and
        // subscribing happens there.
        dialog.setOnShowListener(this);
    }

    @Override
    public void onShow(final DialogInterface dialog) {

        final AlertDialog alertDialog = (AlertDialog) dialog;

        // Binding must come before the adapter and listener setup and before subscribe, since
        // presenter callbacks touch these fields.
        ButterKnife.bind(this, alertDialog);

        lvLocations.setAdapter(new LocationAdapter());
        lvLocations.setOnItemClickListener(this);

        alertDialog.findViewById(R.id.btn_location_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        btnOptimalLocation = alertDialog.findViewById(R.id.btn_optimal_location);
        if(null != btnOptimalLocation) {
            btnOptimalLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses whatever optimalLocation holds when clicked, so it reflects the latest
                    // onLocations result.
                    presenter.setLocation(optimalLocation);
                    getDialog().dismiss();
                }
            });
        }

        // Subscribing last means any immediate presenter callback finds every view bound and the
        // adapter set.
        presenter.subscribe(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The cancel goes through the injection hooks, and onPostAction always follows whatever
        // result onFinish receives.
        injectionModel.onPreAction("locations_cancel", new BlockInjection.Callback(){
            @Override
            public void onFinish(@NonNull String action, @NonNull Injection.Result result) {
                super.onFinish(action, result);

                injectionModel.onPostAction(action);
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Pairs with the subscribe in onShow so the presenter stops calling into this dialog once
        // it is gone.
        presenter.unsubscribe(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Kept with position as finals because onFinish may run after this method returns.
        final Adapter adapter = parent.getAdapter();

        injectionModel.onPreAction("select_location", new BlockInjection.Callback(){
            @Override
            public void onFinish(@NonNull String action, @NonNull Injection.Result result) {
                super.onFinish(action, result);

                // Only a SUCCESS result applies the pick and closes the dialog; onPostAction runs
                // for every result.
                if(Injection.Result.SUCCESS == result){
                    presenter.setLocation((Location) adapter.getItem(position));
                    dismiss();
                }

                injectionModel.onPostAction(action);
            }
        });
    }

    @Override
    public void onLocationsLoading() {

        // Hides the optimal-location block too; it only returns through onShowAddMoreLocations
        // once loading is over.
        progress.setVisibility(View.VISIBLE);
        lvLocations.setVisibility(View.GONE);
        layoutOptimalLocation.setVisibility(View.GONE);
        btnAddMoreLocations.setVisibility(View.GONE);
    }

    @Override
    public void onLocations(@NonNull Location[] locations, @Nullable Location selected) {

        progress.setVisibility(View.GONE);
        lvLocations.setVisibility(View.VISIBLE);

        optimalLocation = getOptimalLocation(locations);

        if (null != optimalLocation) {

            // Relies on Location.equals, so an equal copy of the optimal entry still counts as
            // selected.
            boolean optimalLocationNotSelected = null == selected || !selected.equals(optimalLocation);

            btnOptimalLocation.setTextColor(
                    ContextCompat.getColor(getContext(),
                            optimalLocationNotSelected ? R.color.optimal_location_not_selected
                                    : R.color.optimal_location_selected));

            btnOptimalLocation.setText(Texts.getLocationName(getResources(), optimalLocation.getCode()));
            // From here on, locations is the trimmed array, so adapter positions and the scroll
            // index below match the list rows.
            locations = getDataWithoutOptimalLocation(locations);
        }

        ((LocationAdapter) lvLocations.getAdapter()).setLocations(locations, selected);

        // Example: [optimal, A, B] with B selected trims to [A, B] and scrolls to row 1; if the
        // optimal entry is selected, no row matches and the list does not scroll.
        for (int i = 0; i < locations.length; i++) {
            if (locations[i].equals(selected)) {
                lvLocations.smoothScrollToPositionFromTop(i, 0);
                break;
            }
        }
    }

    // The optimal location is the one without a country code
    private Location getOptimalLocation(Location[] data) {
        for (Location location : data) {
            if (null == location.getCode()) {
                return location;
            }
        }

        return null;
    }

    /**
     * Drops the entry that getOptimalLocation found, wherever it stands. The caller only invokes
     * it once an optimal entry was found, so the length is at least 1. For example, 5 entries give
     * 4.
     */
    private Location[] getDataWithoutOptimalLocation(Location[] data) {
        Location[] dataWithoutOptimalLocation = new Location[data.length - 1];
        // Found by equals, so an earlier equal entry would be the one dropped.
        int index = Arrays.asList(data).indexOf(optimalLocation);
        // Copies the entries before index, then the tail after it shifted left by one; with 5
        // entries and index 2, rows 0–1 and then 3–4 fill slots 0–3.
        System.arraycopy(data, 0, dataWithoutOptimalLocation, 0, index);
        System.arraycopy(data, index + 1, dataWithoutOptimalLocation, index, data.length - 1 - index);
        return dataWithoutOptimalLocation;
    }

    @Override
    public void onShowAddMoreLocations(boolean show) {
        btnAddMoreLocations.setVisibility(show ? View.VISIBLE : View.GONE);
        showLayoutOptimalLocation(show);
    }

    private void showLayoutOptimalLocation(boolean addMoreLocationsShow){
        // The block shows only when loading has ended and the add-more button is hidden; for
        // example, progress GONE and show false gives VISIBLE.
        layoutOptimalLocation.setVisibility(View.GONE == progress.getVisibility() && !addMoreLocationsShow
                ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_add_more_locations)
    public void onAddMoreLocations() {
        // The rate view opens only when the presenter returns true.
        if (presenter.addMoreLocations()) {
            onShowView(RateView.class);
        }
    }

    /**
     * Plain list adapter whose rows are whatever setLocations last supplied.
     */
    protected static final class LocationAdapter extends BaseAdapter {

        private Location[] locations;
        private Location selected;

        @Override
        public int getCount() {
            // Returns 0 until setLocations gives a non-null array, so the list starts empty.
            return null != locations ? locations.length : 0;
        }

        @Override
        public Location getItem(int position) {
            return locations[position];
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across setLocations calls.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused as is; the row layout's root must be a CheckedTextView for
            // the cast below.
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_location_item, parent, false);
            }

            Location location = getItem(position);
            CheckedTextView tv = (CheckedTextView) convertView;
            tv.setText(Texts.getLocationName(parent.getResources(), location.getCode()));
            setDrawablesLocationItem(tv, location);
            // Checked state is recomputed for every row because a recycled view may still carry
            // the previous row's state.
            tv.setChecked(null != selected && selected.equals(location));

            return convertView;
        }

        private void setDrawablesLocationItem(@NonNull CheckedTextView view, @NonNull Location location) {

            Drawable drawable = ContextCompat.getDrawable(view.getContext(), Flags.getIcon(location.getCode()));
            Drawable drawableChoice = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_location_check_selector);

            // Places the check selector on the left and the flag on the right, each at its
            // intrinsic size.
            view.setCompoundDrawablesWithIntrinsicBounds(drawableChoice ,null, drawable, null);
        }

        void setLocations(@Nullable Location[] locations, @Nullable Location selected) {
            this.locations = locations;
            this.selected = selected;
            // Triggers the list to requery getCount and getView with the new data.
            notifyDataSetChanged();
        }
    }
}
