package com.app.percent10;

/** The race's cooldown is over (scheduled by MainActivity.zamanlatwo). */
public class AlarmReceiverTwo extends AlarmReceiver {
    @Override
    protected String mesaj() {
        return "Your car is ready, you can race again - Tu auto está listo, puedes correr de nuevo";
    }
}
