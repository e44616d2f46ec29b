/*
 * Dialog base that passes a request to show a view class on to its host activity, which must be a
 * BaseActivity or the cast throws.
 */
package com.selrorex.view;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.selrorex.app.view.BaseActivity;

public abstract class BaseDialog extends DialogFragment {

    public void onShowView(@NonNull Class<?> view) {
        ((BaseActivity) getActivity()).onShowView(view);
    }
}
