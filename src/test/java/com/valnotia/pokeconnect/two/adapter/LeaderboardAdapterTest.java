/*
 * Binds two leaderboard records, ranks "1" and "4", through one row holder. A top rank must show
 * its medal image and a later rank its number. The same holder is bound twice, so the second
 * binding must reset what the first one set.
 */
package com.valnotia.pokeconnect.two.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.model.PlayerRecord;
import com.google.android.gms.common.images.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LeaderboardAdapterTest {

    @Test
    public void topRanksShowAMedalAndLaterRanksTheirNumber() {
        ArrayList<PlayerRecord> entries = new ArrayList<>();
        for (String rank : new String[] {"1", "4"}) {
            PlayerRecord record = new PlayerRecord();
            record.displayRank = rank;
            record.displayName = "Player " + rank;
            entries.add(record);
        }
        Context context = RuntimeEnvironment.getApplication();
        // A plain ImageManager is passed, and only rank and name are set on the records.
        LeaderboardAdapter adapter = new LeaderboardAdapter(context, entries, new ImageManager());
        assertEquals(2, adapter.getItemCount());

        // The FrameLayout only serves as the parent for inflating the row, with view type 0.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.imageRank).getVisibility());
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.playerRank).getVisibility());
        assertEquals("Player 1", ((TextView) row.itemView.findViewById(R.id.playerName)).getText().toString());

        // Rank 4 in the same holder hides the medal and shows the number, so each binding sets
        // both views.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.imageRank).getVisibility());
        assertEquals("4", ((TextView) row.itemView.findViewById(R.id.playerRank)).getText().toString());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.playerRank).getVisibility());
    }
}
