/*
 * Shows the notification_activity layout and does nothing else.
 */
package com.app.percent10;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {
     @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        

     }

}
