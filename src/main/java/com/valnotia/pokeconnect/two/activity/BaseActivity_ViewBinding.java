/*
 * Binds BaseActivity's fields to views found under a root view and wires the back button.
 * gameScreen is looked up as required. The other fields come from optional lookups and are null
 * when the layout lacks them. unbind reverses everything: it nulls the fields and detaches the
 * click listener. It can run only once per binding.
 */
package com.valnotia.pokeconnect.two.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.pokeconnect.two.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View btnBackView;

    public BaseActivity_ViewBinding(final BaseActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing or has the wrong type. An optional
        // lookup returns null instead.
        target.gameScreen = Utils.findRequiredViewAsType(source, R.id.gameScreen, "field 'gameScreen'", ConstraintLayout.class);
        target.linearHomePauseSuggest = Utils.findOptionalViewAsType(source, R.id.linearHomePauseSuggest, "field 'linearHomePauseSuggest'", ConstraintLayout.class);
        target.linearExitSettingRate = Utils.findOptionalViewAsType(source, R.id.linearExitSettingRate, "field 'linearExitSettingRate'", LinearLayout.class);
        target.constraintGameTimer = Utils.findOptionalViewAsType(source, R.id.constraintGameTimer, "field 'constraintGameTimer'", ConstraintLayout.class);
        target.textViewLevelNumber = Utils.findOptionalViewAsType(source, R.id.textViewLevelNumber, "field 'textViewLevelNumber'", TextView.class);
        target.textViewPoint = Utils.findOptionalViewAsType(source, R.id.textViewPoint, "field 'textViewPoint'", TextView.class);
        target.textViewStar = Utils.findOptionalViewAsType(source, R.id.textViewStar, "field 'textViewStar'", TextView.class);
        target.textViewSuggestCount = Utils.findOptionalViewAsType(source, R.id.textViewSuggestCount, "field 'textViewSuggestCount'", TextView.class);
        // The back button is optional. When it is absent, no listener is set and btnBackView stays
        // null.
        view = source.findViewById(R.id.btnBack);
        if (view != null) {
            btnBackView = view;
            // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap calls
            // onBackClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public final void doClick(View v) {
                    target.onBackClick();
                }
            });
        }
    }

    @Override
    public void unbind() {
        // The target is read into a local and then nulled. That way a second unbind call hits the
        // null check and throws.
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameScreen = null;
        target.linearHomePauseSuggest = null;
        target.linearExitSettingRate = null;
        target.constraintGameTimer = null;
        target.textViewLevelNumber = null;
        target.textViewPoint = null;
        target.textViewStar = null;
        target.textViewSuggestCount = null;

        if (btnBackView != null) {
            btnBackView.setOnClickListener(null);
            btnBackView = null;
        }
    }
}
