/*
 * Stores and reads string values by key, either in Android SharedPreferences (the methods taking a
 * Context) or in a JSON object kept under a file name (the methods without one). Each value is
 * passed through b.a(b.a(), data) before it is stored, and reads hand the stored text to
 * b.b(b.a(), ...). The file-name pair gets its JSON text from b0.d. On write it also copies the
 * JSON into a system property and, when b0.a() allows, into a file under external storage. Every
 * failure is caught and dropped, so readers return null and writers do nothing. Both file-name
 * methods lock on a_2.class, so one can't interleave with the other's read-modify-write.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import d.t.b0;

import f.b.c.a.a.a.a.b;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a_2 {
    public static String a(Context context, String fileName, String key) {
        // A null context, or a file name or key rejected by b0.a_7, returns null before any
        // preference lookup.
        if (context == null || b0.a_7(fileName) || b0.a_7(key)) {
            return null;
        }
        String _value = null;
        try {
            // A missing key yields the default, and b0.a_7 screens the result before b.b is tried.
            String _value_en = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                    .getString(key, "");
            if (!b0.a_7(_value_en)) {
                _value = b.b(b.a(), _value_en);
            }
        } catch (Throwable t) {
        }

        // Null when the key is absent, a check fails or anything throws, since every Throwable is
        // caught above.
        return _value;
    }

    public static String a(String fileName, String key) {
        synchronized (a_2.class) {
            if (b0.a_7(fileName) || b0.a_7(key)) {
                return null;
            }
            String _value = null;
            try {
                String data = b0.d(fileName);
                if (!b0.a_7(data)) {
                    // getString throws for an absent key or text that isn't JSON, and the catch
                    // turns either case into a null result.
                    String _value_en = new JSONObject(data).getString(key);
                    if (!b0.a_7(_value_en)) {
                        _value = b.b(b.a(), _value_en);
                    }
                }
            } catch (Throwable t) {
            }
            return _value;
        }
    }

    public static void a(Context context, String fileName, String key, String data) {
        if (b0.a_7(fileName) || b0.a_7(key) || context == null) {
            return;
        }
        try {
            // Holds the same form that the Context-taking reader passes back through b.b.
            String _value_en = b.a(b.a(), data);
            Map<String, String> map = new HashMap<String, String>();
            map.put(key, _value_en);
            // A one-entry map is handed to b0.a, so each call writes a single key.
            b0.a(context, fileName, map);
        } catch (Throwable t) {
        }
    }

    public static void a(String fileName, String key, String data) {
        synchronized (a_2.class) {
            if (b0.a_7(fileName) || b0.a_7(key)) {
                return;
            }
            try {
                String tmp = b0.d(fileName);
                JSONObject jsonObject = null;
                // The stored JSON is reused only if b0.e_5 accepts it and it parses. Otherwise a
                // fresh object is started and earlier keys are lost.
                if (b0.e_5(tmp)) {
                    try {
                        jsonObject = new JSONObject(tmp);
                    } catch (Exception e) {
                    }
                }
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                // put replaces any earlier value for this key and keeps the other keys.
                jsonObject.put(key, b.a(b.a(), data));
                tmp = jsonObject.toString();


                try {
                    // Keeps the JSON in a system property named after the file.
                    System.setProperty(fileName, tmp);
                } catch (Throwable throwable) {
                }

                String tmpPath = null;

                // 判断是否具有sdcard读写权限
                if (b0.a()) {
                    // The path is relative to the external storage root; for example, file name
                    // "cfg" becomes ".SystemConfig/cfg".
                    tmpPath = ".SystemConfig" + File.separator + fileName;

                    try {
                        // 判断是否具有sdcard读写权限
                        if (b0.a()) {
                            File file = new File(Environment.getExternalStorageDirectory(), tmpPath);
                            if (!file.exists()) { // 创建文件夹
                                // Creates the missing parent folders so that FileWriter can create
                                // the file.
                                file.getParentFile().mkdirs();
                            }
                            if (!file.isDirectory()) {
                                // The JSON replaces the file's content; a directory at the same
                                // path is left alone.
                                FileWriter writer = new FileWriter(file, false);
                                writer.write(tmp);
                                writer.close();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

            } catch (Throwable t) {
            }

        }
    }

}
