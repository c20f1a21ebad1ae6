/*
 * Turns travel settings into display text: a label for a set of selected weekdays, a weekday name
 * for an index, a tip for a travel type and direction, and entries from a nested text table. Every
 * piece of text comes from StringDecoder calls. The week titles and the table are built once in
 * the static initializer when the class loads, and showWeekdays and lookupTravelText read them
 * afterwards. lookupTravelText walks travelTable by travel type, then level, then a text key, and
 * when the entry is itself a map it picks one of three numeric bands from a degree value. The
 * travel type and direction constants drive both getTravelTip's branches and the table's top-level
 * keys.
 */
package com.syvetor.weather.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers use the class without creating an instance, and the shared
 * tables are filled once at class initialization and only read afterwards.
 */
public class WeatherTravelUtil {

    /**
     * Travel type codes; they select the branch in getTravelTip and are also the top-level keys of
     * travelTable, so changing a value here changes both at once.
     */
    public static final int TRAVEL_TYPE_SCHOOL = 1;
    public static final int TRAVEL_TYPE_WORK = 2;
    public static final int TRAVEL_TYPE_EXERCISE = 3;
    public static final int TRAVEL_TYPE_CUSTOM = 4;

    /**
     * Builds a label from the selected days and writes it to the TextView. Index i of mWeeks is
     * paired with weekTitles[i], so the array is read as one flag per day in weekTitles order. The
     * first selected day is appended whole; each later one gets a decoded separator followed by
     * its title minus the first character. For flags {true, false, true, ...} the result is
     * title0, then the separator, then title2.substring(1). If every flag is true the built text
     * is thrown away and a separately decoded text is shown instead.
     */
    public static void showWeekdays(TextView textView, boolean[] mWeeks) {
        StringBuilder weekTitle = new StringBuilder();
        boolean full = true;
        // The loop runs over mWeeks, not weekTitles, so the length of the flag array sets how many
        // titles are read.
        for (int i = 0; i < mWeeks.length; i++) {
            if (mWeeks[i]) {
                // An empty builder marks the first selected day, which is the only day whose title
                // keeps its leading character.
                if (TextUtils.isEmpty(weekTitle.toString())) {
                    weekTitle.append(weekTitles[i]);
                } else {
                    // append returns the same builder, so the reassignment keeps the same object;
                    // substring(1) requires each later title to have at least one character.
                    weekTitle = weekTitle.append(StringDecoder.decode(new byte[]{},
                            new byte[]{})).append(weekTitles[i].substring(1));
                }
            } else {
                // Any unselected day clears full, so the replacement below applies only when every
                // flag is set; an empty flag array never clears it and therefore also gets the
                // replacement text.
                full = false;
            }
        }
        // This branch discards whatever was appended in the loop, so the per-day titles never
        // appear when all days are selected.
        if (full) {
            weekTitle = new StringBuilder(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // The text is always written; when the array is non-empty and no flag is set, the builder
        // is still empty and the TextView receives an empty string.
        textView.setText(weekTitle.toString());
    }

    /**
     * Maps a day index 0 to 6 to its own decoded name, independent of the weekTitles array; any
     * other index, including negative ones, yields an empty string.
     */
    public static String getWeekdayName(int weekDay) {
        switch (weekDay) {
            case 0:
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            case 1:
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            case 2:
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            case 4:
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            case 6:
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            default:
                return "";
        }
    }

    /**
     * Picks one of several decoded tips by travel type and direction. Only DIRECTION_GO is tested,
     * so DIRECTION_BACK and any out-of-range direction number take the second tip of each type.
     * The hot flag is consulted only for TRAVEL_TYPE_EXERCISE. A type outside the four constants
     * returns an empty string rather than null.
     */
    public static String getTravelTip(boolean hot, @TravelType int type, @TravelDirectionType int direction) {
        switch (type) {
            case TRAVEL_TYPE_SCHOOL:
                if (direction == DIRECTION_GO) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            case TRAVEL_TYPE_WORK:
                if (direction == DIRECTION_GO) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            case TRAVEL_TYPE_EXERCISE:
                // A hot exercise trip returns before direction is examined, so for type 3 with hot
                // set both directions get the same text.
                if (hot) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
                if (direction == DIRECTION_GO) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            case TRAVEL_TYPE_CUSTOM:
                if (direction == DIRECTION_GO) {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                } else {
                    return StringDecoder.decode(new byte[]{},
                            new byte[]{});
                }
            default:
                return "";
        }
    }

    /**
     * Walks travelTable three levels deep: mainType picks the travel type, level picks a text map,
     * and stepText picks an entry. A plain string entry is returned as it is and stepDegree is
     * ignored; a nested map entry is resolved through a degree band. Every missing key or
     * unexpected value type yields an empty string rather than null, so callers can display the
     * result directly. Because types 1 and 2 share one level object, they return identical text
     * for the same arguments.
     */
    public static String lookupTravelText(int mainType, int level, int stepDegree, String stepText) {
        // Only the keys 1 to 4 are stored, so any other mainType stops here with an empty string.
        Map<Integer, Map<String, Object>> mainMap = travelTable.get(mainType);
        if (mainMap == null) {
            return "";
        }

        // Each type holds levels 1 and 2 only; any other level returns an empty string.
        Map<String, Object> levelMap = mainMap.get(level);
        if (levelMap == null) {
            return "";
        }

        // A stepText absent from the map gives null, which fails both instanceof checks and ends
        // in the final empty-string branch.
        Object stepObject = levelMap.get(stepText);
        if (stepObject instanceof String) {
            return (String) stepObject;
        } else if (stepObject instanceof Map) {
            // nested maps are keyed by the bands 0, 22 and 35
            int stepKey = 22;
            // Bands: above 35 picks 35, 23 through 35 picks 22, and 22 or below, negatives
            // included, picks 0. For example 40 gives 35, 30 gives 22, 35 gives 22 and 22 gives 0,
            // so each boundary value falls into the lower band.
            if (stepDegree > 35) {
                stepKey = 35;
            } else if (stepDegree <= 22) {
                stepKey = 0;
            }
            // The cast is unchecked; it holds because the static initializer stores only
            // Map<Integer, String> objects as nested entries, so the Integer band key matches
            // their keys.
            Map<Integer, String> stepMap = (Map<Integer, String>) stepObject;
            // Reading the value as Object and testing it with instanceof turns a missing band into
            // an empty string instead of null.
            Object str = stepMap.get(stepKey);
            if (str instanceof String) {
                return (String) str;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Day titles in index order 0 to 6, read by showWeekdays; being final, the field is assigned
     * exactly once, at the end of the week-title part of the static block.
     */
    private static final String[] weekTitles;

    /**
     * Text table keyed by travel type, then level, then text key; each leaf is either a String or
     * a Map<Integer, String> keyed by degree band. Its declaration must stay above the static
     * block that fills it, since a static block cannot read a static field declared after it and
     * the code would not compile. It is filled only during class initialization and read only by
     * lookupTravelText.
     */
    private static final Map<Integer, Map<Integer, Map<String, Object>>> travelTable = new HashMap<>();

    /**
     * Marker for travel-type parameters; with CLASS retention it is kept in class files but is not
     * readable by reflection at runtime, and it lists no allowed values, so unknown types still
     * reach the default branch of getTravelTip.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface TravelType {
    }

    /**
     * Direction codes for getTravelTip; only DIRECTION_GO is compared against, and DIRECTION_BACK
     * reaches the second tip simply because it differs from it.
     */
    public static final int DIRECTION_GO = 1;
    public static final int DIRECTION_BACK = 2;

    /**
     * Same retention as TravelType; marks the direction parameter of getTravelTip and does not
     * restrict its values.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface TravelDirectionType {
    }

    static {
        // The seven titles are built in a local array and published to weekTitles in a single
        // assignment at the end of this part of the block.
        String[] weeks = new String[7];
        weeks[0] = StringDecoder.decode(new byte[]{},
                new byte[]{});
        weeks[1] = StringDecoder.decode(new byte[]{},
                new byte[]{});
        weeks[2] = StringDecoder.decode(new byte[]{},
                new byte[]{});
        weeks[3] = StringDecoder.decode(new byte[]{},
                new byte[]{});
        weeks[4] = StringDecoder.decode(new byte[]{},
                new byte[]{});
        weeks[5] = StringDecoder.decode(new byte[]{}, new byte[]{});
        weeks[6] = StringDecoder.decode(new byte[]{}, new byte[]{});
        // After this assignment weekTitles has length 7, so showWeekdays can read indices 0 to 6.
        weekTitles = weeks;

        // shared by the first and second travel types
        Map<Integer, Map<String, Object>> generalLevels = new HashMap<>();

        // Level 1 text map for types 1 and 2: plain string entries first, then two entries whose
        // values are band maps; put replaces the value for an equal key, so a later entry with the
        // same decoded key overrides an earlier one.
        Map<String, Object> generalMapOne = new HashMap<>();
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Band map for one key; its entries at 0, 22 and 35 are exactly the three keys
        // lookupTravelText can compute, so removing one makes that band return an empty string.
        Map<Integer, String> generalMapOneChildOne = new HashMap<>();
        generalMapOneChildOne.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapOneChildOne.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapOneChildOne.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The band map is stored as an Object value next to the plain strings; lookupTravelText
        // tells the two kinds apart with instanceof.
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), generalMapOneChildOne);

        Map<Integer, String> generalMapOneChildTwo = new HashMap<>();
        generalMapOneChildTwo.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapOneChildTwo.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapOneChildTwo.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), generalMapOneChildTwo);

        // generalMapOne becomes level 1 of generalLevels, which both types 1 and 2 read.
        generalLevels.put(1, generalMapOne);

        // Level 2 map, built the same way as level 1 with its own strings and band maps.
        Map<String, Object> generalMapTwo = new HashMap<>();
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<Integer, String> generalMapTwoChildOne = new HashMap<>();
        generalMapTwoChildOne.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapTwoChildOne.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapTwoChildOne.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), generalMapTwoChildOne);

        Map<Integer, String> generalMapTwoChildTwo = new HashMap<>();
        generalMapTwoChildTwo.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapTwoChildTwo.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapTwoChildTwo.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        generalMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), generalMapTwoChildTwo);

        generalLevels.put(2, generalMapTwo);

        // The same generalLevels object is stored under two keys, so any change made to it through
        // one type shows up under the other as well.
        travelTable.put(TRAVEL_TYPE_WORK, generalLevels);
        travelTable.put(TRAVEL_TYPE_SCHOOL, generalLevels);

        // the third travel type uses one map for both levels
        Map<Integer, Map<String, Object>> typeThreeLevels = new HashMap<>();
        // This single map becomes both levels of the exercise type and follows the same layout:
        // plain strings, then two band maps.
        Map<String, Object> typeThreeMap = new HashMap<>();
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<Integer, String> typeThreeChildOne = new HashMap<>();
        typeThreeChildOne.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeThreeChildOne.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeThreeChildOne.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeThreeChildOne);

        Map<Integer, String> typeThreeChildTwo = new HashMap<>();
        typeThreeChildTwo.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeThreeChildTwo.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeThreeChildTwo.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeThreeMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeThreeChildTwo);

        // Both levels point to typeThreeMap, so lookupTravelText returns the same text for levels
        // 1 and 2 of TRAVEL_TYPE_EXERCISE.
        typeThreeLevels.put(1, typeThreeMap);
        typeThreeLevels.put(2, typeThreeMap);
        travelTable.put(TRAVEL_TYPE_EXERCISE, typeThreeLevels);

        // TRAVEL_TYPE_CUSTOM gets separate maps per level, laid out like the general ones.
        Map<Integer, Map<String, Object>> typeFourLevels = new HashMap<>();
        Map<String, Object> typeFourMapOne = new HashMap<>();
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Band map for the custom type at level 1, keyed by the same three band values
        // lookupTravelText produces.
        Map<Integer, String> typeFourMapOneChildOne = new HashMap<>();
        typeFourMapOneChildOne.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapOneChildOne.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapOneChildOne.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeFourMapOneChildOne);

        Map<Integer, String> typeFourMapOneChildTwo = new HashMap<>();
        typeFourMapOneChildTwo.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapOneChildTwo.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapOneChildTwo.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapOne.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeFourMapOneChildTwo);

        typeFourLevels.put(1, typeFourMapOne);

        // Level 2 map for the custom type, independent of typeFourMapOne, so its text can differ
        // by level.
        Map<String, Object> typeFourMapTwo = new HashMap<>();
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Map<Integer, String> typeFourMapTwoChildOne = new HashMap<>();
        typeFourMapTwoChildOne.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapTwoChildOne.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapTwoChildOne.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeFourMapTwoChildOne);

        Map<Integer, String> typeFourMapTwoChildTwo = new HashMap<>();
        typeFourMapTwoChildTwo.put(0, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapTwoChildTwo.put(22, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapTwoChildTwo.put(35, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        typeFourMapTwo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), typeFourMapTwoChildTwo);

        typeFourLevels.put(2, typeFourMapTwo);
        // Last of the four types; after this line travelTable holds keys 1 to 4, each with levels
        // 1 and 2.
        travelTable.put(TRAVEL_TYPE_CUSTOM, typeFourLevels);
    }
}
