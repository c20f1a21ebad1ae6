/*
 * Interface for reporting ad events by id: plain events, timed steps, loads, errors and clicks.
 */
package unnamed;

public interface AdEventReporter {

    public void logEvent(String eventId);

    public void logTimedEvent(String eventId, int stepNumber, long stepDurationMillis);

    public void logLoad(String eventId);

    public void logError(String eventId);

    public void logClick(String eventId);
}
