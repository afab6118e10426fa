/*
 * Runs as a foreground service that clients in the same process can bind to. onCreate posts a
 * high-priority notification and calls startForeground with it. On Android O and later it first
 * registers a notification channel. onStartCommand only logs and asks not to be restarted.
 * onDestroy and onTaskRemoved cancel the notifications again, using the manager stored in
 * onCreate.
 */
package com.prisatra.radiohungary;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class LocalService extends Service {

    /**
     * A string resource id reused as a notification id; it is only cancelled in onDestroy.
     */
    private int NOTIFICATION = R.string.local_service_started;
    private NotificationManager mNM;
    /**
     * Id of the foreground notification; onDestroy and onTaskRemoved cancel it by this id.
     */
    private static final int ID_SERVICE = 101;
    /**
     * Returned from onBind so bound clients in the same process can get the service instance
     * directly.
     */
    public class LocalBinder extends Binder {
        LocalService getService() {
            return LocalService.this;
        }
    }

    @Override
    public void onCreate() {
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        System.out.println("Am fost creat");
        //Creare
        NotificationManager  notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "";
        // Notification channels exist only from API 26; below that the builder gets channelId as
        // first assigned and no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel(notificationManager);
        }
        //Notificare

            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.hungary)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE).build();

            // Called in onCreate, so the service becomes foreground as soon as it is created,
            // before any onStartCommand.
            startForeground(ID_SERVICE, notification);





}
    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(NotificationManager notificationManager){
        String channelId = "my_service_channelid";
        String channelName = "My Foreground Service";
        NotificationChannel channel = new NotificationChannel(channelId, channelName,NotificationManager.IMPORTANCE_HIGH);
        // The importance is changed before the channel is registered, so the channel is created
        // with IMPORTANCE_NONE, not IMPORTANCE_HIGH.
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
       // START_NOT_STICKY means the system will not recreate the service after killing it unless
       // new start intents are pending.
       return START_NOT_STICKY;

    }

    @Override
    public void onDestroy() {

        mNM.cancel(NOTIFICATION);
        mNM.cancel(ID_SERVICE);

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Runs when the user removes the app's task; it clears every notification this app posted,
        // but the service is not stopped here.
        mNM.cancelAll();
        mNM.cancel(ID_SERVICE);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;

    }

    private final IBinder mBinder = new LocalBinder();



}
