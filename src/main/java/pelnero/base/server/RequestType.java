/*
 * HTTP verbs for a request; every enum is already Serializable.
 */
package pelnero.base.server;

import java.io.Serializable;

public enum RequestType implements Serializable {
    GET,
    POST,
    PUT,
    DELETE
}
