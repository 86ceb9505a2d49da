/*
 * Robolectric tests that check the buffer and the database together: an added event becomes a
 * userEvent row, heartbeats are stored only between c() and b(), and rows are deleted only after a
 * 200. A local HTTP server plays the collection server, and CAAgent.init points the agent at it.
 */
package com.cocos.analytics.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.a.c;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final a buffer = new a();
    private HttpServer server;
    private final StringBuilder received = new StringBuilder();
    private volatile int status;

    /** Points the agent at a local server that answers with status. */
    private void serve() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the server
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 means no response body; status is volatile because this handler runs
            // on the server's own thread.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        CAAgent.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort() + "/collect");
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void recordedEventReachesTheDatabase() throws Exception {
        buffer.a(new c("level_up"));
        // The row is written on another thread, so this polls up to 100 times at 50 ms, about 5 s,
        // until the row appears.
        for (int i = 0; i < 100 && f.c() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, f.c());
        Cursor cursor = f.d();
        cursor.moveToFirst();
        assertEquals("userEvent", cursor.getString(1));
        assertTrue(new String(cursor.getBlob(2), StandardCharsets.UTF_8).contains("\"name\":\"level_up\""));
        cursor.close();
    }

    @Test
    public void destroyWritesEveryBufferedEvent() throws Exception {
        // Keeps the scheduler busy, so only destroy can write the buffer.
        Field scheduler = a.class.getDeclaredField("scheduler");
        scheduler.setAccessible(true);
        CountDownLatch busy = new CountDownLatch(1);
        ((ExecutorService) scheduler.get(buffer)).execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
            }
        });
        buffer.a(new c("one"));
        buffer.a(new c("two"));
        buffer.a();
        assertEquals(2, f.c());
        // Releases the blocking task after the check so it does not outlive the test.
        busy.countDown();
    }

    @Test
    public void heartbeatRecordsOnlyWhileOn() {
        // The heartbeat starts off, so this call is expected to record nothing; a() writes what is
        // buffered so the count can be read at once.
        a.sendHeartbeatEvent(buffer);
        buffer.a();
        assertEquals(0, f.c());
        buffer.c();
        a.sendHeartbeatEvent(buffer);
        buffer.a();
        assertEquals(1, f.c());
        // After b() the heartbeat is off again, so the count is expected to stay at 1.
        buffer.b();
        a.sendHeartbeatEvent(buffer);
        buffer.a();
        assertEquals(1, f.c());
    }

    @Test
    public void uploadDeletesTheRecordsOnlyOnceTheServerAccepts() throws Exception {
        serve();
        buffer.a(new c("level_up"));
        // A 500 answer must leave the row in place for the next round.
        status = 500;
        a.checkAndUploadLog(buffer);
        // Waits for the submitted upload run to finish, so the assertions see its effect.
        buffer.uploadTask.get();
        assertEquals(1, f.c());
        status = 200;
        a.checkAndUploadLog(buffer);
        buffer.uploadTask.get();
        // The body is a JSON array of objects with type and data, the data being the event's own
        // JSON.
        assertTrue(received.toString().contains("[{\"type\":\"userEvent\",\"data\":{\"name\":\"level_up\""));
        assertEquals(0, f.c());
    }

    @Test
    public void noWaitingRecordsNoUpload() {
        a.checkAndUploadLog(buffer);
        // With no rows waiting, no upload task is expected to be created.
        assertNull(buffer.uploadTask);
    }
}
