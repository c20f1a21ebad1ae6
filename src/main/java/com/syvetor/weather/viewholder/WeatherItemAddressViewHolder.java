/*
 * Shows the user's saved cities as a nested vertical list inside a weather detail item, and lets
 * the user locate, add, pick or delete cities. The outer holder handles the locate, edit and add
 * buttons, while the inner AddressViewHolder draws each city row and handles its delete and select
 * controls. Both read and change the shared WeatherAddressManager singleton, then push its address
 * list back through an AsyncListDiffer and call updateEditViewStatus, which also refreshes button
 * visibility and posts an AddressChangeEvent on EventBus. The editable flag is shared state that
 * sets each row's layout and the list's height cap.
 */
package com.syvetor.weather.viewholder;

import android.animation.LayoutTransition;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.basis.utils.DensityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.R;
import com.syvetor.weather.dialog.CommonConfirmDialog2;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDataCallback;
import com.syvetor.weather.model.WeatherModule;
import com.syvetor.weather.util.UserGroupState;
import com.syvetor.weather.util.WeatherUtils;
import com.syvetor.weather.view.AddressRecyclerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.AddressChangeEvent;
import unnamed.AnalyticsReporter;
import unnamed.StatisticsReporter;

public class WeatherItemAddressViewHolder extends WeatherItemViewHolder implements View.OnClickListener {
    private TextView locationView;
    private TextView editView;
    private TextView addView;
    private AddressRecyclerView recyclerView;
    /**
     * Holds the list the adapter reads: getItemCount and bindItemView both go through
     * getCurrentList, so rows always show the last list submitted here.
     */
    private AsyncListDiffer<WeatherAddressBean> differUtil;
    /**
     * True while edit mode is on: rows show delete and select controls in place of the weather
     * summary, and updateEditViewStatus hands WRAP_CONTENT to the list as its height cap.
     */
    private boolean editable = false;
    /**
     * Time in ms of the last accepted delete click, read and set by canEditAddress; it starts at
     * 0, so the first click always passes.
     */
    private long lastEditTime;
    private RecyclerView.Adapter<AddressViewHolder> adapter;

    public WeatherItemAddressViewHolder(View itemView, String channel) {
        super(itemView, channel);
        locationView = itemView.findViewById(R.id.weather_location);
        locationView.setOnClickListener(this);
        editView = itemView.findViewById(R.id.weather_address_edit);
        editView.setOnClickListener(this);
        addView = itemView.findViewById(R.id.weather_address_add);
        addView.setOnClickListener(this);
        recyclerView = itemView.findViewById(R.id.recycler_view);
        // Starting height cap only; updateEditViewStatus replaces it with 220dp or WRAP_CONTENT on
        // every bind and resume.
        recyclerView.setMaxHeight(DensityUtils.dp2px(345.0F));
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(itemView.getContext(), RecyclerView.VERTICAL);
        ColorDrawable drawable;
        // The same isMatchedState check that picks the row layout in createItemView also picks the
        // divider colour: translucent white when matched, light grey otherwise.
        if (UserGroupState.getInstance().isMatchedState()) {
            drawable = new ColorDrawable(0x33FFFFFF);
        } else {
            drawable = new ColorDrawable(0xFFEEEEEE);
        }

        drawable.setBounds(0, 0, DensityUtils.getScreenWidth(), 1);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);

        // Anonymous adapter whose count and rows come from differUtil; differUtil is assigned just
        // below, which works because the adapter is attached to the RecyclerView only after that
        // assignment.
        adapter = new RecyclerView.Adapter<AddressViewHolder>() {
            @NonNull
            @Override
            public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return createItemView(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
                bindItemView(holder, position);
            }

            protected AddressViewHolder createItemView(ViewGroup parent, int viewType) {
                View itemView;
                // Checked each time a row view is inflated, so new rows follow the user-group
                // state at that moment.
                if (UserGroupState.getInstance().isMatchedState()) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_detail_item_address_item_real, parent, false);
                } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_detail_item_address_item, parent, false);
                }
                return new AddressViewHolder(itemView);
            }

            protected void bindItemView(AddressViewHolder holder, int position) {
                holder.bind(differUtil.getCurrentList().get(position), position);
            }

            @Override
            public int getItemCount() {
                return differUtil.getCurrentList().size();
            }
        };
        // Both callbacks use equals, so an item that is no longer equal to its old version is
        // diffed as a removal plus an insertion, never as an in-place change.
        differUtil = new AsyncListDiffer<WeatherAddressBean>(adapter, new DiffUtil.ItemCallback<WeatherAddressBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull WeatherAddressBean oldItem, @NonNull WeatherAddressBean newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull WeatherAddressBean oldItem, @NonNull WeatherAddressBean newItem) {
                return oldItem.equals(newItem);
            }
        });
        recyclerView.setAdapter(adapter);
        // Fills the list at once so rows exist before the first onBind; the first list given to an
        // AsyncListDiffer is applied without a background diff.
        differUtil.submitList(WeatherAddressManager.getInstance().getAddresses());
    }

    @Override
    public void onBind(WeatherModule module, WeatherAddressBean saveAddress, String channel) {
        super.onBind(module, saveAddress, channel);
        updateEditViewStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume so changes made to the manager while this item was paused show up.
        updateEditViewStatus();
    }

    private void updateEditViewStatus() {
        // Locate shows only while no located address exists; edit hides at zero or one address
        // (count 1 gives GONE, count 2 gives VISIBLE); add follows the manager's canAddAddress.
        locationView.setVisibility(WeatherAddressManager.getInstance().getLocatedAddress() == null ? View.VISIBLE : View.GONE);
        editView.setVisibility(WeatherAddressManager.getInstance().getAddressCount() <= 1 ? View.GONE : View.VISIBLE);
        addView.setVisibility(WeatherAddressManager.getInstance().canAddAddress() ? View.VISIBLE : View.GONE);
        // Outside edit mode the list is capped at 220dp, below the 345dp set in the constructor;
        // in edit mode WRAP_CONTENT is passed to AddressRecyclerView instead.
        recyclerView.setMaxHeight(editable ? ViewGroup.LayoutParams.WRAP_CONTENT : DensityUtils.dp2px(220.0F));
        // Submitting and then calling notifyDataSetChanged rebinds every row even when the diff
        // finds no change, which rows need because they also depend on editable and on the saved
        // address, and neither is part of the list.
        differUtil.submitList(WeatherAddressManager.getInstance().getAddresses());
        adapter.notifyDataSetChanged();
        // Posted on every refresh, whether or not the list really changed.
        EventBus.getDefault().post(new AddressChangeEvent());
    }

    /**
     * Only sets the flag, the edit button label and analytics; both callers follow it with
     * updateEditViewStatus so the rows redraw in the new mode.
     */
    private void setEditable(boolean editable) {
        this.editable = editable;
        this.editView.setText(this.editable ? StringDecoder.decode(new byte[]{}, new byte[]{}): StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A different analytics event is sent when entering and when leaving edit mode.
        if (this.editable) {
            AnalyticsReporter.reportOpen();
        } else {
            AnalyticsReporter.reportCityList();
        }
    }

    /**
     * Inner, non-static class so each row can read editable, differUtil and adapter from the
     * enclosing holder and call its setEditable and updateEditViewStatus.
     */
    class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View deleteView;
        private TextView addressText;
        private TextView selectView;
        private WeatherAddressBean addressBean;

        private View locationMark;
        private View typeContainer;
        private TextView typeText;
        private ImageView typeIcon;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            // Stops the row's LayoutTransition from animating parent containers, so visibility
            // changes inside a row animate only the row and not the RecyclerView around it.
            if(itemView instanceof ViewGroup) {
                LayoutTransition layoutTransition = ((ViewGroup) itemView).getLayoutTransition();
                if(layoutTransition != null) {
                    layoutTransition.setAnimateParentHierarchy(false);
                }
            }
            deleteView = itemView.findViewById(R.id.weather_address_delete);
            deleteView.setOnClickListener(this);
            addressText = itemView.findViewById(R.id.weather_address);
            locationMark = itemView.findViewById(R.id.weather_location);
            selectView = itemView.findViewById(R.id.weather_address_select);
            selectView.setOnClickListener(this);
            typeContainer = itemView.findViewById(R.id.weather_type);
            typeText = itemView.findViewById(R.id.weather_type_text);
            typeIcon = itemView.findViewById(R.id.weather_type_icon);
        }

        public void bind(WeatherAddressBean addressBean, int pos) {
            // Kept for onClick, which always acts on the address last bound to this row.
            this.addressBean = addressBean;
            deleteView.setVisibility(editable ? View.VISIBLE : View.GONE);
            addressText.setText(addressBean.toString());
            locationMark.setVisibility(addressBean.type == WeatherAddressBean.WEATHER_TYPE_LOCATION ? View.VISIBLE : View.GONE);
            // A row is current when it equals the manager's saved address; its select label is
            // then drawn at half alpha, and onClick ignores a select on it.
            boolean isCurrentAddress = addressBean.equals(WeatherAddressManager.getInstance().getSavedAddress());
            selectView.setText(isCurrentAddress ? StringDecoder.decode(new byte[]{-56,-113,-118,-44,-117,-119,-45,-70,-96,-35,-85,-86,-35,-81,-67,-42,-115,-73}, new byte[]{}) : StringDecoder.decode(new byte[]{-59,-106,-122,-44,-117,-119,-45,-70,-96,-35,-85,-86,-35,-81,-67,-42,-115,-73}, new byte[]{}));
            selectView.setAlpha(isCurrentAddress ? 0.5f : 1.0f);
            // In edit mode the select and delete controls take the place of the weather summary;
            // outside edit mode it is the other way round.
            selectView.setVisibility(editable ? View.VISIBLE : View.GONE);
            typeContainer.setVisibility(editable ? View.GONE : View.VISIBLE);
            // With a forecast at hand the summary shows the day's minimum and maximum temperature
            // and an icon; without one the summary is hidden and a fetch starts, and on success
            // the whole list is rebound so this method runs again and looks up the forecast
            // through findTodayForecast.
            DailyWeather dailyWeather = WeatherAddressManager.getInstance().findTodayForecast(addressBean);
            if(dailyWeather != null) {
                typeText.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyWeather.temperatureMin, dailyWeather.temperatureMax));
                this.typeIcon.setImageResource(WeatherUtils.getWeatherIcon(dailyWeather));
            } else {
                typeContainer.setVisibility(View.GONE);
                WeatherAddressManager.getInstance().fetchAreaWeather(addressBean, new WeatherDataCallback() {
                    @Override
                    public void onSuccess(WeatherData data) {
                        // 天气详情在 bind() 里设置
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
            }
        }

        @Override
        public void onClick(@NonNull View v) {
            if(v.getId() == R.id.weather_address_delete) {
                trackModuleClick(addressText.getText().toString());
                // A debounced click is still tracked here before returning, because the tracking
                // call at the end of onClick is skipped on this path.
                if(!canEditAddress()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // This adapter position is the one removed, also when removal waits for the
                // dialog's confirm button.
                int position = getBindingAdapterPosition();
                // Deleting the currently saved city asks for confirmation first; any other city is
                // removed at once.
                if(addressBean.equals(WeatherAddressManager.getInstance().getSavedAddress())) {
                    final CommonConfirmDialog2 dialog = new CommonConfirmDialog2(v.getContext());
                    dialog.setTitleText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.setSubTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.setBtnAText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.setBtnBText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    dialog.setOnBtnClickListener(new CommonConfirmDialog2.Dialog2ButtonListener() {
                        @Override
                        public void onBtnAClick() {
                            AnalyticsReporter.reportPair(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            dialog.dismiss();
                            removeAddress(position);
                        }

                        @Override
                        public void onBtnBClick() {
                            AnalyticsReporter.reportPair(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    // The flag sent tells whether the confirm dialog was shown for this delete.
                    AnalyticsReporter.reportFlag(true);
                    AnalyticsReporter.reportName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    removeAddress(position);
                    AnalyticsReporter.reportFlag(false);
                }
            } else if(v.getId() == R.id.weather_address_select) {
                trackModuleClick(selectView.getText().toString());
                // Selecting the address that is already current does nothing beyond the tracking
                // above.
                if(!addressBean.equals(WeatherAddressManager.getInstance().getSavedAddress())) {
                    // Saves the address and moves the manager's current index to it, so both point
                    // at the same city.
                    WeatherAddressManager.getInstance().saveCurrentAddress(addressBean);
                    WeatherAddressManager.getInstance().setCurrentIndex(WeatherAddressManager.getInstance().indexOfAddress(addressBean));
                    differUtil.submitList(WeatherAddressManager.getInstance().getAddresses());
                    // Rebinds through the parent RecyclerView's adapter so every row's select
                    // label and alpha follow the new current address; this path does not call
                    // updateEditViewStatus, so no AddressChangeEvent is posted.
                    ViewParent parent = itemView.getParent();
                    if(parent instanceof RecyclerView) {
                        ((RecyclerView)parent).getAdapter().notifyDataSetChanged();
                    }
                    AnalyticsReporter.reportClose();
                }
            } else {
                trackModuleClick(null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Removes by adapter position, so the manager's address order must match the displayed
         * order. Falling to one or zero addresses leaves edit mode, to match the edit button being
         * hidden at that count, and updateEditViewStatus then resubmits the list and rebinds every
         * row.
         */
        private void removeAddress(int position) {
            WeatherAddressManager.getInstance().removeAddressAt(position);
            differUtil.submitList(WeatherAddressManager.getInstance().getAddresses());
            if(WeatherAddressManager.getInstance().getAddressCount() <= 1) {
                setEditable(false);
            }
            updateEditViewStatus();
        }
    }

    // Debounces delete clicks within 300 ms.
    private boolean canEditAddress() {
        long curTime = System.currentTimeMillis();
        // Rejected clicks do not move the window: with lastEditTime 1000, a click at 1250 fails
        // (250 < 300) and leaves it at 1000, so a click at 1310 passes.
        if(curTime - lastEditTime < 300) {
            return false;
        }
        lastEditTime = curTime;
        return true;
    }

    @Override
    public void onClick(View view) {
        // Asks for location with permission handling; a found address is added and all views
        // refresh, while failure or denial leaves everything as it was.
        if(view.getId() == R.id.weather_location) {
            trackModuleClick(locationView.getText().toString());
            WeatherUtils.locateWithPermission(view.getContext(), true, new WeatherUtils.LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean addressBean) {
                    WeatherAddressManager.getInstance().addAddress(addressBean);
                    updateEditViewStatus();
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onDenied() {
                }
            });

        } else if(view.getId() == R.id.weather_address_edit) {
            // Toggles edit mode, then redraws rows and the height cap in the new mode.
            trackModuleClick(editView.getText().toString());
            setEditable(!editable);
            updateEditViewStatus();
        } else if(view.getId() == R.id.weather_address_add) {
            // Uses locate with false rather than locateWithPermission with true; a found address
            // is handled the same way as with the locate button.
            trackModuleClick(addView.getText().toString());
            StatisticsReporter.reportStart(StringDecoder.decode(new byte[]{}, new byte[]{}));
            WeatherUtils.locate(view.getContext(), false, new WeatherUtils.LocationCallback() {
                @Override
                public void onSuccess(WeatherAddressBean addressBean) {
                    WeatherAddressManager.getInstance().addAddress(addressBean);
                    updateEditViewStatus();
                }

                @Override
                public void onFailure() {
                }

                @Override
                public void onDenied() {
                }
            });
        } else {
            // Any other view is only tracked, with no label.
            trackModuleClick(null);
        }
        // Reached by every branch of this listener, so each click here is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
