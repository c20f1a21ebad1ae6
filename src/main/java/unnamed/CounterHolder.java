/*
 * Holds one int, starting at zero, that can be read or replaced.
 */
package unnamed;

public class CounterHolder {
    private int value = 0;

    // Return current value
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
