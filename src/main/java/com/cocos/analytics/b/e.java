package com.cocos.analytics.b;

/**
 * After an event is added: writes the buffer to the database.
 */
final class e implements Runnable {
    private final a a;

    e(a instance) {
        this.a = instance;
    }

    @Override
    public void run() {
        a.flushUserEvents();
    }
}
