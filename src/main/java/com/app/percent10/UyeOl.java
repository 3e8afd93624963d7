/*
 * A sign-up screen that checks the entered email, two passwords and name, then creates a Firebase
 * Authentication account. On success it writes a starting profile under Users/<uid> in the
 * Realtime Database and opens Login. Checks run in a fixed order: password length, then required
 * fields, then password match, and the first failure shows its own toast. The back button opens
 * Welcome.
 */
package com.app.percent10;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class UyeOl extends AppCompatActivity {
    /**
     * The referral field refKodu is the only input not required to be filled in.
     */
    TextView mailText,parolaText,parolaText2,isimsoyisim,refKodu;
    FirebaseDatabase database;
    DatabaseReference myRef;
    ImageView kayitButonu;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uye_ol);

        database=FirebaseDatabase.getInstance();
        myRef=database.getReference("Users");

        mailText=findViewById(R.id.mailText);
        parolaText=findViewById(R.id.parolaText);
        parolaText2=findViewById(R.id.parolaText2);
        kayitButonu=findViewById(R.id.girisYapButon);
        isimsoyisim=findViewById(R.id.isimsoyisim);
        refKodu=findViewById(R.id.referansKodu);
        mAuth = FirebaseAuth.getInstance();

        kayitButonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uyeOl();
            }
        });

    }

    private void uyeOl(){

        // This runs before the empty-field check, so an empty password gets this message rather
        // than "Fill in all fields". Only the first password is measured, so "abc12" (5
        // characters) is rejected.
        if(parolaText.getText().toString().length()<6){
            Toast.makeText(getApplicationContext(),"Your password must be at least 6 characters long",Toast.LENGTH_LONG).show();
            return;
        }
        if((!TextUtils.isEmpty(mailText.getText().toString()))&&(!TextUtils.isEmpty(parolaText.getText().toString()))&&
                (!TextUtils.isEmpty(parolaText2.getText().toString()))&&(!TextUtils.isEmpty(isimsoyisim.getText().toString()))) {


            // An exact, case-sensitive comparison with no trimming, so a trailing space in either
            // box counts as a mismatch.
            if (parolaText.getText().toString().equals(parolaText2.getText().toString())) {

                Toast.makeText(getApplicationContext(),"Completing Registration",Toast.LENGTH_LONG).show();

                // Account creation is asynchronous. The fields are read again inside the callback,
                // so any edits made while it is pending are what get stored.
                mAuth.createUserWithEmailAndPassword(mailText.getText().toString(), parolaText.getText().toString())
                        .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> task) {
                                if (task.isSuccessful()) {
                                    // Each setValue is a separate write that is not awaited, so
                                    // the profile is not written atomically. After a successful
                                    // creation, getCurrentUser returns the newly created user.
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Mail").setValue(mailText.getText().toString());
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Name").setValue(isimsoyisim.getText().toString());
                                    // Numeric counters start at 0, while Spin, Drift and Race are
                                    // stored as the string "True", not as a boolean.
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Balance").setValue(0);
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("LastVisit").setValue(0);
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("SpinTime").setValue(0);
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Spin").setValue("True");
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Point").setValue(0);
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Drift").setValue("True");
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Race").setValue("True");
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("DriftTime").setValue(0);
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("RaceTime").setValue(0);
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("Level").setValue(0);
                                    // The referral code is trimmed and stored even when empty.
                                    String referans = refKodu.getText().toString().trim();
                                    myRef.child(mAuth.getCurrentUser().getUid()).child("ReferanceCode").setValue(referans);

                                    // Login is started without calling finish(), so this screen
                                    // stays on the back stack, and the profile writes may still be
                                    // in flight.
                                    startActivity(new Intent(getApplicationContext(), Login.class));


                                } else {
                                    // Reached when Firebase rejects the account, for example
                                    // because the email is badly formed or already registered.
                                    Toast.makeText(UyeOl.this, "Please check your information.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {

                Toast.makeText(getApplicationContext(), "Passwords entered do not match", Toast.LENGTH_LONG).show();
            }
        }
        else {

            Toast.makeText(getApplicationContext(), "Fill in all fields", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed(){

        // super is not called, so this screen is not finished; Welcome is pushed on top of it.
        startActivity(new Intent(getApplicationContext(), Welcome.class));

    }

}
