/*
 * Immutable holder of a string id, used as a slot key.
 */
package com.telmeno.core.contentsdk;

public class ContentId implements Identifiable {
    private final String id;

    public ContentId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


}
