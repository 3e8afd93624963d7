/*
 * Dialog fragment that shows a fixed bilingual notice that the player's experience went back to 0
 * after 24 hours without play. Its one button has an empty handler, so pressing it only closes the
 * dialog.
 */
package com.app.percent10;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

public class Dialog extends AppCompatDialogFragment {
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle("Bad News - Malas Noticias :(")
                .setMessage("Your Experience go back to 0 for don't play in 24Hrs. - Tu Experiencia regreso a 0 por no jugar en 24 Hrs")
                .setPositiveButton("Okey :(", new DialogInterface.OnClickListener() {
                    // The empty body does nothing beyond the builder's default dismissal on button
                    // press.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        return b.create();
    }
}
