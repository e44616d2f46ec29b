/*
 * Rate prompt that BaseActivity shows when a RateView is requested. The positive button calls
 * IApplicationUseCase.rate, which opens the rating URL and stores the rated flag; the later button
 * has no listener, so the dialog just closes and nothing is stored.
 */
package com.selrorex.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.selrorex.app.R;
import com.selrorex.arch.Provider;
import com.selrorex.model.application.IApplicationUseCase;
import com.selrorex.view.BaseDialog;
import com.selrorex.view.RateView;

public final class RateDialog extends BaseDialog implements RateView {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The use case is looked up from Provider at click time.
                        Provider.get(IApplicationUseCase.class).rate();
                    }
                })
                .setNegativeButton(R.string.rate_later, null)
                .create();
    }
}
