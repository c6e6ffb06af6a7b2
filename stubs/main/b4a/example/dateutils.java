// Replacement for the B4A runtime class dateutils: the app only declares fields of this type.
package b4a.example;

/**
 * Empty, unlike B4A's date helpers.
 */
public class dateutils {
}
