/*
 * Builds a player through PVPCSPlayer.CreatePlayer, with or without a Context and Activity, and
 * turns any RuntimeException into a logged error and a null result.
 */
package com.pv.pvpcsplayer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PVPCSPlayerFactory {
	
	public static PlayerInterface CreatePlayer(Context context, Activity activity)
	{
		// Stays null if creation throws, so callers must check the return before use.
		PlayerInterface player = null;
		try {
			player = PVPCSPlayer.CreatePlayer(context, activity);
		} catch (RuntimeException e) {
			Log.e("PVPCSPlayerFactory", e.toString());
		} 
		return player;
	}
	
	public static PlayerInterface CreatePlayer()
	{
		PlayerInterface player = null;
		try {
			player = PVPCSPlayer.CreatePlayer();
		} catch (RuntimeException e) {
			Log.e("PVPCSPlayerFactory", e.toString());
		} 
		return player;
	}
}
