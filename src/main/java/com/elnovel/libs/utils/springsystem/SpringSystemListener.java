package com.elnovel.libs.utils.springsystem;

import com.facebook.rebound.BaseSpringSystem;

/**
 * Listener notified before and after the SpringSystem integrates.
 */
public interface SpringSystemListener {
  /**
   * Paired with onAfterIntegrate so the two calls bracket one integration pass over the whole
   * system.
   */
  void onBeforeIntegrate(BaseSpringSystem springSystem);

  void onAfterIntegrate(BaseSpringSystem springSystem);
}
