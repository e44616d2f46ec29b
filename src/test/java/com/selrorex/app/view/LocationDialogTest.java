/*
 * Robolectric tests of the location dialog opened from the main screen's location button. They
 * check the rows it lists and which one is checked, what picking a row, the optimal button and the
 * close button do to the selection, that a blocked pick leaves it open, and how the
 * add-more-locations rating flow changes it. Each test finds the dialog by its fragment tag and
 * clicks through the dialog's own view tree.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.selrorex.app.R;
import com.selrorex.app.Texts;
import com.selrorex.model.application.Location;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class LocationDialogTest extends AppScreens {

    private Dialog open() {
        start();
        click(R.id.btn_location);
        // The tag lookup works because click() has already idled the looper, which commits the
        // dialog transaction.
        return ((LocationDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog-location")).getDialog();
    }

    /**
     * Dialog views sit in the dialog's own window, outside the activity's hierarchy, so they are
     * looked up on the dialog.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void listShowsTheCountriesWithTheSelectedOneChecked() {
        // Selects locations()[2], which appears as row 1 because the list leaves out
        // locations()[0]; so only i == 1 may be checked.
        select(2);
        ListView list = open().findViewById(R.id.lv_locations);
        ListAdapter adapter = list.getAdapter();
        assertEquals(4, adapter.getCount());
        for (int i = 0; i < 4; i++) {
            CheckedTextView row = (CheckedTextView) adapter.getView(i, null, list);
            // Row i shows locations()[i + 1]; for example row 0 shows locations()[1] and row 3
            // shows locations()[4].
            String code = locations()[i + 1].getCode();
            assertEquals(Texts.getLocationName(activity.getResources(), code), row.getText().toString());
            assertEquals(1 == i, row.isChecked());
        }
    }

    @Test
    public void optimalLocationIsDroppedWhereverItStands() {
        open();
        Location[] all = locations();
        LocationDialog dialog = (LocationDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog-location");
        // Feeds the list directly with all[0] in the middle: three entries go in, all[0] is
        // dropped, and the other two keep their given order.
        dialog.onLocations(new Location[]{all[1], all[0], all[2]}, null);
        ListAdapter adapter = ((ListView) dialog.getDialog().findViewById(R.id.lv_locations)).getAdapter();
        assertEquals(2, adapter.getCount());
        assertSame(all[1], adapter.getItem(0));
        assertSame(all[2], adapter.getItem(1));
    }

    @Test
    public void pickingARowSelectsItAndCloses() {
        Dialog dialog = open();
        ListView list = dialog.findViewById(R.id.lv_locations);
        // Position 2 maps to locations()[3] through the same one-entry shift, and the main
        // screen's location button then shows the name for code nl.
        list.performItemClick(null, 2, 2);
        idle();
        assertSame(locations()[3], selected());
        assertFalse(dialog.isShowing());
        assertEquals(Texts.getLocationName(activity.getResources(), "nl"),
                ((Button) activity.findViewById(R.id.btn_location)).getText().toString());
    }

    @Test
    public void blockedPickKeepsTheDialog() {
        // Set up before open(), so the pick passes through the blocking InjectionModel and nothing
        // gets selected.
        block("select_location");
        Dialog dialog = open();
        ((ListView) dialog.findViewById(R.id.lv_locations)).performItemClick(null, 0, 0);
        idle();
        assertNull(selected());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void optimalButtonSelectsTheOptimalLocation() {
        Dialog dialog = open();
        click(dialog, R.id.btn_optimal_location);
        // The optimal choice is a location whose code is null, not a null selection; selected()
        // itself must not be null here.
        assertNull(selected().getCode());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeCancelsWithoutSelecting() {
        Dialog dialog = open();
        click(dialog, R.id.btn_location_close);
        assertNull(selected());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addMoreLocationsAsksForARatingThenShowsTheOptimalLocation() {
        Dialog dialog = open();
        // Before rating, the add button shows and the optimal row is hidden; after a positive
        // answer in the rate dialog and a reopening, the two swap.
        assertTrue(shown(dialog.findViewById(R.id.btn_add_more_locations)));
        assertFalse(shown(dialog.findViewById(R.id.layout_optimal_location)));

        click(dialog, R.id.btn_add_more_locations);
        RateDialog rate = (RateDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog-rate");
        ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive rate button starts an activity whose data is the rating URL.
        Intent store = nextStarted();
        assertEquals(string(R.string.url_rate), store.getDataString());

        // Closing and clicking the main button again builds a new dialog, so the changed state is
        // read from a fresh view tree.
        click(dialog, R.id.btn_location_close);
        click(R.id.btn_location);
        Dialog again = ((LocationDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog-location")).getDialog();
        assertFalse(shown(again.findViewById(R.id.btn_add_more_locations)));
        assertTrue(shown(again.findViewById(R.id.layout_optimal_location)));
    }
}
