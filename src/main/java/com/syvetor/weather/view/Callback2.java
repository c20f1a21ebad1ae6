/*
 * Single no-argument callback signalling that some operation has finished.
 */
package com.syvetor.weather.view;

public interface Callback2 {
    void onComplete();
}
