/*
 * Serializable set of API method names that MethodParams carries for each request.
 */
package pelnero.base.api;

import java.io.Serializable;

public enum Methods implements Serializable {

}
