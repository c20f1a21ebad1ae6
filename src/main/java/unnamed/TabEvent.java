/*
 * Data model for one tracked event, whose fastjson names fix the JSON keys it serializes to. Each
 * static factory sets the type and only the fields that kind of event uses.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Event data model with type constants for page, module, button, and tab events.
 */
public class TabEvent {

    public static final int TYPE_PAGE = 1;
    public static final int TYPE_MODULE = 2;
    public static final int TYPE_BUTTON = 3;
    public static final int TYPE_TAB = 4;

    /**
     * One of the TYPE constants when built by a factory; the fields are public, so callers can
     * also set any value directly.
     */
    @JSONField(name = "type")
    public int type;

    @JSONField(name = "page")
    public String page;

    @JSONField(name = "module")
    public String module;

    @JSONField(name = "button")
    public String button;

    @JSONField(name = "tab")
    public String tab;

    public static TabEvent ofPage(String page) {
        TabEvent event = new TabEvent();
        event.type = TYPE_PAGE;
        event.page = page;
        return event;
    }

    public static TabEvent ofModule(String page, String module) {
        TabEvent event = new TabEvent();
        event.type = TYPE_MODULE;
        event.page = page;
        event.module = module;
        return event;
    }

    public static TabEvent ofButton(String page, String module, String button) {
        TabEvent event = new TabEvent();
        event.type = TYPE_BUTTON;
        event.page = page;
        event.module = module;
        event.button = button;
        return event;
    }

    /**
     * Tab events leave page, module and button null, while the page-based factories leave tab
     * null.
     */
    public static TabEvent ofTab(String tab) {
        TabEvent event = new TabEvent();
        event.type = TYPE_TAB;
        event.tab = tab;
        return event;
    }
}
