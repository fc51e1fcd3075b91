/*
 * Shows a timed waiting screen. A background thread fills a progress bar over about 61 seconds and
 * then opens Act2. Meanwhile the screen shows battery level and temperature from the
 * battery-changed broadcast and loads ads. onCreate registers two receivers and starts the timer.
 * onDestroy clears the shared mbActive flag to end the loop and unregisters both receivers.
 */
package br.com.dorrevia.cabttry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class CellMap extends AppCompatActivity {


    private TextView battery;
    protected ProgressBar mProgressBar;
    /**
     * Shared between the timer thread and onDestroy; setting it false makes the loop stop before
     * the full runtime.
     */
    protected boolean mbActive;
    /**
     * Total timer length in milliseconds; with 100 ms steps the bar is full after 610 ticks.
     */
    protected static final int TIMER_RUNTIME = 61000;
    private TextView temperature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cell_map);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
        AdBuddiz.RewardedVideo.fetch(this);
        mProgressBar= findViewById(R.id.progressBar);
        battery = findViewById(R.id.xx);
        registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        temperature = findViewById(R.id.textView23);
        registerReceiver(this.mBatInfo,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        Context context = getApplicationContext();
        CharSequence text = "Please Wait! Mapping cells";
        int duration = Toast.LENGTH_LONG;
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        Thread lTimer= new Thread() {
            public void run() {
                mbActive=true;
                try {
                    // Counts only the ticks that ran while active, so progress reflects elapsed
                    // time and not cancelled time.
                    int lWaited= 0;

                    // While the minimum time hasn't been reached
                    // and the mapping hasn't been canceled
                    while( mbActive && (lWaited < TIMER_RUNTIME)) {
                        sleep( 100);

                        // Only increase the wait if the mapping
                        // wasn't canceled
                        if( mbActive ) {
                            lWaited+= 100;
                            updateProgress( lWaited);
                        }
                    }
                } catch( InterruptedException e) {
                    // Do nothing
                } finally {
                    // Reached whether the loop ended by timeout, interruption or cancellation;
                    // Act2 is started only if the activity still exists.
                    if( !isDestroyed()) {
                        onContinue();
                    }
                }
            }
        };
        lTimer.start();
    }

    public void updateProgress(int timePassed) {
        if( null != mProgressBar) {
            // Calculate our progress within the defined delay
            int lProgress= (mProgressBar.getMax()*timePassed) / TIMER_RUNTIME;

            // Update the progress bar
            mProgressBar.setProgress(lProgress);
        }
    }

    public void onContinue() {
        startActivity(new Intent(this,Act2.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag ends the timer loop within one 100 ms sleep.
        mbActive= false;
        unregisterReceiver(mBatInfoReceiver);
        unregisterReceiver(mBatInfo);
    }
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to 0 if the extra is absent; the raw level is shown with a percent sign and
            // is not scaled.
            int level = intent.getIntExtra("level", 0);
            battery.setText(level+"%");
        }
    };
    private BroadcastReceiver mBatInfo = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            int temp = intent.getIntExtra("temperature", 0);
            // The extra is in tenths of a degree, and integer division drops the fraction, e.g.
            // 287 shows as 28ºC.
            temperature.setText(temp / 10+"ºC");
        }
    };


}
