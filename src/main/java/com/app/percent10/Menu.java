/*
 * Serves as the hub screen: image buttons open other screens, share the store link or the user's
 * uid, open the store listing, and lead into MainActivity behind an interstitial ad. onCreate
 * starts loading an AdMob interstitial right away, so it may be ready by the time the play button
 * is tapped. If that load fails, Unity Ads is initialized instead. A finished ad of either kind
 * continues to MainActivity. onCreate reads the current Firebase user's uid and email, so it
 * expects a signed-in user; a matching account also gets a long-press that writes a fixed block of
 * values under "System Setting".
 */
package com.app.percent10;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.onesignal.OneSignal;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Menu extends AppCompatActivity {
    /**
     * These are bound to layout views in onCreate; oyna is bound to R.id.ciftlik and acts as the
     * play button.
     */
    ImageView sss,rate,oyna,odeme,paylas,cark,cekilis,referansKoduPaylas;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts back presses for onBackPressed and starts at 0 in onCreate.
     */
    int back;
    FirebaseDatabase database;
    DatabaseReference mySistem;
    FirebaseAuth mAuth;

    /**
     * This id is used only by UnityAds.initialize, which runs only after the AdMob interstitial
     * fails to load.
     */
    private String unityGameID = "YOUR_UNITY_GAME_ID";
    private boolean testMode = true;
    private String placementId = "interstitial";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        cekilis = findViewById(R.id.cekilis);

        cekilis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Cekilis.class));
            }
        });

        referansKoduPaylas = findViewById(R.id.referansKoduPaylas);
        back=0;

        // loadAd works asynchronously, so the play handler checks isLoaded at tap time instead of
        // assuming the ad is ready.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the AdMob ad opens MainActivity, so watching the ad leads straight into the
        // game. A failed load switches to Unity Ads, initialized with test mode false.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed(){
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
            @Override
            public void onAdFailedToLoad(int errorCode ){
                // Within this class Unity is initialized only here, so UnityAds.isReady in the
                // play handler can turn true only after AdMob has failed.
                IUnityAdsListener listener = new UnityAdsListener();
                UnityAds.initialize(Menu.this, unityGameID, listener, false);
            }
        });
        // Notifications that arrive while the app is in front appear as system notifications, and
        // the device is unsubscribed when notifications are disabled.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        oyna = findViewById(R.id.ciftlik);
        rate = findViewById(R.id.rate);
        sss = findViewById(R.id.sss);
        odeme = findViewById(R.id.odeme);
        paylas = findViewById(R.id.paylas);
        cark = findViewById(R.id.cark);
        cark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {startActivity(new Intent(getApplicationContext(),Cark.class));
            }
        });
        paylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = getPackageName();
                // The link is built from the running package name, so it follows the application
                // id without a hard-coded value.
                String shareBody = "https://play.google.com/store/apps/details?id="+packageName;
                Intent sharingIntent = new Intent();

                // ACTION_SEND with text/plain is started directly, without a chooser wrapper.
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }
        });
        mAuth = FirebaseAuth.getInstance();
        referansKoduPaylas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the Firebase uid as the referral code; a null current user would throw
                // NullPointerException here on tap.
                String shareBody = mAuth.getCurrentUser().getUid();
                Intent sharingIntent = new Intent();

                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);

            }
        });

        // The long-press listener is attached only for one account's email; for every other user a
        // long press on oyna does nothing. A null user or email throws NullPointerException here
        // and stops onCreate.
        if(mAuth.getCurrentUser().getEmail().equals("admin@app.example"))
        {

            database = FirebaseDatabase.getInstance();
            mySistem = database.getReference("System Setting");
            // Each child gets its own setValue, so every key is a separate write. Returning true
            // consumes the long press, so the normal click handler on oyna does not also fire.
            oyna.setOnLongClickListener(new View.OnLongClickListener() { //SISTEM AYARLAMAK ICIN KULLANILAN FONKSIYON
                @Override
                public boolean onLongClick(View v) {
                    // These three values per level band hold revenue, race experience and drift
                    // experience for that band.
                    mySistem.child("1-3 Level Up Revenue").setValue(1);
                    mySistem.child("1-3 Level Race Exp").setValue(2);
                    mySistem.child("1-3 Level Drift Exp").setValue(2);

                    mySistem.child("3-5 Level Up Revenue").setValue(1.50);
                    mySistem.child("3-5 Level Race Exp").setValue(3);
                    mySistem.child("3-5 Level Drift Exp").setValue(3);

                    mySistem.child("5-7 Level Up Revenue").setValue(2);
                    mySistem.child("5-7 Level Race Exp").setValue(4);
                    mySistem.child("5-7 Level Drift Exp").setValue(4);

                    mySistem.child("7 Up To Level Revenue").setValue(2.50);
                    mySistem.child("7 Up To Race Exp").setValue(5);
                    mySistem.child("7 Up To Drift Exp").setValue(5);

                    mySistem.child("SpinTotal").setValue(1);
                    mySistem.child("WinnerAward").setValue(15);

                    // Each SoruNBaslik / SoruNCevap pair holds one question title and its answer;
                    // six pairs are written.
                    mySistem.child("Soru1Baslik").setValue("How do I level up");
                    mySistem.child("Soru1Cevap").setValue("Accumulate 100 points and earn level jump");
                    mySistem.child("Soru2Baslik").setValue("What does the rotation wheel do?");
                    mySistem.child("Soru2Cevap").setValue("You can collect rewards by turning the wheel once every 6 hours.");
                    mySistem.child("Soru3Baslik").setValue("What happens if I don't play for a long time?");
                    mySistem.child("Soru3Cevap").setValue("If you do not enter the game for more than 24 hours, all experience and balance will be reset.");
                    mySistem.child("Soru4Baslik").setValue("How do I get my rewards?");
                    mySistem.child("Soru4Cevap").setValue("Once you have selected your prize, your team will receive your prize request in a short time.");
                    mySistem.child("Soru5Baslik").setValue("What is the advantage of further levels?");
                    mySistem.child("Soru5Cevap").setValue("As we level up, we know you're a good player and we'll give you more points.");
                    mySistem.child("Soru6Baslik").setValue("question");
                    mySistem.child("Soru6Cevap").setValue("Reply");
                    mySistem.child("ReferanceBalance").setValue(0.25);

                    mySistem.child("Version").setValue(1);
                    // The toast appears as soon as the writes are issued and does not wait for
                    // them to complete.
                    Toast.makeText(getApplicationContext(),"OK",Toast.LENGTH_LONG).show();
                    return true;
                }
            });
        }

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appPackageName = getPackageName();
                // The market scheme opens the store app; if no activity handles it,
                // ActivityNotFoundException triggers the web URL for the same package.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        oyna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
                }else{
                if (UnityAds.isReady()){
                    DisplayInterstitialAd();
                }
                else{
                    startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    }
                }
            }
        });
        sss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Kurallar.class));
            }
        });
        odeme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            startActivity(new Intent(getApplicationContext(),Odeme.class));
            }
        });
    }
    @Override
    public void onBackPressed(){
        // super.onBackPressed is never called, so the first press does nothing. The second press
        // ends the whole process with System.exit(0). The count is not reset, so only a new
        // onCreate starts it again at 0.
        back++;
        if(back==2){
            System.exit(0);
        }
    }
    /**
     * This checks isReady again because the method is public and may be called without the
     * caller's check. When no ad is ready it navigates directly.
     */
    public void DisplayInterstitialAd() {
        if (UnityAds.isReady()) {
            UnityAds.show(this);
        }
        else{
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
    }

    /**
     * Only the finish callback acts: any finish state, whether completed, skipped or error, opens
     * MainActivity. The ready, start and error callbacks do nothing.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {

        }
        @Override
        public void onUnityAdsStart(String placementId) {

        }
        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }
    }
}
