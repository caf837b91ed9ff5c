/*
 * Looks up each required leaderboard-row view by its id and assigns it to the matching
 * PlayerHolder field, then clears those fields on unbind. The construct-then-unbind order is
 * enforced: unbinding twice throws.
 */
package com.valnotia.pokeconnect.two.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotia.pokeconnect.two.R;

public class LeaderboardAdapter$PlayerHolder_ViewBinding implements Unbinder {
    private LeaderboardAdapter.PlayerHolder target;

    public LeaderboardAdapter$PlayerHolder_ViewBinding(LeaderboardAdapter.PlayerHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted field name appears in that error message.
        target.imageRank = Utils.findRequiredViewAsType(source, R.id.imageRank, "field 'imageRank'", ImageView.class);
        target.playerRank = Utils.findRequiredViewAsType(source, R.id.playerRank, "field 'playerRank'", TextView.class);
        target.playerName = Utils.findRequiredViewAsType(source, R.id.playerName, "field 'playerName'", TextView.class);
        target.playerScore = Utils.findRequiredViewAsType(source, R.id.playerScore, "field 'playerScore'", TextView.class);
        target.playerIcon = Utils.findRequiredViewAsType(source, R.id.playerIcon, "field 'playerIcon'", ImageView.class);
        target.cvPlayerIcon = Utils.findRequiredViewAsType(source, R.id.cvPlayerIcon, "field 'cvPlayerIcon'", CardView.class);
    }

    @Override
    public void unbind() {
        LeaderboardAdapter.PlayerHolder target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageRank = null;
        target.playerRank = null;
        target.playerName = null;
        target.playerScore = null;
        target.playerIcon = null;
        target.cvPlayerIcon = null;
    }
}
