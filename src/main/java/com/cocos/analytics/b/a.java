/*
 * Buffers analytics events as JSON in userEvents and writes them out through f, with the static
 * LOCK held around each append, flush loop and swap. The constructor starts one scheduler thread
 * that repeatedly runs b (first after 30 seconds) and c (first after 60 seconds), plus a separate
 * single-thread executor for d. Each added event also queues e on that scheduler.
 */
package com.cocos.analytics.b;

import android.content.Context;

import com.cocos.analytics.CAAgent;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Buffers user events in memory under the shared LOCK and writes them to the database through f,
 * using one scheduler thread for periodic work and a separate single thread for upload tasks.
 */
public final class a {

    /**
     * 用户自定义事件
     */
    private JSONArray userEvents;
    /**
     * Static, so every instance of this class shares one lock around its own buffer.
     */
    private static final Object LOCK = new Object();

    /**
     * 调度器
     */
    private ScheduledExecutorService scheduler = null;

    /**
     * 上传线程
     */
    ExecutorService uploadExecutor = null;

    /**
     * 上传任务
     */
    Future<?> uploadTask = null;

    /**
     * 心跳标识
     */
    boolean heartbeatOn = false;

    /**
     * Both periodic jobs use fixed delay on one thread, so each next run is timed from the end of
     * the last and b, c and e never run at the same time.
     */
    public a() {
        this.userEvents = new JSONArray();
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.scheduler.scheduleWithFixedDelay(new b(this), 30, 30, TimeUnit.SECONDS);
        this.scheduler.scheduleWithFixedDelay(new c(this), 60, 60, TimeUnit.SECONDS);
        this.uploadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * 检查并上传日志
     */
    static void checkAndUploadLog(a instance) {
        com.cocos.analytics.c.b.c("checkAndUploadLog");
        if (CAAgent.isInited()) {
            // If f.b() is false, f.a() is called once and f.b() checked again; a second false ends
            // the call after logging.
            if (!f.b()) {
                f.a();
            }
            if (!f.b()) {
                com.cocos.analytics.c.b.b("checkAndUploadLog, database is not open!");
                return;
            }
            // Flushing first puts the buffered events through f before f.c() is read for the
            // upload decision.
            instance.flushUserEvents();
            // 有待上传记录且上一次上传已结束时才提交新任务
            if (f.c() != 0 && (instance.uploadTask == null || instance.uploadTask.isDone())) {
                instance.uploadTask = instance.uploadExecutor.submit(new d(instance));
            }
        }
    }

    /**
     * 发送心跳事件
     */
    static void sendHeartbeatEvent(a instance) {
        if (instance.heartbeatOn) {
            com.cocos.analytics.c.b.c("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                // The heartbeat enters the same buffer as user events through a(event), and is
                // skipped when no context is available.
                instance.a(new com.cocos.analytics.a.e(context));
            }
        }
    }

    /**
     * Synchronized on this instance, not LOCK; flushUserEvents calls it while holding LOCK, so the
     * lock order there is LOCK, then this.
     */
    private synchronized void addRecordToDataBase(String type, String value) {
        if (!f.b()) {
            com.cocos.analytics.c.b.b("addRecordToDataBase, database init failed!");
            return;
        }

        // 保存日志到数据库
        f.a(type, toUtf8(value));
    }

    /**
     * Returns null for null input or if the encoding lookup throws, and that null is handed to f.a
     * as is.
     */
    private static byte[] toUtf8(final String str) {
        byte[] utf8 = null;
        try {
            if (str != null) {
                utf8 = str.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
        }
        return utf8;
    }

    final void flushUserEvents() {

        // -----------------------
        // 刷新用户自定义事件
        // -----------------------

        if (userEvents != null) {
            synchronized (LOCK) {
                for (int m = 0; m < userEvents.length(); m++) {
                    try {
                        // An element that throws JSONException is logged and skipped, and since
                        // the array is replaced below, it is not retried.
                        addRecordToDataBase("userEvent", userEvents.get(m).toString());
                    } catch (JSONException e) {
                        com.cocos.analytics.c.b.a(e);
                    }
                }
                // Swapped inside the same LOCK block that appends use, so an event is either in
                // the array just written or in the new one.
                userEvents = new JSONArray();
            }
        }
    }

    public final void a() {
        com.cocos.analytics.c.b.c("destroy...");

        // flush all pending logs
        flushUserEvents();
    }

    public final void a(com.cocos.analytics.a.c event) {

        if (userEvents != null) {
            synchronized (LOCK) {

                userEvents.put(event.b());
                scheduler.execute(new e(this));
            }
        }
    }

    /**
     * 关闭心跳
     */
    public final void b() {
        heartbeatOn = false;
    }

    /**
     * 启动心跳
     */
    public final void c() {
        heartbeatOn = true;
    }


}
