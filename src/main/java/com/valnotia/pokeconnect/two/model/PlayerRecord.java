/*
 * One leaderboard entry as text ready to show, plus its avatar Uri.
 */
package com.valnotia.pokeconnect.two.model;

import android.net.Uri;

/**
 * One leaderboard row.
 */
public class PlayerRecord {
    public String displayRank;
    public String displayName;
    public String displayScore;
    public Uri avatarUri;
}
