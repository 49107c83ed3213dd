/*
 * Shows a full-screen splash image loaded with Glide from AdConfig.splashImageUrl, or from a fixed
 * URL when that value is null or empty. Tapping the image opens the link through
 * AdConfig.openSplashAdLink. Both the close button and coming back to this screen through
 * onRestart call navigateFromSplash, which chooses the next screen from the "where" extra.
 */
package com.welvovel.newghds1_app.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.config.AdConfig;

import com.welvovel.newghds1_app.R;
import com.welvovel.newghds1_app.market.ExitActivity;

public class SplashImageActivity extends AppCompatActivity {

    public static final int placeholderId = 0;
    public ImageView splashImage, closeButton;
    /**
     * Taken from the "where" intent extra; null when the starter puts no such extra.
     */
    public String where;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_image);

        splashImage = findViewById(R.id.img_splash);
        where = getIntent().getStringExtra("where");

        String imageUrl=AdConfig.splashImageUrl;
        // matches("") is true only for the empty string, so both null and "" select the fixed
        // fallback URL.
        if(imageUrl!=null && !imageUrl.matches("")){
            imageUrl=AdConfig.splashImageUrl;
        }else {
            imageUrl="https://appconfig.example/api/main/digital_seva/other/360_640_extra.jpg";
        }

        Glide.with(this).load(imageUrl).placeholder(Drawable.createFromPath("https://appconfig.example/api/main/digital_seva/other/360_640_extra.jpg")).centerCrop().into(splashImage);

        closeButton = findViewById(R.id.img_splash_close);

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdConfig.openSplashAdLink(SplashImageActivity.this);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateFromSplash();
            }
        });
    }



    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back after the tap-opened link, or after any other stop, navigates on without a
        // tap on close.
        navigateFromSplash();
    }

    public final void navigateFromSplash() {
        // "splash" starts Mainpage and leaves this activity running. "exit" clears the task for
        // ExitActivity and finishes this one. Any other value, including null, does nothing, so
        // the image stays on screen.
        if ("splash".equals(where)) {
            startActivity(new Intent(SplashImageActivity.this, Mainpage.class));
        } else if ("exit".equals(where)) {
            Intent intent = new Intent(this, ExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
