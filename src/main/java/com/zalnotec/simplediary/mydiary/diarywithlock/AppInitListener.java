/*
 * Single-method callback that receives the App instance as its argument.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

public interface AppInitListener {
    void onAppInitialized(App application);
}
