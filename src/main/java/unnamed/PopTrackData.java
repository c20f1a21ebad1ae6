/*
 * Holds popup tracking values, and tags each public String field with an AutoSensorsField key
 * named after the field in snake_case.
 */
package unnamed;

import com.syvetor.basis.statistics.AutoSensorsField;

public class PopTrackData extends com.syvetor.basis.statistics.BaseTrackData {
    /**
     * pop_title
     */
    @AutoSensorsField("pop_title")
    public String popTitle;

    /**
     * pop_id
     */
    @AutoSensorsField("pop_id")
    public String popId;

    /**
     * pop_button_element
     */
    @AutoSensorsField("pop_button_element")
    public String popButtonElement;

    /**
     * action
     */
    @AutoSensorsField("action")
    public String action;
}
