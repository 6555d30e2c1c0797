package com.dorralin.waterforbody;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.util.Log;

/**
 * Receives the repeating reminder alarm: vibrates and plays the default notification sound as
 * notification row 1 says, then starts AlarmService, which posts the reminder.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Notification_GetSet n = new DatabaseHandler(context).Get_Notification(1);
			if (n.get_vib_onoff().equals("1")) {
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(500);
			}
			if (n.get_tune_onoff().equals("1")) {
				Ringtone tune = RingtoneManager.getRingtone(context,
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				if (tune != null) {
					tune.play();
				}
			}
		} catch (Exception e) {
			Log.e("Some Error in AlarmReceiver ", "" + e);
		}
		context.startService(new Intent(context, AlarmService.class));
	}
}
