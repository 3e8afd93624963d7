package com.app.percent10;

/** The wheel's cooldown is over (scheduled by Cark.zamanla). */
public class AlarmReceiverThree extends AlarmReceiver {
    @Override
    protected String mesaj() {
        return "The wheel is ready, you can spin again - La ruleta está lista, puedes girar de nuevo";
    }
}
