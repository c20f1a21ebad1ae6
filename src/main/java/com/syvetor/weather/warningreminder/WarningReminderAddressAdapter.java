/*
 * Binds each reminder address to a row that shows its text and a delete view, which appears only
 * in edit mode; the activity toggles that mode through cutoverEditable.
 */
package com.syvetor.weather.warningreminder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressBean;

public class WarningReminderAddressAdapter extends BaseQuickAdapter<WeatherAddressBean, BaseViewHolder> {

    private boolean editable = false;

    public WarningReminderAddressAdapter() {
        super(R.layout.weather_warning_reminder_address_item);
        // Registers the delete view so its clicks reach the item child click listener set by the
        // activity.
        addChildClickViewIds(R.id.weather_address_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeatherAddressBean item) {
        helper.setText(R.id.weather_address, item.toString());
        helper.setGone(R.id.weather_address_delete, !editable);
    }

    public boolean cutoverEditable() {
        editable = !editable;
        notifyDataSetChanged();
        return editable;
    }
}
