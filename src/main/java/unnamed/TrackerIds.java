/*
 * Numeric ids that tag the values each tracker reports.
 */
package unnamed;

/**
 * Tracker id 常量
 */
public interface TrackerIds {
    int ID_SEVEN = 7;
    int ID_FIVE = 5;
    int ID_TEN = 10;
    int ID_SIX = 6;
    int TRACKER_ID_ECPM = 10029;
    int TRACKER_ID_COUNT = 10030;
}
