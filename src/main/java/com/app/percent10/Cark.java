/*
 * Runs a spin-the-wheel screen with a six-hour cooldown that rewards the signed-in user with
 * experience points or balance. onCreate attaches a listener to the "System Setting" node, and
 * that listener attaches a single listener to the user's node. The user listener caches Balance,
 * Point and SpinTime in fields, starts the countdown and picks a click handler for cevir. A valid
 * tap increments SpinTotal and picks a reward from the count read before the increment. It then
 * spins the wheel image, and when the animation ends it writes the reward and a new SpinTime from
 * the cached fields and schedules an alarm six hours ahead.
 */
package com.app.percent10;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Calendar;

public class Cark extends AppCompatActivity {

    //Database - USER
    DatabaseReference sistemData, userData;
    /**
     * All three are in seconds: databaseZamanı is the stored SpinTime, güncelZaman the device
     * clock when last sampled, and gecenZaman their difference, compared against 21600 seconds
     * (six hours).
     */
    long databaseZamanı, güncelZaman, gecenZaman;
    /**
     * Holds SpinTotal as last read from the system node; the reward chain tests this pre-increment
     * value.
     */
    int toplamÇarkSayısı;
    /**
     * Holds the Balance from the most recent user snapshot; the cent rewards add to this cached
     * value instead of re-reading the database.
     */
    double kullanıcıBakiyesi;
    /**
     * Holds the Point value from the most recent user snapshot; the point rewards add to this
     * cached value.
     */
    int kullanıcıTecrübesi;
    //Loading ekranı
    TextView loading;
    ImageView loadingBack;
    /**
     * Stays true until the first user snapshot has been handled, so loadcomps hides the loading
     * views and shows cevir only once; later snapshots leave cevir hidden after a spin.
     */
    boolean loadcomp;
    /**
     * Set to "True" only when a tap passes the elapsed-time check; until then it holds no value.
     */
    String çark;
    FirebaseAuth auth;

    //Sayaç Notification
    AlarmManager alarmManager;
    /**
     * Request code 100 with FLAG_UPDATE_CURRENT gives the same PendingIntent for
     * AlarmReceiverThree, so each zamanla call replaces the previously scheduled alarm rather than
     * adding one.
     */
    PendingIntent broadcast;
    Intent notificationIntent;
    FirebaseDatabase database;
    ImageView cevir, image;
    CountdownView carkSayaci;
    /**
     * Both listeners are kept in fields so onDestroy can detach them from their references.
     */
    ValueEventListener sistemListener, userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cark);
        // Marks the first load as pending; loadcomps acts only while this is true.
        loadcomp = true;
        //FirebaseAuth
        auth = FirebaseAuth.getInstance();
        // GetInstance database
        database = FirebaseDatabase.getInstance();
        loading = findViewById(R.id.loading);
        loadingBack = findViewById(R.id.loadingBack);
        carkSayaci = findViewById(R.id.carkSayaci);
        sistemData = database.getReference("System Setting");
        // Requires a signed-in user, since getUid is called directly on the result of
        // getCurrentUser.
        userData = database.getReference("Users").child(auth.getCurrentUser().getUid());
        image = findViewById(R.id.image);
        cevir = findViewById(R.id.cevir);
        //ZAMANLAMALAR
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        notificationIntent = new Intent(this, AlarmReceiverThree.class);
        // The alarm target is built once here, and zamanla only reschedules it.
        broadcast = PendingIntent.getBroadcast(this, 100, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Fires again on every change under "System Setting", including the SpinTotal increment
        // this screen writes, so toplamÇarkSayısı keeps tracking the shared count.
        sistemListener = sistemData.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot sistem) {
                // SpinTotal must exist and hold an integer; otherwise the toString or parse call
                // throws.
                toplamÇarkSayısı = Integer.valueOf(sistem.child("SpinTotal").getValue().toString());
                // Later system updates only refresh the count, so the user listener is never
                // attached twice.
                if (userListener != null) {
                    return; // the user listener below is added once
                }
                // Reading data from database for users
                userListener = userData.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(final DataSnapshot dataSnapshot) {
                        // Stamps LastVisit in seconds each time user data arrives.
                        userData.child("LastVisit").setValue(System.currentTimeMillis() / 1000);
                        // Balance and Point must be present and numeric, and both are parsed
                        // through their string form.
                        kullanıcıBakiyesi = Double.valueOf(dataSnapshot.child("Balance").getValue().toString());
                        kullanıcıTecrübesi = Integer.valueOf(dataSnapshot.child("Point").getValue().toString());

                        // Zaman Ayarla (çark 6 saatte bir çevrilebilir)
                        databaseZamanı = Long.valueOf(dataSnapshot.child("SpinTime").getValue().toString());
                        güncelZaman = (System.currentTimeMillis() / 1000);
                        gecenZaman = güncelZaman - databaseZamanı;
                        // Converts the remaining cooldown to milliseconds for the counter.
                        // Example: SpinTime 1000, now 4600 gives gecenZaman 3600 and kalanZaman
                        // 21600000 − 3600000 = 18000000 ms, which is five hours. Once six hours
                        // have passed, the value is zero or negative.
                        long kalanZaman = 21600000 - (gecenZaman * 1000);
                        // A SpinTime of 0 counts as never spun, so the counter is stopped instead
                        // of started.
                        if (databaseZamanı != 0) {
                            carkSayaci.start(kalanZaman);
                        }else {
                            carkSayaci.stop();
                        }

                        // The click handler is chosen from the elapsed time at the moment the
                        // snapshot arrived. It is rebuilt only when user data changes, not as time
                        // passes.
                        if (gecenZaman >= 21600) {
                            cevir.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Re-checks against the gecenZaman field, which a newer
                                    // snapshot may have updated since the handler was attached.
                                    if (gecenZaman >= 21600) {
                                        // The Spin flag is written "True" here and set back to
                                        // "False" a few lines below within the same tap.
                                        userData.child("Spin").setValue("True");
                                        çark = "True";
                                    } else {
                                        Toast.makeText(getApplicationContext(), "It's not time to spin - Espera a que termine el contador.", Toast.LENGTH_LONG).show();
                                    }

                                    if (çark.equals("True")) {
                                        userData.child("Spin").setValue("False");
                                        // Writes the count plus one from the cached value. The
                                        // system listener then delivers the new total back into
                                        // toplamÇarkSayısı.
                                        sistemData.child("SpinTotal").setValue(toplamÇarkSayısı + 1);
                                        // The reward is granted only when the device uses
                                        // automatic time, because gecenZaman comes from the device
                                        // clock. Otherwise a non-cancelable dialog is shown. In
                                        // both cases the flags and SpinTotal are written, the
                                        // button is hidden and the alarm is set.
                                        if (isTimeAutomatic(getApplicationContext())) {

                                            // Ödül, toplam çark sayısına göre seçilir
                                            if (toplamÇarkSayısı % 500 == 0) {
                                                rotatefor25kurus();

                                            } else if (toplamÇarkSayısı % 250 == 0) {
                                                rotatefor10kurus();

                                            } else if (toplamÇarkSayısı % 100 == 0) {
                                                rotatefor15puan();

                                            } else if (toplamÇarkSayısı % 75 == 0) {
                                                rotateforbos();

                                            } else if (toplamÇarkSayısı % 50 == 0) {
                                                rotatefor10puan();

                                            } else if (toplamÇarkSayısı % 20 == 0) {
                                                rotatefor7puan();

                                            } else if (toplamÇarkSayısı % 15 == 0) {
                                                rotateforbos2();

                                            } else if (toplamÇarkSayısı % 10 == 0) {
                                                rotatefor5puan();

                                            } else if (toplamÇarkSayısı % 3 == 0) {
                                                rotateforbos3();

                                            } else if (toplamÇarkSayısı % 2 == 0) {
                                                rotatefor1puan();

                                            } else {
                                                rotatefor2puan();

                                            }
                                        }else{
                                            // Shown in place of a reward when automatic time is
                                            // off; it is not cancelable.
                                            Dialogiki dialogiki = new Dialogiki();
                                            dialogiki.setCancelable(false);
                                            dialogiki.show(getSupportFragmentManager(), "example dialog");
                                        }
                                        // The button stays hidden on this screen afterwards,
                                        // because loadcomp is already false and later snapshots
                                        // won't show it again.
                                        cevir.setVisibility(View.GONE);
                                        // 360 minutes equals the six-hour cooldown enforced by the
                                        // 21600-second check.
                                        zamanla(360);
                                    }
                                }
                            });
                        } else {
                            // Before the cooldown ends, a tap only shows a toast.
                            cevir.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Toast.makeText(getApplicationContext(), "It's not time to spin yet - Aun no es tiempo", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                        // This must run before loadcomp is cleared on the next line, or the
                        // loading views would never be hidden.
                        loadcomps();
                        loadcomp = false;
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Hides the loading overlay and shows the spin button, but only during the first load while
     * loadcomp is still true.
     */
    private void loadcomps() {
        if (loadcomp == true) {
            loading.setVisibility(View.GONE);
            loadingBack.setVisibility(View.GONE);
            cevir.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives 15 points. Like the other rotate methods, it first replaces the click handler with a
     * no-op so that taps during the five-second spin do nothing. It then rotates the image about
     * its center and keeps the final angle. On end it writes the reward from the cached field and
     * stamps SpinTime.
     */
    private void rotatefor15puan() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Stops at 345 degrees after four full turns (1785 = 4×360 + 345). The other rotate
        // methods stop 30 degrees apart, at every angle from 15 to 345.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1785, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        // Fill-after keeps the image at the end angle instead of snapping back to 0 degrees when
        // the animation finishes.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Adds to the Point value from the last snapshot, so the result is that value plus
                // 15, e.g. 40 becomes 55.
                int bitis = kullanıcıTecrübesi + 15;
                userData.child("Point").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 15 experience points added. - Esto si que es tener suerte! 15 puntos de experiencia", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                // Writing a fresh SpinTime restarts the cooldown. The user listener then fires
                // again and restarts the counter at about six hours.
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached when the count is odd and not a multiple of 3, 5, 15, 25 or 125; it grants 2 points.
     */
    private void rotatefor2puan() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 315 degrees (2115 = 5×360 + 315).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 2115, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Adds 2 to the cached Point value, e.g. 10 becomes 12.
                int bitis = kullanıcıTecrübesi + 2;
                userData.child("Point").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 2 experience points added -  FELICIDADES! se agrego 2 Puntos de experiencia", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for counts divisible by 75 but not by 100, 250 or 500; it grants nothing and only
     * restarts the cooldown.
     */
    private void rotateforbos() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 285 degrees (2085 = 5×360 + 285).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 2085, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Toast.makeText(getApplicationContext(), "Next Time :(", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                // Only SpinTime is written in this outcome; Point and Balance are left unchanged.
                userData.child("SpinTime").setValue(güncelZaman);

                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for multiples of 10 that none of the larger divisors matched; it grants 5 points.
     */
    private void rotatefor5puan() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 255 degrees (2055 = 5×360 + 255).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 2055, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Adds 5 to the cached Point value.
                int bitis = kullanıcıTecrübesi + 5;
                userData.child("Point").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 5 experience points added -  FELICIDADES! se agrego  5 Puntos de experiencia", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for every multiple of 500, including a count of 0; it adds 0.25 to the balance.
     */
    private void rotatefor25kurus() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 225 degrees (2025 = 5×360 + 225).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 2025, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Balance is handled as a double, so the cached value plus 0.25 is written as a
                // floating-point number, e.g. 1.5 becomes 1.75.
                double bitis = kullanıcıBakiyesi + 0.25;
                userData.child("Balance").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 25 cents were added to the balance - WOW Que suerte!.", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for multiples of 15 that the larger divisors did not match; it grants nothing.
     */
    private void rotateforbos2() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 195 degrees (1995 = 5×360 + 195).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1995, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Toast.makeText(getApplicationContext(), "Next Time :(", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for multiples of 50 that 75, 100, 250 and 500 did not match; it grants 10 points.
     */
    private void rotatefor10puan() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 165 degrees (1965 = 5×360 + 165).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1965, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Adds 10 to the cached Point value.
                int bitis = kullanıcıTecrübesi + 10;
                userData.child("Point").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 10 experience points added -  FELICIDADES! se agrego 10 Puntos de experiencia", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for multiples of 250 that are not multiples of 500; it adds 0.10 to the balance.
     */
    private void rotatefor10kurus() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 135 degrees (1935 = 5×360 + 135).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1935, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Adds 0.10 to the cached Balance and stores the double result, e.g. 0.25 becomes
                // 0.35.
                double bitis = kullanıcıBakiyesi + 0.10;
                userData.child("Balance").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 10 cents were added to the balance -  FELICIDADES! se agrego 10 Puntos de experiencia", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for multiples of 3 that no earlier divisor matched; it grants nothing.
     */
    private void rotateforbos3() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 105 degrees (1905 = 5×360 + 105).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1905, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Toast.makeText(getApplicationContext(), "Next Time :(", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for multiples of 20 that 50, 75, 100, 250 and 500 did not match; it grants 7 points.
     */
    private void rotatefor7puan() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 75 degrees (1875 = 5×360 + 75).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1875, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Adds 7 to the cached Point value.
                int bitis = kullanıcıTecrübesi + 7;
                userData.child("Point").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 7 experience points added - FELICIDADES! se agrego 7 Puntos de experiencia", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Reached for even counts that no larger divisor matched, e.g. 4 or 8; it grants 1 point.
     */
    private void rotatefor1puan() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 45 degrees (1845 = 5×360 + 45).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1845, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Adds 1 to the cached Point value.
                int bitis = kullanıcıTecrübesi + 1;
                userData.child("Point").setValue(bitis);
                Toast.makeText(getApplicationContext(), "Congratulations! 1 experience point added - FELICIDADES! se agrego 1 Punto de experiencia", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    /**
     * Gives no reward and only stamps SpinTime, using the same no-op click handler and five-second
     * spin as the other outcomes.
     */
    private void rotateforbos4() {
        cevir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Ends at 15 degrees (1815 = 5×360 + 15).
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1815, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Toast.makeText(getApplicationContext(), "Next Time:( - Para la proxima sera.", Toast.LENGTH_LONG).show();
                güncelZaman = (System.currentTimeMillis() / 1000);
                userData.child("SpinTime").setValue(güncelZaman);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        image.startAnimation(rotateAnimation);
    }

    @Override
    public void onBackPressed() {
        // Back navigation opens Menu explicitly and finishes this activity.
        Intent intent = new Intent(getApplicationContext(), Menu.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches both database listeners so their callbacks stop touching this activity's views.
        // userListener is checked because it exists only after the first system snapshot.
        super.onDestroy();
        sistemData.removeEventListener(sistemListener);
        if (userListener != null) {
            userData.removeEventListener(userListener);
        }
    }

    //Bildirim için ALARM CREATE
    public void zamanla(int time) {
        // Uses the device's current time plus the given number of minutes, e.g. 360 gives six
        // hours from now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, time);
        // RTC_WAKEUP fires at that wall-clock time even while the device sleeps. Reusing broadcast
        // replaces any alarm that is still pending.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), broadcast);
    }

    @SuppressWarnings("deprecation")
    public boolean isTimeAutomatic(Context c) {
        // AUTO_TIME lives in Settings.Global from API 17 onward and in Settings.System before
        // that. A missing value defaults to 0, which reads as not automatic.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
            return android.provider.Settings.Global.getInt(c.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0) == 1;
        }else{
            return android.provider.Settings.System.getInt(c.getContentResolver(), android.provider.Settings.System.AUTO_TIME, 0) == 1;
        }
    }
}
