package com.elnovel.libs.utils.springsystem;

import com.facebook.rebound.Spring;

/**
 * A SpringListener is the primary means of responding to Spring lifecycle notifications.
 */
public interface SpringListener {
  /**
   * Every callback receives the spring that raised it, so one listener can serve several springs.
   */
  void onSpringUpdate(Spring spring);

  void onSpringAtRest(Spring spring);

  void onSpringActivate(Spring spring);

  void onSpringEndStateChange(Spring spring);
}
