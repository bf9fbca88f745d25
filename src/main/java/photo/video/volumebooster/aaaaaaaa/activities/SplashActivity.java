/*
 * Opens the app: it applies the saved language, shows the splash layout, and asks in one request
 * for those of three permissions that are not yet granted. Its start button opens MainActivity
 * whatever the permissions' state.
 */
package photo.video.volumebooster.aaaaaaaa.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.activity.SettingActivity;

/**
 * The launcher: applies the stored language, asks for the runtime permissions the jobs use, and
 * its start button opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the views are inflated only after the language step has
        // acted on this activity.
        SettingActivity.applyLanguage(this);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new StartClickListener());
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all three permissions are granted, nothing is requested and no dialog appears.
        if (!missing.isEmpty()) {
            // Request code 1 tags this request for a result callback.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    class StartClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The splash is not finished here, so it stays under MainActivity.
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
    }
}
