/*
 * Stand-in for the vendor core SDK's module names.
 */
package d.b.t;

public enum h_2 {
    JVERIFICATION
}
