/*
 * Time source whose now() value, in AndroidClock, is uptime milliseconds.
 */
package com.elnovel.libs.utils.springsystem;

public interface SpringClock {
  long now();
}
