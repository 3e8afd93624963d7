/*
 * Shows the level-up layout and a balance toast at once, then opens MainActivity after a 3000 ms
 * delay posted to a main-thread Handler. The posted runnable is never cancelled, so it fires even
 * if the user leaves first.
 */
package com.app.percent10;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class UpLevel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_level);

        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
        }, 3000);

        Toast.makeText(getApplicationContext(),"Your balance is loaded - Ganaste un dinero",Toast.LENGTH_LONG).show();
    }
}
