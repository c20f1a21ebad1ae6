/*
 * A generic single-method predicate that reports whether a value passes.
 */
package unnamed;

public interface Filter<T> {
    boolean test(T t);
}
