// Stand-in for MMKV (com.tencent:mmkv): its native library (libmmkv.so) can't load under Robolectric
// or on a JVM. Same class and member names, backed by the Android SharedPreferences file "mmkv", so
// values survive activity restarts within one app run. Parcelables are stored as a marshalled Parcel
// in Base64. Encryption (cryptKey) is not supported; the process mode is not enforced.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

/**
 * One SharedPreferences file backs every instance, so all defaultMMKV() handles see the same keys.
 * Each typed encode method and each Editor put writes through that file's own editor at once.
 */
public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    /** Loads native libraries for the real MMKV; the stand-in has none, so it never calls it. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String rootDir;
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        return init(context.getApplicationContext(), context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static String initialize(String rootDir, LibLoader loader) {
        Context app = null;
        try { // no Context is passed here; take the running Application
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException ignored) {
        }
        if (app == null) throw new IllegalStateException("No Application available; call MMKV.initialize(Context)");
        return init(app, rootDir);
    }

    private static synchronized String init(Context context, String dir) {
        appContext = context;
        rootDir = dir;
        return dir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return defaultMMKV(SINGLE_PROCESS_MODE, null);
    }

    public static synchronized MMKV defaultMMKV(int mode, String cryptKey) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (cryptKey != null) throw new UnsupportedOperationException("encryption is not supported by this stand-in");
        return new MMKV(appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
    }

    // ---- MMKV API ----
    public boolean encode(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); return true; }
    public boolean encode(String key, String value) { prefs.edit().putString(key, value).apply(); return true; }
    public boolean encode(String key, int value) { prefs.edit().putInt(key, value).apply(); return true; }
    public boolean encode(String key, long value) { prefs.edit().putLong(key, value).apply(); return true; }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, value.describeContents());
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) { return prefs.getBoolean(key, defaultValue); }
    public String decodeString(String key, String defaultValue) { return prefs.getString(key, defaultValue); }
    public int decodeInt(String key, int defaultValue) { return prefs.getInt(key, defaultValue); }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String data = prefs.getString(key, null);
        if (data == null) return defaultValue;
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(tClass + " has no public static CREATOR", e);
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) { prefs.edit().remove(key).apply(); }

    // ---- SharedPreferences ----
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return this; }
    /**
     * Listeners are forwarded to the backing file, whereas the library's MMKV throws
     * UnsupportedOperationException when a listener is registered or unregistered.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.registerOnSharedPreferenceChangeListener(l); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) { prefs.unregisterOnSharedPreferenceChangeListener(l); }

    // ---- SharedPreferences.Editor: like MMKV, every put is written at once ----
    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { prefs.edit().putStringSet(key, values).apply(); return this; }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { prefs.edit().putFloat(key, value).apply(); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public Editor clear() { prefs.edit().clear().apply(); return this; }
    /**
     * Each put has already queued an asynchronous write, so this returns true without waiting for
     * the disk, unlike the library's commit, which syncs before it returns.
     */
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
