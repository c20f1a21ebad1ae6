/*
 * Builds a raw BaseEvent whose body is a String, with an int type defaulting to zero.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class TextList extends BaseEvent {
    public static final int DEFAULT_TYPE = 0;

    public TextList() {
        super();
    }

    public TextList(int type) {
        super(type);
    }

    public TextList(int type, String body) {
        super(type, body);
    }
}
