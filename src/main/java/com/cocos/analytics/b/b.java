package com.cocos.analytics.b;

/**
 * Every 30 s: check and upload.
 */
final class b implements Runnable {
    private final a a;

    b(a instance) {
        this.a = instance;
    }

    @Override
    public void run() {
        a.checkAndUploadLog(a);
    }
}
