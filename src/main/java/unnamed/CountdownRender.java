/*
 * Contract for showing a countdown, given the seconds still to wait.
 */
package unnamed;

public interface CountdownRender {
    void render(int waitSecond);
}
