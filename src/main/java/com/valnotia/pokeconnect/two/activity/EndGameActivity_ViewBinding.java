/*
 * Adds the two result-screen containers to the base binding. Both are required, so a layout
 * missing either one fails while binding. unbind nulls these fields first and then calls the base
 * unbind, which clears the shared fields and the back-button listener.
 */
package com.valnotia.pokeconnect.two.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.valnotia.pokeconnect.two.R;

public class EndGameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EndGameActivity target;

    public EndGameActivity_ViewBinding(EndGameActivity target, View source) {
        super(target, source);
        this.target = target;

        target.frameResultBox = Utils.findRequiredViewAsType(source, R.id.frameResultBox, "field 'frameResultBox'", FrameLayout.class);
        target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layoutAd, "field 'layoutAd'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EndGameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second call throws instead of unbinding twice.
        this.target = null;

        target.frameResultBox = null;
        target.layoutAd = null;

        super.unbind();
    }
}
