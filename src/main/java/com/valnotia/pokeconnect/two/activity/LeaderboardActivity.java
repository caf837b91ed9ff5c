/*
 * Declares an activity with no behaviour beyond what BaseActivity provides.
 */
package com.valnotia.pokeconnect.two.activity;

public class LeaderboardActivity extends BaseActivity {
}
