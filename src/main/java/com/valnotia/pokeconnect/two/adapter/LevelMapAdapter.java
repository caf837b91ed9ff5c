/*
 * Shows one page of ten level cells on the level-select map. The constructor reads the highest
 * unlocked level and a comma-separated star list from config once. Binding works out each cell's
 * level number from the page and position and puts the cell in one of three states: unlocked with
 * a star entry, unlocked without one, or locked. Only unlocked cells forward taps, passing the
 * level number to the listener.
 */
package com.valnotia.pokeconnect.two.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.Utils2;

public final class LevelMapAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Parsed once with Integer.parseInt; a non-numeric config value throws NumberFormatException
     * here.
     */
    private final int highestLevel;
    /**
     * stars[k] holds the star-count text for level k + 1; e.g. "3,2" gives stars for levels 1 and
     * 2 only.
     */
    private final String[] stars;
    private final Context context;
    final int itemSize;
    final int padding;
    private final int page;
    public OnLevelClickListener listener;

    public LevelMapAdapter(Context context, int page, int itemSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemSize = itemSize;
        this.page = page;
        highestLevel = Integer.parseInt(AppHelper.getConfigValue("db.pikachu.key.highest.map", "1"));
        String starsValue = AppHelper.getConfigValue("db.pikachu.key.star", "0");
        // The literal "0" means no star entries, so stars becomes empty instead of holding a
        // single "0".
        if (!"0".equalsIgnoreCase(starsValue)) {
            stars = starsValue.split(",");
        } else {
            stars = new String[0];
        }
        padding = Utils2.dpToPx(context, 10);
    }

    @Override
    public LevelViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_map_level, viewGroup, false);
        return new LevelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LevelViewHolder viewHolder = (LevelViewHolder) holder;
        // levels are numbered across pages of ten
        int levelNumber = (page - 1) * 10 + i + 1;
        viewHolder.textViewLevelNumber.setText(String.valueOf(levelNumber));
        if (levelNumber <= highestLevel) {
            viewHolder.imageViewLevelStars.setVisibility(View.VISIBLE);
            // A level with a star entry; the entry text becomes part of the drawable name, e.g.
            // "2" gives ic2_level_star_2.
            if (levelNumber <= stars.length) {
                viewHolder.textViewLevelNumber.setTextColor(Color.WHITE);
                viewHolder.imageViewLevelBackground.setImageResource(R.drawable.ic2_level_open);
                viewHolder.imageViewLevelStars.setImageResource(Utils2.getDrawableResourceId(context, "ic2_level_star_" + stars[levelNumber - 1]));
            } else {
                // Unlocked but without a star entry: yellow number and zero stars.
                viewHolder.textViewLevelNumber.setTextColor(Color.YELLOW);
                viewHolder.imageViewLevelStars.setImageResource(R.drawable.ic2_level_star_0);
                viewHolder.imageViewLevelBackground.setImageResource(R.drawable.ic2_level_unlocked);
            }
            viewHolder.imageViewLevelLock.setVisibility(View.INVISIBLE);
            // levelNumber is captured by the lambda, so each cell reports its own level.
            viewHolder.itemView.setOnClickListener(view -> onLevelClicked(levelNumber, view));
        } else {
            viewHolder.textViewLevelNumber.setTextColor(Color.GRAY);
            viewHolder.imageViewLevelLock.setVisibility(View.VISIBLE);
            viewHolder.imageViewLevelStars.setImageResource(R.drawable.ic2_level_star_0);
            viewHolder.imageViewLevelBackground.setImageResource(R.drawable.ic2_level_close);
            // A recycled cell may still hold an unlocked level's listener.
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    private void onLevelClicked(int level, View view) {
        if (listener != null) listener.onLevelSelected(level);
    }

    @Override
    public int getItemCount() {
        // Every page has ten cells, whatever the highest level is.
        return 10;
    }

    public interface OnLevelClickListener {
        /**
         * Despite the parameter name, the value received is the level number, not the adapter
         * position.
         */
        void onLevelSelected(int position);
    }

    public class LevelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewLevelNumber)
        TextView textViewLevelNumber;
        @BindView(R.id.imageViewLevelStars)
        ImageView imageViewLevelStars;
        @BindView(R.id.imageViewLevelLock)
        ImageView imageViewLevelLock;
        @BindView(R.id.imageViewLevelBackground)
        ImageView imageViewLevelBackground;

        /**
         * Fixes each cell to itemSize in both directions and adds 10 dp of inner padding.
         */
        LevelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.getLayoutParams().width = itemSize;
            itemView.getLayoutParams().height = itemSize;
            itemView.setPadding(padding, padding, padding, padding);
        }
    }
}
