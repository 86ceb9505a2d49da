/*
 * Task that hands its buffer to the buffer's static heartbeat method when run.
 */
package com.cocos.analytics.b;

/**
 * Every 60 s: the heartbeat.
 */
final class c implements Runnable {
    private final a a;

    c(a instance) {
        this.a = instance;
    }

    @Override
    public void run() {
        a.sendHeartbeatEvent(a);
    }
}
