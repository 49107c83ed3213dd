/*
 * Gates entry to Mainpage on AdConfig.PERMISSIONS. askPermissions either moves on at once or
 * raises the system prompt, and the result callback moves on only if every permission now checks
 * out. A denial leaves the screen open until the button asks again.
 */
package com.welvovel.newghds1_app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.welvovel.newghds1_app.R;

import app.config.AdConfig;

/**
 * Opened by the splash when AdConfig.hasPermissions fails. Asks for AdConfig.PERMISSIONS and
 * moves on to Mainpage once they are all granted; the button asks again.
 */
public class PermissionActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askPermissions();
            }
        });
        // Called at once, so a screen opened with the permissions already granted goes straight on
        // to Mainpage.
        askPermissions();
    }

    public void askPermissions() {
        if (AdConfig.hasPermissions(this)) {
            openMainpage();
        } else {
            ActivityCompat.requestPermissions(this, AdConfig.PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read; AdConfig.hasPermissions decides, so a partial grant keeps the
        // screen open.
        if (requestCode == REQUEST_CODE && AdConfig.hasPermissions(this)) {
            openMainpage();
        }
    }

    private void openMainpage() {
        startActivity(new Intent(this, Mainpage.class));
        // finish removes this screen, so back from Mainpage doesn't return here.
        finish();
    }
}
