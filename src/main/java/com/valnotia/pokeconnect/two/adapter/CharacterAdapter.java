/*
 * Binds a grid of Point cells to square image views in a RecyclerView. Each point's value picks
 * what is drawn: zero hides the icon, a negative value loads a block image, and a positive value
 * loads a character icon from the asset folder named by the game mode. Binding writes the adapter
 * position into each point. clearSlots later uses that stored position to zero a matched pair in
 * the backing list. clearSlots does not notify the adapter, so the caller must refresh the views.
 * Taps on characters pass through onCharacterClicked to the listener, which may be null.
 */
package com.valnotia.pokeconnect.two.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.model.Point;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.Logger;
import com.valnotia.pokeconnect.two.util.Utils2;

import java.util.ArrayList;
import java.util.Locale;

public final class CharacterAdapter extends RecyclerView.Adapter {

    /**
     * Game mode read from config once, at construction, with "1" as the default; it names the
     * asset subfolder for character icons.
     */
    private final String mode;
    public ArrayList<Point> characters;
    public OnCharacterClickListener listener;
    final int itemSize;
    private final int padding;
    private final Context context;
    private final LayoutInflater inflater;

    public CharacterAdapter(Context context, ArrayList<Point> characters, int itemSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.characters = characters;
        // One dp converted to pixels; it is applied as padding to every visible icon.
        this.padding = Utils2.dpToPx(context, 1);
        this.itemSize = itemSize;
        this.mode = AppHelper.getConfigValue("db.pikachu.key.selected.mode", "1");
        Logger.log("Load game mode " + mode);
    }

    private void onCharacterClicked(Point point, View view) {
        if (listener != null) listener.onItemClick(view, point);
    }

    public final void setCharacters(ArrayList<Point> characters) {
        this.characters = characters;
        // notify the observers that the data set changed
        notifyDataSetChanged();
    }

    @Override
    public CharacterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.item_character, viewGroup, false);
        return new CharacterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CharacterViewHolder holder = (CharacterViewHolder) viewHolder;
        Point point = characters.get(position);
        // Stores the list index on the point so clearSlots and the click listener can find this
        // cell; a point that was never bound keeps whatever position it had before.
        point.position = position;
        holder.icon.setTag(point);
        if (point.value == 0) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);

            String path;
            if (point.value < 0) {
                // The minus sign comes from %d itself: value -3 gives "map/block-3.png".
                path = String.format(Locale.US, "map/block%d.png", point.value);
            } else {
                // Example: mode "1" and value 7 give "char/1/icon_07.png"; %02d pads to two digits
                // but does not cut longer numbers.
                path = String.format(Locale.US, "char/%s/icon_%02d.png", mode, point.value);
            }
            holder.icon.setImageDrawable(Utils2.loadDrawableFromAssets(this.context, path));
            if (point.value < 0) {
                // Blocks have no background, while characters get the item frame; a recycled view
                // needs this reset in both directions.
                holder.icon.setBackground(null);
            } else {
                holder.icon.setBackgroundResource(R.drawable.bg_item_character);
            }
            holder.icon.setPadding(padding, padding, padding, padding);
            // Only characters get a click listener; empty cells and blocks ignore taps, also when
            // the recycled view last showed a character.
            if (point.value > 0) {
                holder.icon.setOnClickListener(v -> onCharacterClicked(point, v));
            } else {
                holder.icon.setOnClickListener(null);
            }
        }
    }

    /**
     * Needs at least two points, or points[1] throws ArrayIndexOutOfBoundsException; any points
     * after the second are ignored.
     */
    public final void clearSlots(Point... points) {
        // only the first two points, a matched pair, are cleared
        for (int i = 0; i < 2; i++) {
            Point point = points[i];
            // Uses the position stored at bind time, not a search of the list; value 0 makes the
            // next bind hide that cell.
            this.characters.get(point.position).value = 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return characters == null ? 0 : characters.size();
    }

    public interface OnCharacterClickListener {
        void onItemClick(View view, Point point);
    }

    public final class CharacterViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        /**
         * Forces the icon's width and height to itemSize, overriding the layout file's size.
         */
        CharacterViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.itemCharacter);
            this.icon.getLayoutParams().width = itemSize;
            this.icon.getLayoutParams().height = itemSize;
        }
    }
}
