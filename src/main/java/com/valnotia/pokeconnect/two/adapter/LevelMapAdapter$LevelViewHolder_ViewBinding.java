/*
 * Looks up the four views of a level cell by id and assigns them to the LevelViewHolder fields,
 * then clears them on unbind. A second unbind throws.
 */
package com.valnotia.pokeconnect.two.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.pokeconnect.two.R;

public class LevelMapAdapter$LevelViewHolder_ViewBinding implements Unbinder {
    private LevelMapAdapter.LevelViewHolder target;

    public LevelMapAdapter$LevelViewHolder_ViewBinding(LevelMapAdapter.LevelViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not of the given type; the quoted
        // field name is used in that error message.
        target.textViewLevelNumber = Utils.findRequiredViewAsType(source, R.id.textViewLevelNumber, "field 'textViewLevelNumber'", TextView.class);
        target.imageViewLevelStars = Utils.findRequiredViewAsType(source, R.id.imageViewLevelStars, "field 'imageViewLevelStars'", ImageView.class);
        target.imageViewLevelLock = Utils.findRequiredViewAsType(source, R.id.imageViewLevelLock, "field 'imageViewLevelLock'", ImageView.class);
        target.imageViewLevelBackground = Utils.findRequiredViewAsType(source, R.id.imageViewLevelBackground, "field 'imageViewLevelBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        LevelMapAdapter.LevelViewHolder target = this.target;
        if (target == null) {
            // Null means the bindings were already cleared, so repeating unbind is reported as an
            // error.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewLevelNumber = null;
        target.imageViewLevelStars = null;
        target.imageViewLevelLock = null;
        target.imageViewLevelBackground = null;
    }
}
