/*
 * Collects words in insertion order, skips null and empty ones, and keeps duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The reasons a user picked when disliking an article, sent as one comma-separated field.
 */
public class DislikeWord {
    private final List<String> words = new ArrayList<>();

    public void add(String word) {
        if (word != null && !word.isEmpty()) {
            words.add(word);
        }
    }

    /**
     * Joins with commas and no trailing separator, so adding "a", "" and "b" gives "a,b". With no
     * words the result is an empty string.
     */
    public String getFilterWords() {
        StringBuilder joined = new StringBuilder();
        for (String word : words) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(word);
        }
        return joined.toString();
    }
}
