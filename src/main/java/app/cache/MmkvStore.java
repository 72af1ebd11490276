package app.cache;

import com.tencent.mmkv.MMKV;

public class MmkvStore {

  public volatile static MmkvStore INSTANCE;
  public MMKV mmkv;
  /** The same store, under the names its other callers use. */
  public MMKV store;
  public MMKV storage;

  public MmkvStore() {
    // Creating the store before MMKV.initialize sets the root directory throws IllegalStateException.
    if (MMKV.getRootDir() == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    mmkv = MMKV.defaultMMKV();
    store = mmkv;
    storage = mmkv;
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
