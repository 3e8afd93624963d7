/*
 * Shows six question titles and their answers on a rules screen, read live from the "System
 * Setting" node. The keys run from Soru1Baslik/Soru1Cevap through Soru6Baslik/Soru6Cevap. One
 * value listener rewrites all twelve text views on every change to that node and is removed in
 * onDestroy.
 */
package com.app.percent10;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Kurallar extends AppCompatActivity {
    FirebaseDatabase database;
    DatabaseReference ref;
    ValueEventListener listener;

    /**
     * Title views and answer views pair up by number: soruNTitle shows SoruNBaslik and soruNicerik
     * shows SoruNCevap.
     */
    TextView soru1Title, soru2Title, soru3Title, soru4Title, soru5Title, soru6Title;
    TextView soru1icerik, soru2icerik, soru3icerik, soru4icerik, soru5icerik, soru6icerik;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kurallar);

        database = FirebaseDatabase.getInstance();
        ref = database.getReference("System Setting");

        soru1Title = findViewById(R.id.sorubir);
        soru2Title = findViewById(R.id.soruiki);
        soru3Title = findViewById(R.id.soruuc);
        soru4Title = findViewById(R.id.sorudort);
        soru5Title = findViewById(R.id.sorubes);
        soru6Title = findViewById(R.id.sorualti);
        soru1icerik = findViewById(R.id.sorubirtext);
        soru2icerik = findViewById(R.id.soruikitext);
        soru3icerik = findViewById(R.id.soruuctext);
        soru4icerik = findViewById(R.id.sorudorttext);
        soru5icerik = findViewById(R.id.sorubestext);
        soru6icerik = findViewById(R.id.sorualtitext);

        // The listener watches the whole settings node, so a change to any setting, including ones
        // not shown here, redraws all twelve views.
        listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each of the twelve keys must exist; getValue returns null for a missing child,
                // and the toString call then throws inside this callback.
                soru1Title.setText(dataSnapshot.child("Soru1Baslik").getValue().toString());
                soru2Title.setText(dataSnapshot.child("Soru2Baslik").getValue().toString());
                soru3Title.setText(dataSnapshot.child("Soru3Baslik").getValue().toString());
                soru4Title.setText(dataSnapshot.child("Soru4Baslik").getValue().toString());
                soru5Title.setText(dataSnapshot.child("Soru5Baslik").getValue().toString());
                soru6Title.setText(dataSnapshot.child("Soru6Baslik").getValue().toString());

                soru1icerik.setText(dataSnapshot.child("Soru1Cevap").getValue().toString());
                soru2icerik.setText(dataSnapshot.child("Soru2Cevap").getValue().toString());
                soru3icerik.setText(dataSnapshot.child("Soru3Cevap").getValue().toString());
                soru4icerik.setText(dataSnapshot.child("Soru4Cevap").getValue().toString());
                soru5icerik.setText(dataSnapshot.child("Soru5Cevap").getValue().toString());
                soru6icerik.setText(dataSnapshot.child("Soru6Cevap").getValue().toString());

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is detached here so database updates stop reaching the views of a destroyed
        // activity.
        ref.removeEventListener(listener);
    }
}
