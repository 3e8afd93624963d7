/*
 * Dialog fragment that shows a fixed message telling the player to switch the device's date and
 * time to automatic and then restart the game. It has no buttons.
 */
package com.app.percent10;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

public class Dialogiki extends AppCompatDialogFragment {
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The builder is marked not cancelable, and the cancel listener it is given has an empty
        // body, so no work runs on cancel.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity())
                .setTitle("Opps..").setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }})
                .setMessage("To play the game, the device's time and date settings must be set to 'auto-adjust'. You can adjust this setting by navigating to the settings. Then you can restart the game.");

        return b.create();
    }
}
