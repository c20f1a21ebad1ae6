/*
 * An empty class with no fields or methods, usable only as a type or as a bare instance.
 */
package unnamed;

public class AdPlaceholder {
}
