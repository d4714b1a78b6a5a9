/*
 * Stand-in for the vendor core SDK's module service interface.
 */
package d.b.t;

public interface a_2 {
    String a();
}
