/*
 * Runs the main screen of a point-and-balance game stored in Firebase Realtime Database. A lasting
 * listener on "Users/<uid>" copies the user's values into fields and views, then reads "System
 * Setting" once per snapshot to pick the level's reward amounts and start both countdowns. The
 * Drift and race buttons check the automatic-time setting and the elapsed seconds from kontrol()
 * before writing points and timestamps. Race points are added only from a rewarded-ad callback:
 * AdMob, or Unity Ads once AdMob has failed to load. Levelling up needs a full bar and adds the
 * level's revenue to the balance, and each action schedules an exact alarm.
 */
package com.app.percent10;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * Implements the AdMob rewarded-video listener itself, so the rewarded-ad callbacks below run on
 * this activity.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private FirebaseAuth mAuth;
    FirebaseDatabase database;
    TextView seviye,bakiye,tecrübeText;
    ImageView YarisButton,Drift,seviyeAtlaButon;
    NumberProgressBar progressBar;
    ImageView menu,coin;
    /**
     * Balance from the latest user snapshot; seviyeAtla adds revenue to it and writes it back.
     */
    double güncelBakiye;
    int versiyon,eklenecekYarisTecrübe;
    /**
     * The reward amounts stay 0 until the first System Setting read fills them.
     */
    int eklenecekTecrübe,güncelTecrübe,güncelSeviye;
    String refKodu,reklamTürü,toplanabilirlik,YarisToplanabilirlik,geçiş;
    /**
     * All times are epoch seconds; the two elapsed values are recomputed only by kontrol().
     */
    long yarisZaman,driftZaman,güncelZaman,DriftGecenZaman,YarisGecenZaman, şimdikiZiyaret;
    DatabaseReference userData,sistemData;
    AlarmManager alarmManager,alarmManagertwo;
    PendingIntent broadcast,broadcasttwo;
    Intent notificationIntent,notificationIntenttwo;
    CountdownView countdown1,countdown2;
    private RewardedVideoAd mRewardedVideoAd;
    LinearLayout loading;
    double miktar=0;
    private AdView mAdView;
    /**
     * Boxed so that null means System Setting has not been read yet; seviyeAtla and Drift return
     * early while it is null.
     */
    Double seviyeAtlamaGeliri;
    double refGeliri;
    private View bannerView;
    /**
     * Kept so onDestroy can detach the exact listener that was added.
     */
    ValueEventListener userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Play is blocked by a non-cancelable dialog while network time is off, because every time
        // window below relies on the device clock.
        if(!(isTimeAutomatic( getApplicationContext()))){
            Dialogiki dialogiki = new Dialogiki();
            dialogiki.setCancelable(false);
            dialogiki.show(getSupportFragmentManager(),"example dialog");
        }

        countdown2 = findViewById(R.id.countdown2);
        countdown1 = findViewById(R.id.countdown1);


        // An empty code means no referrer; seviyeAtla tests for "" before paying one.
        refKodu="";

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        AdView adView = new AdView(this);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        adView.setAdSize(AdSize.BANNER);

        // The banner shown is the one declared in the layout.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        alarmManager=(AlarmManager) getSystemService(ALARM_SERVICE);
        notificationIntent = new Intent(this, AlarmReceiver.class);
        // Both PendingIntents use request code 100 but target different receiver classes, so they
        // stay distinct and each alarm manager slot keeps its own alarm.
        broadcast = PendingIntent.getBroadcast(this, 100, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManagertwo=(AlarmManager) getSystemService(ALARM_SERVICE);
        notificationIntenttwo = new Intent(this, AlarmReceiverTwo.class);
        broadcasttwo = PendingIntent.getBroadcast(this, 100, notificationIntenttwo, PendingIntent.FLAG_UPDATE_CURRENT);



        loading=findViewById(R.id.loading);
        mAuth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        // Needs a signed-in user, since the uid names this user's node.
        userData= database.getReference("Users").child(mAuth.getCurrentUser().getUid());
        sistemData= database.getReference("System Setting");
        progressBar = findViewById(R.id.progressBar);
        menu= findViewById(R.id.menu);
        seviye=findViewById(R.id.seviye);
        bakiye=findViewById(R.id.bakiye);
        Drift=findViewById(R.id.Drift);
        seviyeAtlaButon=findViewById(R.id.seyiyeAtlaButon);
        coin=findViewById(R.id.coin);
        tecrübeText=findViewById(R.id.tecrübeText);


        YarisButton=findViewById(R.id.yaris);
        YarisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YarisaCık();
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Menu.class));
            }
        });

        seviyeAtlaButon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seviyeAtla();
            }
        });

        Drift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Drift();            }
        });

        // Captured once, so every later snapshot measures LastVisit against the time this screen
        // opened.
        şimdikiZiyaret=System.currentTimeMillis()/1000;

        //Main Listener - Everything in DATABASE
        userListener = userData.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // ReferanceCode is optional: when it is missing the exception is swallowed and
                // refKodu keeps its previous value.
                try {
                    refKodu=dataSnapshot.child("ReferanceCode").getValue().toString();
                }catch (Exception e){

                }


                driftZaman=Long.valueOf(dataSnapshot.child("DriftTime").getValue().toString());
                yarisZaman=Long.valueOf(dataSnapshot.child("RaceTime").getValue().toString());
                güncelTecrübe=Integer.valueOf(dataSnapshot.child("Point").getValue().toString());
                toplanabilirlik=dataSnapshot.child("Drift").getValue().toString();
                YarisToplanabilirlik=dataSnapshot.child("Race").getValue().toString();


                // The bar is capped at 100; for example, Point 130 shows 100, which is enough for
                // seviyeAtla's test.
                int score=Integer.parseInt(dataSnapshot.child("Point").getValue().toString());
                if(score<=100) progressBar.setProgress(score); else progressBar.setProgress(100);

                seviye.setText(dataSnapshot.child("Level").getValue().toString()+". Level");
                bakiye.setText(dataSnapshot.child("Balance").getValue().toString()+" $");

                güncelSeviye=Integer.valueOf(dataSnapshot.child("Level").getValue().toString());

                // Runs after driftZaman and yarisZaman are set, so startCounters sees elapsed
                // times for this snapshot.
                kontrol(); //update the times

                //System Setting LISTENEr
                sistemData.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        refGeliri=Double.valueOf(dataSnapshot.child("ReferanceBalance").getValue().toString());


                        versiyon = Integer.valueOf(dataSnapshot.child("Version").getValue().toString());

                        checkVersion();

                        // Level bands are 1–3, 4–5, 6–7 and 8 and up; for example, level 5 reads
                        // the "3-5" keys.
                        if(güncelSeviye<=3){
                            eklenecekTecrübe = Integer.valueOf(dataSnapshot.child("1-3 Level Drift Exp").getValue().toString());
                            eklenecekYarisTecrübe = Integer.valueOf(dataSnapshot.child("1-3 Level Race Exp").getValue().toString());
                            seviyeAtlamaGeliri=Double.valueOf(dataSnapshot.child("1-3 Level Up Revenue").getValue().toString());
                            Log.d("Kontrol",eklenecekTecrübe+"/"+eklenecekYarisTecrübe+"/"+seviyeAtlamaGeliri);
                        }else if(güncelSeviye<=5){
                            eklenecekTecrübe = Integer.valueOf(dataSnapshot.child("3-5 Level Drift Exp").getValue().toString());
                            eklenecekYarisTecrübe = Integer.valueOf(dataSnapshot.child("3-5 Level Race Exp").getValue().toString());
                            seviyeAtlamaGeliri=Double.valueOf(dataSnapshot.child("3-5 Level Up Revenue").getValue().toString());
                            Log.d("Kontrol",eklenecekTecrübe+"/"+eklenecekYarisTecrübe+"/"+seviyeAtlamaGeliri);
                        }else if(güncelSeviye<=7){
                            eklenecekTecrübe = Integer.valueOf(dataSnapshot.child("5-7 Level Drift Exp").getValue().toString());
                            eklenecekYarisTecrübe = Integer.valueOf(dataSnapshot.child("5-7 Level Race Exp").getValue().toString());
                            seviyeAtlamaGeliri=Double.valueOf(dataSnapshot.child("5-7 Level Up Revenue").getValue().toString());
                            Log.d("Kontrol",eklenecekTecrübe+"/"+eklenecekYarisTecrübe+"/"+seviyeAtlamaGeliri);
                        }else{
                            eklenecekTecrübe = Integer.valueOf(dataSnapshot.child("7 Up To Drift Exp").getValue().toString());
                            eklenecekYarisTecrübe = Integer.valueOf(dataSnapshot.child("7 Up To Race Exp").getValue().toString());
                            seviyeAtlamaGeliri=Double.valueOf(dataSnapshot.child("7 Up To Level Revenue").getValue().toString());
                            Log.d("Kontrol",eklenecekTecrübe+"/"+eklenecekYarisTecrübe+"/"+seviyeAtlamaGeliri);
                        }

                        // Runs after the snapshot's times and kontrol() are done, so the
                        // countdowns use the current elapsed seconds.
                        startCounters();

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                System.out.println("/// : "+güncelSeviye);

                      güncelBakiye=Double.valueOf(dataSnapshot.child("Balance").getValue().toString());
                      if(Integer.valueOf(dataSnapshot.child("Point").getValue().toString())>=100){
                          tecrübeText.setText("Point");
                      }else{
                          tecrübeText.setText("Point");

                      }

                      // Seconds between opening this screen and the stored LastVisit.
                      long lastVisit=şimdikiZiyaret-Long.valueOf(dataSnapshot.child("LastVisit").getValue().toString());

                      // 86400 seconds is one day. A stored LastVisit of 0 makes the difference the
                      // whole current time, so this branch runs again but without the dialog.
                      if(lastVisit>=86400){// 1 day

                          if(Long.valueOf(dataSnapshot.child("LastVisit").getValue().toString())!=0){
                          Dialog dialog=new Dialog();
                          dialog.show(getSupportFragmentManager(),"example dialog");
                          }
                          // Resets the progress fields and sets LastVisit to 0.
                          userData.child("Balance").setValue(0);
                          userData.child("LastVisit").setValue(0);
                          userData.child("Point").setValue(0);
                          userData.child("Drift").setValue("True");
                          userData.child("DriftTime").setValue(0);
                          userData.child("Level").setValue(1);
                      }else {
                          System.out.println("********************************");
                          // Refreshes LastVisit, and that write itself fires this listener once
                          // more.
                          userData.child("LastVisit").setValue(System.currentTimeMillis() / 1000);

                      }

                // The buttons appear only after the first snapshot, so clicks find the fields
                // filled in.
                loading.setVisibility(View.GONE);
                Drift.setVisibility(View.VISIBLE);
                YarisButton.setVisibility(View.VISIBLE);
                seviyeAtlaButon.setVisibility(View.VISIBLE);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        güncelZaman=System.currentTimeMillis()/1000;

    }

    private void checkVersion() {
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(getPackageName(), 0);
            int  versioncode = Integer.valueOf(pInfo.versionName);


            if (versioncode != versiyon) {

                Toast.makeText(getApplicationContext(), "Update your app from the PlayStore - Acutaliza la APP desde la Playstore", Toast.LENGTH_SHORT).show();
                Drift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });

                YarisButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
                seviyeAtlaButon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String appPackageName = getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
            }

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Levels up once progress is full: it credits the referrer on the first level-up, bumps Level,
     * clears Point, adds the band's revenue to Balance and opens UpLevel with the amount.
     */
    private void seviyeAtla() {
                if (seviyeAtlamaGeliri == null) {
                    return; // System Setting has not arrived yet
                }

                if (progressBar.getProgress()>=100){

                    // Only the first level-up (from level 1) with a reference code pays refGeliri
                    // into Users/<refKodu>/Balance.
                    if(güncelSeviye==1 && !(refKodu.equals(""))){
                        try {
                            DatabaseReference mDatabase = database.getReference();

                            // Rounds to two decimals; the comma swap lets Double.valueOf parse
                            // output from locales with a decimal comma, for example "2,75" becomes
                            // 2.75.
                            DecimalFormat df = new DecimalFormat("#0.00");


                            final DatabaseReference refBakiye = mDatabase.child("Users").child(refKodu).child("Balance");
                            refBakiye.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.getValue() != null) {
                                        double yeni = Double.valueOf(dataSnapshot.getValue().toString()) + refGeliri;
                                        refBakiye.setValue(Double.valueOf(df.format(yeni).replace(",", ".")));
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });

                            // Shown as soon as the read is requested, before the referrer's
                            // balance is actually written.
                            Toast.makeText(getApplicationContext(), "Your Reference Balance is Loaded", Toast.LENGTH_LONG).show();

                        }catch (Exception e){
                            Log.d("ERROR",e.getMessage());
                        }
                    }

                   // For example, level 3 with balance 1.5 and revenue 0.5 writes level 4 and
                   // balance 2.0; each write re-fires the user listener.
                   userData.child("Level").setValue(güncelSeviye+1);

                   userData.child("Point").setValue(0);
                   güncelBakiye+=seviyeAtlamaGeliri;

                   userData.child("Balance").setValue(güncelBakiye);
                   kontrol();
                   Intent pass=new Intent(getApplicationContext(),UpLevel.class);
                   // UpLevel receives the revenue as a String extra named "amount".
                   pass.putExtra("amount",Double.toString(seviyeAtlamaGeliri));
                   System.out.println("*****0 "+miktar);
                   startActivity(pass);
                }else{
                    Toast.makeText(getApplicationContext(),"When you reach the 100% can Up the Level - Cuando la barra este al 100% podras subir de nivel.",Toast.LENGTH_LONG).show();
                }


    }

    /**
     * Opens a race when two hours have passed since RaceTime. Points come later from the ad reward
     * callback, not from this method.
     */
    private void YarisaCık() {
        if (isTimeAutomatic(getApplicationContext())) {
            kontrol(); //update times

            userData.child("LastVisit").setValue(System.currentTimeMillis() / 1000);


            // 7200 seconds is two hours since the last race.
            if (YarisGecenZaman >= 7200) {
                userData.child("Race").setValue("True");
                YarisToplanabilirlik = "True";
            }



            if (YarisToplanabilirlik.equals("True")) {
                // AdMob is tried first, then Unity Ads. When neither is ready no ad shows and Race
                // keeps its value, yet RaceTime below is still set to now.
                if(mRewardedVideoAd.isLoaded()) {
                    //ödüllü reklam gösterme
                    mRewardedVideoAd.show();
                    userData.child("Race").setValue("False");
                    // 122 minutes is the two-hour window plus two, for the AlarmReceiverTwo alarm.
                    zamanlatwo(122);
                }else if (UnityAds.isReady()){
                    UnityAds.show(this,"rewardedVideo");
                    userData.child("Race").setValue("False");
                    zamanlatwo(122);
                }

                // güncelTecrübe still holds the last snapshot's value, before any reward from this
                // race.
                if (güncelTecrübe >= 100) {
                    Toast.makeText(getApplicationContext(), "You Can Level Up! - Puedes Subir De Nivel!", Toast.LENGTH_LONG).show();
                }
                güncelZaman = System.currentTimeMillis() / 1000;
                userData.child("RaceTime").setValue(güncelZaman);

            } else {
                Toast.makeText(getApplicationContext(), "It's not race time yet. - Aun no es tiempo de correr.", Toast.LENGTH_LONG).show();
            }
        }else{
            Dialogiki dialogiki = new Dialogiki();
            dialogiki.setCancelable(false);
            dialogiki.show(getSupportFragmentManager(),"example dialog");
        }

    }

    /**
     * Starts a drift when four hours have passed since DriftTime: it adds the band's drift points
     * directly, then closes Drift and stamps DriftTime.
     */
    private void Drift() {
        if (seviyeAtlamaGeliri == null) {
            return; // System Setting, and with it the drift's points, has not arrived yet
        }
        if (isTimeAutomatic(getApplicationContext())) {
            kontrol(); //update times

            userData.child("LastVisit").setValue(System.currentTimeMillis() / 1000);

            // 14400 seconds is four hours since the last drift.
            if (DriftGecenZaman >= 14400) {
                userData.child("Drift").setValue("True");
                toplanabilirlik = "True";
            }

            if (toplanabilirlik.equals("True")) {
                tecrübeEkle(eklenecekTecrübe);
                // 242 minutes is the four-hour window plus two, for the AlarmReceiver alarm.
                zamanla(242);//120+2+120
                // Uses the value from before this drift's points, since the new Point arrives only
                // with the next snapshot.
                if (güncelTecrübe >= 100) {
                    Toast.makeText(getApplicationContext(), "You Can Level Up! - Puedes Subir De Nivel!", Toast.LENGTH_LONG).show();
                }
                güncelZaman = System.currentTimeMillis() / 1000;
                userData.child("DriftTime").setValue(güncelZaman);
                userData.child("Drift").setValue("False");

                Toast.makeText(getApplicationContext(), "Drift event started. - Empezo el evento! ", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "It's not time to drift yet. - Los neumáticos necesitan enfriarse", Toast.LENGTH_LONG).show();
            }

        }else{
            Dialogiki dialogiki = new Dialogiki();
            dialogiki.setCancelable(false);
            dialogiki.show(getSupportFragmentManager(),"example dialog");
        }
    }

    /**
     * Adds to the cached Point and writes the sum, for example 40 + 20 writes 60. Two calls before
     * a new snapshot arrives both start from 40.
     */
    private void tecrübeEkle(int eklenecek) {
        int yeniDeger=güncelTecrübe+eklenecek;
        userData.child("Point").setValue(yeniDeger);
    }

    /**
     * Example: driftZaman 1000 and now 15400 give DriftGecenZaman 14400, which opens the drift. A
     * stored time of 0 makes the elapsed value the whole current time.
     */
    private void kontrol() {

        güncelZaman=System.currentTimeMillis()/1000;//saniye cinsinden güncel zaman

        DriftGecenZaman =güncelZaman-driftZaman;
        YarisGecenZaman =güncelZaman-yarisZaman;


    }

    //ödüllü reklam
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next rewarded ad so a later race can show one.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        kontrol();
        tecrübeEkle(eklenecekYarisTecrübe);
        Toast.makeText(getApplicationContext(),"Race Started.",Toast.LENGTH_LONG).show();
    }

    /**
     * Registered only by the Unity initialize call in onRewardedVideoAdFailedToLoad.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            // Race points are granted only when the video was watched to completion, not when it
            // was skipped or failed.
            if (finishState == UnityAds.FinishState.COMPLETED) {
                kontrol();
                tecrübeEkle(eklenecekYarisTecrübe);
                Toast.makeText(getApplicationContext(),"Race Started. - Empezo la Carrera",Toast.LENGTH_LONG).show();


            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // Unity Ads is set up each time an AdMob load fails, making it the fallback checked in
        // YarisaCık.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsListener(),false);
    }

    // ödüllü reklamı al
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * Sets an exact wake-up alarm the given number of minutes from now. Reusing the same
     * PendingIntent replaces any alarm already pending for it.
     */
    public void zamanla(int minutes){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);

    }

    public void zamanlatwo(int minutes){


        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.MINUTE, minutes);
        alarmManagertwo.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcasttwo);

    }

    /**
     * AUTO_TIME moved to Settings.Global in API 17; a missing setting reads as 0 and counts as
     * manual time.
     */
    public boolean isTimeAutomatic(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(
                    c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }

    }

    /**
     * Remaining milliseconds per window; for example, YarisGecenZaman 3600 gives 3,600,000 ms left
     * of the race wait. Both countdowns start only when driftZaman is nonzero.
     */
    private void startCounters(){

        long endYaris, endDrift;
        endYaris= ((7200*1000) - (YarisGecenZaman*1000));
        endDrift= ((14400*1000) - (DriftGecenZaman*1000));

        if(driftZaman!=0){
            countdown2.start(endYaris);
            countdown1.start(endDrift);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens Menu instead of closing this screen.
        startActivity(new Intent(getApplicationContext(),Menu.class)); }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops snapshots from reaching this destroyed activity's views; the one-time System
        // Setting reads are not tracked here.
        userData.removeEventListener(userListener);
    }
}
