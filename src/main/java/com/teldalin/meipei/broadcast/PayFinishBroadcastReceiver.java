/*
 * Declares a BroadcastReceiver whose onReceive returns at once and reads neither its context nor
 * its intent.
 */
package com.teldalin.meipei.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayFinishBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
