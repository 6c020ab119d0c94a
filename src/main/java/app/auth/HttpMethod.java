/*
 * Lists the two HTTP request methods, GET and POST, as constants.
 */
package app.auth;

public enum HttpMethod {
    GET,
    POST
}
