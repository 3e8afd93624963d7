// Stand-in for Firebase (not served here): the app's start-up call; nothing needs setting up in memory.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp();
    }
}
