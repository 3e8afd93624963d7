/*
 * Lets the signed-in user redeem balance as one gift package chosen by checkbox, or as a PayPal
 * payout of a typed amount. A value listener on Users/<uid> keeps kullanıcıBakiyesi current.
 * gonder checks the input against that balance, sets eksilecekBakiye and paket, and then calls
 * işlemyap or işlemyapBanka, which write the reduced balance plus a new request under Withdrawal
 * Requests/<uid>/<random UUID>. The path is chosen by whether the netflix checkbox is hidden,
 * which happens only after bankaOdemesiText is tapped. onDestroy removes the balance listener.
 */
package com.app.percent10;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.UUID;

public class Odeme extends AppCompatActivity {
    ImageView netflix2,blutv2,spotify2,play2,menu,gönder;
    CheckBox netflix, blutv,spotify,play;
    TextView tutar;
    TextView bankaOdemesiText;
    TextView paypalMail, paypalAdı, isim,mail;
    /**
     * Holds the amount to subtract; gonder sets it before either write method runs.
     */
    double eksilecekBakiye ;
    /**
     * Holds the last balance the listener received. It stays 0.0 until the first onDataChange, so
     * a submit before data arrives fails every balance check.
     */
    double kullanıcıBakiyesi;
    /**
     * Holds the package label written into a gift request. It starts as "" and keeps its previous
     * value when no checkbox matches.
     */
    String paket;
    int checkcounter;
    FirebaseDatabase database;
    DatabaseReference myRef;
    DatabaseReference userData;
    private FirebaseAuth mAuth;
    /**
     * Kept so that onDestroy can detach this exact listener.
     */
    ValueEventListener userListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odeme);
        paket = "";
        mAuth = FirebaseAuth.getInstance();
        tutar = findViewById(R.id.tutar);
        checkcounter = 0;
        netflix = findViewById(R.id.netflixcheck);
        blutv = findViewById(R.id.blutvcheck);
        spotify = findViewById(R.id.spotifycheck);
        play = findViewById(R.id.playcheck);
        // These two views take the PayPal account name and PayPal email, as shown by the keys
        // işlemyapBanka writes.
        paypalAdı = findViewById(R.id.bankaAdı);
        paypalMail = findViewById(R.id.bankaIBAN);
        netflix2 = findViewById(R.id.netflix);
        blutv2 = findViewById(R.id.blutv);
        spotify2 = findViewById(R.id.spotify);
        play2 = findViewById(R.id.play);

        database = FirebaseDatabase.getInstance();
        myRef = database.getReference("Withdrawal Requests");
        // The balance node is keyed by the current uid, so this screen expects a signed-in user.
        userData = database.getReference("Users").child(mAuth.getCurrentUser().getUid());

        menu = findViewById(R.id.menu);
        isim = findViewById(R.id.isimsoyisim);
        bankaOdemesiText=findViewById(R.id.bankaOdemesiText);
        gönder=findViewById(R.id.gönder);
        mail=findViewById(R.id.mail);
        // Switches one way into payout mode: it hides all four checkboxes, their images and this
        // text, and shows the payout fields. Nothing on this screen switches back.
        bankaOdemesiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netflix.setVisibility(View.GONE);
                netflix2.setVisibility(View.GONE);
                blutv.setVisibility(View.GONE);
                blutv2.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                play2.setVisibility(View.GONE);
                spotify.setVisibility(View.GONE);
                spotify2.setVisibility(View.GONE);
                bankaOdemesiText.setVisibility(View.GONE);
                paypalAdı.setVisibility(View.VISIBLE);
                paypalMail.setVisibility(View.VISIBLE);
                tutar.setVisibility(View.VISIBLE);

            }
        });
//KULLANICININ BAKİYESİNİ ALIYORUZ BU DATABASEDEN
        userListener = userData.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Expects a Balance child; for example a stored 12.5 becomes 12.5 through toString
                // and Double.valueOf. A missing child gives a null value and a
                // NullPointerException.
                kullanıcıBakiyesi = Double.valueOf(dataSnapshot.child("Balance").getValue().toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


        gönder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gonder();
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Menu.class));
            }
        });

    }
    //DATABASE GIBI İŞLEMLER BU METHOD ICINDE TOPLAMACDA
    private void gonder(){
        // A hidden netflix checkbox marks payout mode, because only the bankaOdemesiText handler
        // hides it.
        if (netflix.getVisibility()== View.GONE){ //Banka ekranı acık mı kontrol ediyoruz
           if (!(TextUtils.isEmpty(isim.getText().toString()))&&!(TextUtils.isEmpty(mail.getText().toString()))&& !(TextUtils.isEmpty(paypalMail.getText().toString()))&&!(TextUtils.isEmpty(paypalAdı.getText().toString()))&&!(TextUtils.isEmpty(tutar.getText().toString())))//Yazi alanlari bos mu diye kontrol ediyoruz
           {
               double miktar;
               // Text that is not a number, such as "abc", shows the check-information toast and
               // stops here; "5" parses to 5.0.
               try {
                   miktar = Double.valueOf(tutar.getText().toString());
               } catch (NumberFormatException e) {
                   Toast.makeText(getApplicationContext(),"Check Your Information - Verifica tu informacion",Toast.LENGTH_LONG).show();
                   return;
               }
               // For example, balance 15 with amount 12 passes. Balance 9 fails even for amount 5
               // because of the minimum of 10. Amounts of 0 or below always fail.
               if (kullanıcıBakiyesi>=10&&miktar>0&&kullanıcıBakiyesi>=miktar) // Kullanıcının balance i minimum ödeme tutarımızdan(10) büyük mü ayrıca büyükse verdiği tutardan büyük mü diyeltorl ediyoruz- bu değerler burdan degiştirelebilir
               {
                   eksilecekBakiye =miktar; // Eksiltilecek bakiyeyi ataiyoruz
                   işlemyapBanka();//database gönder
               }
               else
               {
                   Toast.makeText(getApplicationContext(),"Insufficient Balance - No tienes ese dinero",Toast.LENGTH_LONG).show();
               }
           }
            else
            {
                Toast.makeText(getApplicationContext(),"Check Your Information - Verifica tu informacion",Toast.LENGTH_LONG).show();
            }
        }
        else { //Banka ekranı acık degilse
            if(!(TextUtils.isEmpty(isim.getText().toString()))&&!(TextUtils.isEmpty(mail.getText().toString())))
            {
                // The else-if chain takes only the first checked box in the order netflix,
                // spotify, blutv, play, with costs 10, 11, 12 and 10. Only that box's balance is
                // checked. For example, balance 10.5 with spotify checked shows the toast and
                // returns before the selection count.
                if (netflix.isChecked()) {//Seçilen paketin tutarını ve adını atıyoruz
                    if (kullanıcıBakiyesi >= 10) {
                        eksilecekBakiye = 10;
                        paket = "Netflix";
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Insufficient Balance - No alcanza tu dinero", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if (spotify.isChecked()) {
                    if (kullanıcıBakiyesi >= 11) {
                        eksilecekBakiye = 11;
                        paket = "Spotify";

                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Insufficient Balance - No alcanza tu dinero", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if (blutv.isChecked()) {
                    if (kullanıcıBakiyesi >= 12) {
                        eksilecekBakiye = 12;
                        // The blutv checkbox writes the label "Youtube Premium".
                        paket = "Youtube Premium";
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Insufficient Balance - No alcanza tu dinero", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else if (play.isChecked()) {
                    if (kullanıcıBakiyesi >= 10) {
                        eksilecekBakiye = 10;
                        paket = "Google Play Code";
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "Insufficient Balance - No alcanza tu dinero", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Check boxların seçililiklerini seçiyoruz buradan- kaç tane seçili oldukları
                checkcounter = 0;
                if (netflix.isChecked()) {
                    checkcounter++;
                }
                if (spotify.isChecked()) {
                    checkcounter++;
                }
                if (blutv.isChecked()) {
                    checkcounter++;
                }
                if (play.isChecked()) {
                    checkcounter++;
                }

                if (checkcounter == 0) {// Hiç seçili değilse uyarıyor
                    Toast.makeText(getApplicationContext(), "You must select at least one prize - Elige un premio", Toast.LENGTH_LONG).show();
                } else if (checkcounter > 1) {// biden fazla seçili ise uyarıyor ve seçilenleri false yapıyor tekrar secmek istersin dye
                    Toast.makeText(getApplicationContext(), "Please select only one option - Porfavor elige una opcion", Toast.LENGTH_LONG).show();
                    netflix.setChecked(false);
                    blutv.setChecked(false);
                    spotify.setChecked(false);
                    play.setChecked(false);
                    checkcounter =0;
                } else {//Seçili alan bir tane ise databaseden bakiye dusuruyoruz
                    işlemyap();
                }
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Missing name or email address - Falta tu email o nombre", Toast.LENGTH_LONG).show();
            }
        }
    }

/**
 * The new balance comes from the cached value, for example 15 - 11 = 4. The balance and each
 * request field are separate setValue writes. The random UUID key keeps a user's later requests
 * from overwriting earlier ones.
 */
private void işlemyap(){
        //Bakiyeyi dusur user database
    double ybalance = kullanıcıBakiyesi - eksilecekBakiye;
    userData.child("Balance").setValue(ybalance);

    DatabaseReference istek = myRef.child(mAuth.getCurrentUser().getUid()).child(UUID.randomUUID().toString()); // each request keeps its own node
    istek.child("Full Name - Nombre Completo").setValue(isim.getText().toString());
    istek.child("Selected Package - Elige un premio").setValue(paket);
    istek.child("Mail Address").setValue(mail.getText().toString());
    // The confirmation and the jump to Menu happen right after the writes are issued, without
    // waiting for them to finish.
    Toast.makeText(getApplicationContext(),"Your request has been received successfully. Return will be made by e-mail as soon as possible",Toast.LENGTH_LONG).show();
    startActivity(new Intent(getApplicationContext(),Menu.class));

}
    /**
     * Works like işlemyap, but stores the payout details. The amount is stored as the typed text
     * while the balance drops by the parsed value: for example "12.50" is stored as that string
     * and the balance falls by 12.5.
     */
    private void işlemyapBanka(){
        double ybalance = kullanıcıBakiyesi - eksilecekBakiye;
        userData.child("Balance").setValue(ybalance); // Bakiyeyi atıyoruz veritabanısına
        DatabaseReference istek = myRef.child(mAuth.getCurrentUser().getUid()).child(UUID.randomUUID().toString());
        istek.child("Full Name - Nombre Completo").setValue(isim.getText().toString());
        istek.child("Your Paypal  E-mail - Tu Email de Paypal").setValue(paypalMail.getText().toString());
        istek.child("Full Name of the Paypal Account - Nombre compelto de tu cuenta paypal").setValue(paypalAdı.getText().toString());
        istek.child("Amount - Cantidad").setValue(tutar.getText().toString());
        istek.child("Mail Address - E-Mail").setValue(mail.getText().toString());
        Toast.makeText(getApplicationContext(),"Your request has been received successfully. Return will be made by e-mail as soon as possible",Toast.LENGTH_LONG).show();
        startActivity(new Intent(getApplicationContext(),Menu.class));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so Balance updates stop reaching this activity after it is
        // destroyed.
        userData.removeEventListener(userListener);
    }
}
