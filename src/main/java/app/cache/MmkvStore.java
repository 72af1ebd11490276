package app.cache;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

  public volatile static MmkvStore INSTANCE;
  public MMKV mmkv;

  public MmkvStore() {
    // Creating the store before MMKV.d is set throws IllegalStateException.
    if (MMKV.getRootDir() == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    mmkv = MMKV.defaultMMKV();
  }

  /**
   * Because INSTANCE is volatile, the double-checked creation publishes a fully built store.
   */
  public static MmkvStore getInstance() {
    if (INSTANCE == null) {
      synchronized (MmkvStore.class) {
        if (INSTANCE == null) {
          INSTANCE = new MmkvStore();
        }
      }
    }
    return INSTANCE;
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return mmkv.decodeBool(key, defaultValue);
  }

}
