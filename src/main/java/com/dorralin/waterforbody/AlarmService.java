/*
 * Posts a "drink water" notification each time the service is started, and does nothing else
 * across its lifecycle. onStart fetches the notification manager, wraps an Intent for MainActivity
 * in a one-shot PendingIntent, builds the notification and posts it under a fixed id. Any
 * exception in that sequence is logged and swallowed, so a failed start leaves no notification and
 * does not crash.
 */
package com.dorralin.waterforbody;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AlarmService extends Service
{
	private NotificationManager mManager;
	NotificationManager nm;
	
	/**
	 * Returning null means clients cannot bind; the service is only ever started.
	 */
	public IBinder onBind(Intent arg0)
	{
	return null;
	}
	
	public void onCreate()
	{
	super.onCreate();
	}
	
	public void onStart(Intent intent, int startId)
	{
	super.onStart(intent, startId);
	try 
	{ 
	Context context = getApplicationContext();
	mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	Intent intent1 = new Intent(this.getApplicationContext(),MainActivity.class);     
	// CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of stacking
	// another instance.
	intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	  
	PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this.getApplicationContext(),0, intent1, PendingIntent.FLAG_ONE_SHOT);      
	Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.logo_128_water_for_body)
			.setTicker("Drink Water!").setWhen(System.currentTimeMillis()).setAutoCancel(true)
			.setContentTitle("Drink Water...").setContentText("You should drink some water!")
			.setContentIntent(pendingNotificationIntent).build();
	// The fixed id 0 makes every start replace the previous reminder rather than add a new one.
	mManager.notify(0, notification);
	}
	catch (Exception e) 
	{
	Log.e("Some Error in AlarmService ",""+e);
	}
	}
	
	public void onDestroy() 
	{
	super.onDestroy();
	}
}
