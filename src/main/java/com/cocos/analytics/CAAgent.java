package com.cocos.analytics;

import android.content.Context;

import com.cocos.analytics.b.a;
import com.cocos.analytics.b.f;

/**
 * The analytics agent: keeps the application Context and the collection server's address, and the
 * event buffer that records events and uploads them.
 */
public final class CAAgent {
    private static CAAgent instance;

    private final Context context;
    private final String server;
    private final a buffer;

    private CAAgent(Context context, String server) {
        this.context = context;
        this.server = server;
        this.buffer = new a();
    }

    /**
     * Starts the agent: opens the event database, then turns the heartbeat on.
     */
    public static synchronized void init(Context context, String server) {
        instance = new CAAgent(context.getApplicationContext(), server);
        f.a();
        instance.buffer.c();
    }

    public static boolean isInited() {
        return instance != null;
    }

    public static CAAgent sharedInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public String getServer() {
        return server;
    }
}
