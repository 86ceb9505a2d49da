package com.game.main;

/**
 * A channel's payment.
 */
public interface IPay {
}
