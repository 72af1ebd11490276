/*
 * Acts as MMKV's library loader, passing each requested native library name to System.loadLibrary,
 * and keeps the Context it was given.
 */
package app.cache;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public final class MmkvContextHolder implements MMKV.LibLoader {

  public final Context context;

  public MmkvContextHolder(Context context) {
    this.context = context;
  }

  @Override
  public void loadLibrary(String libName) {
    System.loadLibrary(libName);
  }
}
