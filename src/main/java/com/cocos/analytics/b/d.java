/*
 * Reads every waiting record in id order and packs each as an object with its type and parsed JSON
 * data into one array. It POSTs that array to the agent's server address. It keeps the highest id
 * it read, so on a 200 answer the delete removes only rows up to that id, and rows added during
 * the upload stay. Errors of any kind are logged and swallowed.
 */
package com.cocos.analytics.b;

import android.database.Cursor;

import com.cocos.analytics.CAAgent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The upload: sends the waiting records to the server as JSON, and deletes them once the server
 * accepts them (HTTP 200). On any failure they stay for the next round.
 */
final class d implements Runnable {
    private final a a;

    d(a instance) {
        this.a = instance;
    }

    @Override
    public void run() {
        try {
            JSONArray records = new JSONArray();
            // Stays -1 when the cursor is empty; AUTOINCREMENT ids start at 1, so -1 means there
            // is nothing to send.
            long lastId = -1;
            Cursor cursor = f.d();
            try {
                while (cursor.moveToNext()) {
                    lastId = cursor.getLong(0);
                    JSONObject record = new JSONObject();
                    record.put("type", cursor.getString(1));
                    // The stored blob is UTF-8 JSON text; a blob that doesn't parse throws and
                    // sends the whole run into the catch, sending nothing.
                    record.put("data", new JSONObject(new String(cursor.getBlob(2), StandardCharsets.UTF_8)));
                    records.put(record);
                }
            } finally {
                cursor.close();
            }
            if (lastId < 0) {
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(CAAgent.sharedInstance().getServer()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(records.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code == 200) {
                f.a(lastId);
                com.cocos.analytics.c.b.c("uploaded " + records.length() + " records");
            } else {
                com.cocos.analytics.c.b.b("upload refused, HTTP " + code);
            }
        } catch (Exception e) {
            com.cocos.analytics.c.b.a(e);
        }
    }
}
