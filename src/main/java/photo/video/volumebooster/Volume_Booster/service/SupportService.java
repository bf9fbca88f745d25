/*
 * Service that in onCreate registers a VolumeBroadcast for volume-change broadcasts and a
 * MyCallReceiver for phone-state broadcasts, so both receivers live as long as the service. When
 * it is destroyed or its task is removed, it tries to unregister them and sends a broadcast with
 * the action "YouWillNeverKillMe".
 */
package photo.video.volumebooster.Volume_Booster.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class SupportService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("test_suggest", "onCreate and register");
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(new VolumeBroadcast(), intentFilter);
        IntentFilter callIntentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        registerReceiver(new MyCallReceiver(), callIntentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent. onCreate then runs again and registers the receivers again.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        try {
            unregisterReceiver(new VolumeBroadcast());
            unregisterReceiver(new MyCallReceiver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("YouWillNeverKillMe"));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("test_suggest", "onStart and register");
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(new VolumeBroadcast(), intentFilter);
        IntentFilter callIntentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        registerReceiver(new MyCallReceiver(), callIntentFilter);
    }

    @Override
    public void onDestroy() {
        try {
            unregisterReceiver(new VolumeBroadcast());
            unregisterReceiver(new MyCallReceiver());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent("YouWillNeverKillMe"));
    }
}
