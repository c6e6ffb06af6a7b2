// Replacement for the B4A runtime class httputils2service: the app only declares fields of this type (httpjob does the work).
package jgs.meduxa.audioboxR;

/**
 * Empty, unlike B4A's service, which runs the requests.
 */
public class httputils2service {
}
