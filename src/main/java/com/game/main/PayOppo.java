/*
 * Payment object that holds on to the Activity it was created with.
 */
package com.game.main;

import android.app.Activity;

/**
 * OPPO channel payment.
 */
public class PayOppo implements IPay {
    private final Activity activity;

    public PayOppo(Activity activity) {
        this.activity = activity;
    }
}
