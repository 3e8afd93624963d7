/*
 * Signs a user in with email and password through FirebaseAuth. Empty fields are rejected before
 * any network call, and a successful sign-in opens Menu. The second button opens UyeOl for
 * registration. onStart opens Menu straight away when a user is already signed in, and the back
 * button opens Welcome.
 */
package com.app.percent10;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class Login extends AppCompatActivity {
    TextView mailText, parolaText;
    ImageView girisButonu, kayitButonu;
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mailText = findViewById(R.id.mailText);
        parolaText = findViewById(R.id.parolaText);
        girisButonu = findViewById(R.id.girisButonu);
        kayitButonu = findViewById(R.id.kayitButonu);

        // The default Firebase app is initialized before FirebaseAuth.getInstance, which depends
        // on it.
        FirebaseApp.initializeApp(this);

        mAuth = FirebaseAuth.getInstance();

        girisButonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                girisYap();
            }
        });

        kayitButonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), UyeOl.class));
            }
        });
    }

    private void girisYap() {

        // Both fields must be non-empty; TextUtils.isEmpty treats a string of spaces as non-empty,
        // so that case goes on to Firebase.
        if (!TextUtils.isEmpty(mailText.getText().toString()) && !TextUtils.isEmpty(parolaText.getText().toString())) {

            Toast.makeText(getApplicationContext(), "Logging...", Toast.LENGTH_SHORT).show();

            // Sign-in runs asynchronously; the listener is tied to this activity, so its callback
            // is dropped if the activity stops first.
            mAuth.signInWithEmailAndPassword(mailText.getText().toString(), parolaText.getText().toString())
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                Toast.makeText(Login.this, "Login successful - Bienvenido Nuevamente", Toast.LENGTH_SHORT).show();
                                // Login is not finished here, so it stays under Menu on the back
                                // stack.
                                startActivity(new Intent(getApplicationContext(), Menu.class));
                            } else {
                                Toast.makeText(Login.this, "Login failed. Check your information - Fallo en el inicio, porfavor revisa tus datos.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), "Please Complete The Information - Rellena los datos", Toast.LENGTH_LONG).show();
        }


    }


    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time this screen becomes visible again, so returning to it while
        // signed in opens Menu once more.
        if (mAuth.getCurrentUser() != null) {
            startActivity(new Intent(getApplicationContext(), Menu.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish Login; Welcome is started on top of it
        // instead.
        startActivity(new Intent(getApplicationContext(), Welcome.class));
    }
}
