package com.ixvenex.antivirus.scan;

import android.content.Context;

import com.cyroza.engine.AVLAppInfo;
import com.cyroza.engine.AVLEngine;

/**
 * Process-wide wrapper around the AVL engine. getInstance creates it lazily once.
 */
final public class AntivirusEngine {
  public static final Object lock = new Object();
  public static AntivirusEngine instance;
  public final Context appContext;
  public boolean initialized = false;
  public ScanFunc scanFunc;

  public AntivirusEngine(Context context) {
    // Holding the application context avoids keeping an Activity alive through the static
    // instance.
    this.appContext = context.getApplicationContext();
  }

  public synchronized static AntivirusEngine getInstance(Context context) {
    if (instance == null) {
      instance = new AntivirusEngine(context);
    }
    return instance;
  }

  /**
   * Initializes the AVL engine and sets its language to English.
   *
   * @return status code from the AVL engine, or {@code -1} if initialization failed
   */
  public final synchronized int initEngine() {
    // The result stays -1 if initialisation throws. scanFunc is reset to null so that
    // ensureInitialized retries on the next call.
    int result = -1;
    try {
      scanFunc = new ScanFunc(null);
      result = AVLEngine.init(appContext);
      AVLEngine.setLanguage(appContext, "en");
    } catch (UnsatisfiedLinkError ex)
    {
      ex.printStackTrace();
      scanFunc = null;
    } catch (Exception ex)
    {
      ex.printStackTrace();
      scanFunc = null;
    }
    return result;
  }

  /**
   * Initializes the engine if it is not ready yet.
   *
   * @return {@code true} if the engine is ready, {@code false} if initialization failed
   */
  public final synchronized boolean ensureInitialized() {
    synchronized (lock) {
      boolean ready = scanFunc != null
              && initialized;
      if (!ready) {
        int rtc = initEngine();
        // Only status 0 counts as ready. Nothing in this class resets initialized to false.
        ready = (rtc == 0);
        if (ready) {
          initialized = true;
        }
      }
      lock.notify();
      return ready;
    }
  }

  /**
   * Scans a file using the antivirus engine.
   *
   * @param filePath the path to the file to be scanned
   * @return the name of the virus if detected, null otherwise
   */
  public final synchronized String scanFile(String filePath) {
    // Returns null both when no virus is found and when the engine is not initialised, so callers
    // cannot tell the two apart.
    final ScanFunc engineFunc = this.scanFunc;
    if (engineFunc != null) {
      final AVLAppInfo appInfo = AVLEngine.scan(filePath);
      return appInfo != null ?
              appInfo.getVirusName() : null;
    }
    return null;
  }
}
