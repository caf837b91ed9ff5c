/*
 * Shows a list of PlayerRecord entries as leaderboard rows. Binding sets the rank text, then shows
 * a medal image in its place for ranks "1" to "3". It fills in the name and score and loads the
 * avatar through the supplied ImageManager when a URI is present. Row views are found by the
 * annotated fields of PlayerHolder. Each bound holder is also stored by position.
 */
package com.valnotia.pokeconnect.two.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.model.PlayerRecord;
import com.valnotia.pokeconnect.two.util.Logger;
import com.google.android.gms.common.images.ImageManager;

import java.util.ArrayList;
import java.util.Hashtable;

public final class LeaderboardAdapter extends RecyclerView.Adapter {

    /**
     * Maps each bound position to the holder that last showed it; rebinding the same position
     * overwrites the entry.
     */
    private Hashtable<Integer, PlayerHolder> holders;
    private LayoutInflater inflater;
    private ArrayList<PlayerRecord> entries;
    private ImageManager imageManager;

    public LeaderboardAdapter(Context context, ArrayList<PlayerRecord> entries, ImageManager imageManager) {
        this.holders = new Hashtable<>();
        this.inflater = LayoutInflater.from(context);
        this.entries = entries;
        this.imageManager = imageManager;
    }

    @Override
    public PlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_player, parent, false);
        return new PlayerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayerHolder holder = (PlayerHolder) viewHolder;
        PlayerRecord playerRecord = entries.get(position);
        // A null entry returns before any view is touched, so a recycled holder keeps the previous
        // row's contents.
        if (playerRecord == null) {
            return;
        }
        holders.put(position, holder);
        try {
            holder.playerRank.setText(playerRecord.displayRank);
            // Medal shown and text hidden by default; the final else reverses this for ranks
            // without a medal, e.g. "4".
            holder.playerRank.setVisibility(View.INVISIBLE);
            holder.imageRank.setVisibility(View.VISIBLE);

            // Ranks are compared as exact strings, so only "1", "2" and "3" get medals.
            if ("1".equals(playerRecord.displayRank)) {
                holder.imageRank.setImageResource(R.drawable.ic_ranking_1st);
            } else if ("2".equals(playerRecord.displayRank)) {
                holder.imageRank.setImageResource(R.drawable.ic_ranking_2nd);
            } else if ("3".equals(playerRecord.displayRank)) {
                holder.imageRank.setImageResource(R.drawable.ic_ranking_3rd);
            } else {
                holder.imageRank.setVisibility(View.INVISIBLE);
                holder.playerRank.setVisibility(View.VISIBLE);
            }
            holder.playerName.setText(playerRecord.displayName);
            holder.playerScore.setText(playerRecord.displayScore);
            // INVISIBLE rather than GONE keeps the avatar's space, so rows without an avatar stay
            // aligned with the others.
            if (playerRecord.avatarUri != null) {
                holder.cvPlayerIcon.setVisibility(View.VISIBLE);
                imageManager.loadImage(holder.playerIcon, playerRecord.avatarUri);
            } else {
                holder.cvPlayerIcon.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // Any exception while binding is only logged, which can leave the row partly filled.
            Logger.log("LeaderboardAdapter", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return entries == null ? 0 : entries.size();
    }

    public class PlayerHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        @BindView(R.id.imageRank)
        ImageView imageRank;
        @BindView(R.id.playerRank)
        TextView playerRank;
        @BindView(R.id.playerName)
        TextView playerName;
        @BindView(R.id.playerScore)
        TextView playerScore;
        @BindView(R.id.playerIcon)
        ImageView playerIcon;
        @BindView(R.id.cvPlayerIcon)
        CardView cvPlayerIcon;

        public PlayerHolder(View view) {
            super(view);
            // Fills the @BindView fields from this view by their ids; this must happen before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
