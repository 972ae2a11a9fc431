/*
 * Three outcomes an API call can report: cancelled, failed or succeeded.
 */
package pelnero.base.api;

import java.io.Serializable;

public enum APIStatus implements Serializable {
    cancel,
    error,
    success
}
