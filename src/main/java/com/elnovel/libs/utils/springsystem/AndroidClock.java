package com.elnovel.libs.utils.springsystem;

import android.os.SystemClock;

/**
 * Basic clock implementation that is based on Android's SystemClock.
 */
class AndroidClock implements SpringClock {

  @Override
  public long now() {
    // Uptime in milliseconds is monotonic and does not count time spent in deep sleep.
    return SystemClock.uptimeMillis();
  }
}
