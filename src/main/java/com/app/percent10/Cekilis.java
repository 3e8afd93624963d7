/*
 * Runs a raffle screen backed by Firebase Realtime Database. Live listeners on "Raffle", "Raffle
 * Winners" and "System Setting" mirror the participants and past winners into two lists and keep
 * the prize amount current. Joining through the button dialog takes 1 from the user's Balance and
 * stores their mail under their uid in "Raffle". When a raffle snapshot holds 20 or more entries,
 * cekilisSonlandir picks a random entry and runs a transaction that empties "Raffle". Only a
 * client whose transaction commits credits the winner and records them. The user listener,
 * attached on the first raffle snapshot, fills the shared bakiye and mail fields that the join
 * dialog reads.
 */
package com.app.percent10;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.UUID;

public class Cekilis extends AppCompatActivity {
    FirebaseAuth auth;
    FirebaseDatabase database;
    DatabaseReference cekilisDatabase, userDatabase, kazananlarDatabase, sistemData;
    ListView liste, liste2;
    ArrayList<String> katılanlar, kazananlar;
    ArrayAdapter adapter, adapter2;
    ImageView cekiliseKatıl;
    /**
     * count is reset to 1 on every raffle snapshot and raised once per entry, so it ends one above
     * the entry count; kazananÖdülü keeps the int default 0 until the first System Setting
     * snapshot arrives.
     */
    int count, kazananÖdülü;
    /**
     * bakiye and mail are written only by the user listener, so mail stays null and bakiye stays 0
     * until the first user snapshot arrives.
     */
    double bakiye;
    String mail;
    NumberProgressBar progressBar;
    private AdView mAdView;
    /**
     * Declared as a Boolean object, so it is null until cekilisSonlandir sets it to true;
     * falseYazma clears it after one winner record is written.
     */
    Boolean yazma;
    /**
     * Kept so onDestroy can detach each listener; userListener stays null until the first raffle
     * snapshot attaches it.
     */
    ValueEventListener sistemListener, kazananlarListener, cekilisListener, userListener;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cekilis);

        progressBar = findViewById(R.id.progressBar);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        count = 1;

        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();

        cekilisDatabase = database.getReference("Raffle");
        kazananlarDatabase = database.getReference("Raffle Winners");
        // getUid is called on the current user directly, so this screen must only be opened while
        // someone is signed in, or it throws a NullPointerException.
        userDatabase = database.getReference("Users").child(auth.getCurrentUser().getUid());

        cekiliseKatıl = findViewById(R.id.cekiliseKatıl);

        liste = findViewById(R.id.liste);
        liste2 = findViewById(R.id.kazananlarListe);
        katılanlar = new ArrayList<String>();
        kazananlar = new ArrayList<String>();
        // The adapter reads katılanlar by reference, so every later clear or add to that list must
        // be followed by notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, katılanlar) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                // The color is set on every bind because convertView may be a recycled row.
                textView.setTextColor(Color.WHITE);
                return view;
            }
        };
        adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, kazananlar) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setTextColor(Color.WHITE);
                return view;
            }
        };
        liste.setAdapter(adapter);
        liste2.setAdapter(adapter2);

        sistemData = database.getReference("System Setting");
        sistemListener = sistemData.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Integer.valueOf parses the text form, so WinnerAward must exist and be stored as
                // a whole number; a missing child makes getValue return null and the toString call
                // then throws.
                kazananÖdülü = Integer.valueOf(dataSnapshot.child("WinnerAward").getValue().toString());
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        kazananlarListener = kazananlarDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A value event delivers the whole node each time, so the list is rebuilt from
                // scratch rather than appended to.
                kazananlar.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    kazananlar.add(ds.getValue().toString());

                }

                if (kazananlar.size() == 0) {
                    // This placeholder is only a display row and is never treated as a winner.
                    kazananlar.add("No Raffle Yet");
                }
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        cekilisListener = cekilisDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The null check lets later raffle snapshots skip this block, so only one user
                // listener is ever attached.
                if (userListener == null) {
                    userListener = userDatabase.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            bakiye = Double.valueOf(dataSnapshot.child("Balance").getValue().toString());
                            mail = dataSnapshot.child("Mail").getValue().toString();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }

                // Clearing also removes any earlier "Not Participated yet" placeholder before the
                // real entries are added.
                katılanlar.clear();
                count = 1;

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    katılanlar.add(ds.getValue().toString());

                    count++;
                }

                // total is taken before the placeholder can be added, so an empty raffle counts as
                // 0. Each entry is worth 5 percent of the bar: 7 entries give 35, and 20 entries
                // fill it to 100.
                int total = katılanlar.size();
                progressBar.setProgress(5 * total);

                if (katılanlar.size() == 0) {
                    katılanlar.add("Not Participated yet");
                }

                adapter.notifyDataSetChanged();

                // Every open copy of this screen receives the same snapshot, so each one can start
                // a draw; the transaction below decides which copy pays out.
                if (total >= 20) {
                    cekilisSonlandir();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        cekiliseKatıl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(Cekilis.this);

                b.setTitle("Welcome - Bienvenido");
                b.setMessage("ou will be eligible to participate in the draw for $1. - Podras participar por el 10% del total por $1");

                b.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

                b.setPositiveButton("Accepted", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // trigger counts how many list rows equal this user's mail. While mail is
                        // still null, equals(null) is false for every row.
                        int trigger = 0;

                        for (int a = 0; a < katılanlar.size(); a++) {
                            if (katılanlar.get(a).equals(mail)) {
                                trigger = trigger + 1;
                            }
                        }

                        // A match blocks the join before any balance check. Because the raffle key
                        // is the uid, a repeat join from the same account would overwrite its
                        // entry rather than add a second one.
                        if (trigger >= 1) {
                            Toast.makeText(getApplicationContext(), "Participation has already been made. - Ya estas participando!", Toast.LENGTH_LONG).show();
                        } else {
                            // A balance of exactly 1 is enough; for example 3.5 becomes 2.5 and
                            // 1.0 becomes 0.0.
                            if (bakiye >= 1) {
                                double yeniBakiye = bakiye - 1;
                                userDatabase.child("Balance").setValue(yeniBakiye);
                                // The entry is keyed by uid and valued by mail, which is how
                                // cekilisSonlandir later maps the drawn mail back to a user node.
                                cekilisDatabase.child(auth.getCurrentUser().getUid()).setValue(mail);
                                Toast.makeText(getApplicationContext(), "Welcome, goodluck! - Bienvenido, Buena Suerte", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Insufficient balance - No Tienes Dinero :(", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
                b.show();
            }
        });
    }

    public void cekilisSonlandir() {
        yazma = true;

        // The entries are copied so that raffle snapshots arriving during the draw cannot change
        // the list being picked from.
        final ArrayList<String> katilanlar3 = new ArrayList<String>();
        for (int i = 0; i < katılanlar.size(); i++) {
            katilanlar3.add(katılanlar.get(i));
        }

        double min = 0;
        double max = katilanlar3.size();
        // Math.random is in [0, 1), so winner is in [0, size) and floor gives an index from 0 to
        // size-1. With 20 entries, 0.97 gives 19.4, which floors to 19.
        double winner = min + Math.random() * ((max - min));
        final int randomNo = (int) Math.floor(winner);
        // The draw starts only when total is 20 or more, so the list holds real entries here and
        // no placeholder.
        final String kazananMaili = katilanlar3.get(randomNo);

        Log.d("Winner", kazananMaili);

        // A single read of the raffle node finds the uid key whose stored mail equals the drawn
        // mail.
        cekilisDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                userDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {


                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // If the same mail sits under more than one key, each match starts a
                    // transaction. After the first one empties the node, the others abort at the
                    // hasChild check.
                    if (ds.getValue().toString().equals(kazananMaili)) {

                        final String kazananKey = ds.getKey();
                        final DatabaseReference kazanan = database.getReference("Users").child(kazananKey);

                        // Every open screen draws; only the one whose transaction empties the raffle pays its winner.
                        cekilisDatabase.runTransaction(new Transaction.Handler() {
                            @NonNull
                            @Override
                            public Transaction.Result doTransaction(@NonNull MutableData mutableData) {
                                // An absent winner key means the raffle was already emptied, for
                                // example by another client's draw, so this transaction gives up
                                // and no payout follows.
                                if (!mutableData.hasChild(kazananKey)) {
                                    return Transaction.abort();
                                }
                                // Writing null deletes the whole "Raffle" node, clearing every
                                // entry for the next round in the same atomic step that claims the
                                // draw.
                                mutableData.setValue(null);
                                return Transaction.success(mutableData);
                            }

                            @Override
                            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                                // Only the committed transaction pays, which keeps one payout per
                                // emptied raffle.
                                if (committed) {
                                    kazanan.addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                            double kazananBakiyesi = Double.valueOf(dataSnapshot.child("Balance").getValue().toString());

                                            // The new balance is the value just read plus the
                                            // award: 2.0 plus an award of 10 gives 12.0.
                                            kazanan.child("Balance").setValue(kazananBakiyesi + kazananÖdülü);

                                            String kazananMail = dataSnapshot.child("Mail").getValue().toString();

                                            if (yazma) {
                                                // A random UUID key makes each winner record a new
                                                // child, so earlier winners are never overwritten.
                                                kazananlarDatabase.child(UUID.randomUUID().toString()).setValue(kazananMail);
                                                falseYazma();
                                            }

                                        }

                                        @Override
                                        public void onCancelled(@NonNull DatabaseError databaseError) {

                                        }
                                    });
                                }
                            }
                        });

                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Clears the yazma flag so a further winner callback on this screen skips writing another
     * record.
     */
    public void falseYazma() {
        yazma = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sistemData.removeEventListener(sistemListener);
        kazananlarDatabase.removeEventListener(kazananlarListener);
        cekilisDatabase.removeEventListener(cekilisListener);
        // The user listener is attached only after a raffle snapshot arrives, so it may still be
        // null here.
        if (userListener != null) {
            userDatabase.removeEventListener(userListener);
        }
    }
}
