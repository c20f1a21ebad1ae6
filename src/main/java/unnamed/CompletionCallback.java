/*
 * Callback receiving a completion flag together with an analysis information string.
 */
package unnamed;

public interface CompletionCallback {

    void onComplete(boolean isComplete, String analysisInfo);
}
