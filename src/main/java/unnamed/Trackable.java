/*
 * Four no-argument lifecycle hooks; SplashAdManager maps resume to start and pause to stop.
 */
package unnamed;

public interface Trackable {

    void resume();
    void start();
    void pause();
    void stop();
}
