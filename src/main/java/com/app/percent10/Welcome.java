/*
 * Start screen with one action: tapping the basla image starts Login.
 */
package com.app.percent10;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Welcome extends AppCompatActivity {
    ImageView basla;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        basla = findViewById(R.id.basla);
        basla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Welcome does not finish itself here, so Back from Login returns to this screen.
                startActivity(new Intent(getApplicationContext(), Login.class));
            }
        });
    }
}
