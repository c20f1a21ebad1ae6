/*
 * Carries the success flag and the text. TextCache passes null text on every failure.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(boolean success, String text_content);
}
