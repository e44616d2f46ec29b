/*
 * Carries out app-level actions, sharing text, opening a URL string resource and rating, all
 * started from the context App passes in, and remembers in a private preferences file whether the
 * user rated. LocationPresenter reads that flag to decide whether to offer more locations.
 */
package com.selrorex.model.application;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.selrorex.app.R;

public final class ApplicationUseCase implements IApplicationUseCase {

    private static final String KEY_RATED = "rated";

    private final Context context;
    private final SharedPreferences preferences;

    public ApplicationUseCase(@NonNull Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("application", Context.MODE_PRIVATE);
    }

    @Override
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));
        // A null chooser title leaves the platform's default title.
        start(Intent.createChooser(intent, null));
    }

    @Override
    public void openUrl(@StringRes int url) {
        // The resource's text is parsed as the URI, so url must name a string holding a full
        // address.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(url))));
    }

    @Override
    public void rate() {
        // openUrl runs first; if no app can handle the link, startActivity throws and the rated
        // flag is not stored.
        openUrl(R.string.url_rate);
        preferences.edit().putBoolean(KEY_RATED, true).apply();
    }

    @Override
    public boolean isRated() {
        return preferences.getBoolean(KEY_RATED, false);
    }

    private void start(@NonNull Intent intent) {
        // The application context has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
