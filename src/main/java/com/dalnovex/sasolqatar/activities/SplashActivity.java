/*
 * Starts SyncIntentService on a fresh launch and listens through LocalBroadcastManager for its
 * progress events, each carrying a percentage that moves the bar. The first event at 100 or above
 * opens MainActivity and finishes this screen.
 */
package com.dalnovex.sasolqatar.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnovex.sasolqatar.R;
import com.dalnovex.sasolqatar.data.download.SyncIntentService;

/**
 * Runs the content sync, shows its progress and opens the home screen once it reaches 100.
 */
public class SplashActivity extends AppCompatActivity {

    ProgressBar mProgressBar;

    private Unbinder mUnbinder;

    private final BroadcastReceiver mProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as 0, so such an event neither advances the bar nor opens the
            // home screen.
            int progress = intent.getIntExtra(SyncIntentService.DOWNLOAD_PROGRESS, 0);
            mProgressBar.setProgress(progress);
            if (progress >= 100) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mUnbinder = ButterKnife.bind(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mProgressReceiver, new IntentFilter(SyncIntentService.EVENT_NAME));
        // Only the first create starts the sync; after a rotation the newly registered receiver
        // picks up the running service's events.
        if (savedInstanceState == null) {
            startService(new Intent(this, SyncIntentService.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mProgressReceiver);
        mUnbinder.unbind();
        super.onDestroy();
    }
}
