/*
 * Edits one travel reminder card, which has a title, repeat weekdays, go and back times and an
 * address. It is opened with a mode, a travel type and, when editing, the existing card as a
 * Serializable extra. onCreate takes that card or builds defaults with newCard. bindCard then
 * copies the card into the widgets, keeping the go and back times in two hour/minute arrays that
 * the time picker edits in place. save checks that at least one day and one direction are ticked,
 * writes the fields back, adds or updates the card in TravelCardStore and posts an EmptyMarkerB
 * event before closing. Delete removes the card by id and posts the same event.
 */
package com.syvetor.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.weather.R;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherTravelCardBean;
import com.syvetor.weather.model.WeatherTravelCardContentBean;
import com.syvetor.weather.util.WeatherTravelUtil;
import com.syvetor.weather.view.TimePickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.EmptyMarkerB;
import unnamed.TravelCardStore;

/**
 * 添加或编辑出行提醒卡片（上学、上班、运动、自定义）：标题、重复的星期、出发与返程时间、地点；
 * 保存到本地卡片列表后通知出行 tab 刷新
 */
public class WeatherAddTravelActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Only MODE_EDIT is tested for: it shows the delete button and makes save call updateCard; any
     * other value behaves as add.
     */
    public static final int MODE_EDIT = 1;
    public static final int MODE_ADD = 2;

    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_TYPE = "travel_type";
    private static final String EXTRA_CARD = "card";

    /**
     * Seven checkboxes whose indexes 0 to 6 match selectedDayOfWeek; newCard ticks indexes 0 to 4.
     */
    private static final int[] DAY_IDS = {R.id.travel_day_0, R.id.travel_day_1, R.id.travel_day_2, R.id.travel_day_3,
            R.id.travel_day_4, R.id.travel_day_5, R.id.travel_day_6};

    private int mode;
    private WeatherTravelCardBean card;
    private EditText titleEditText;
    private CheckBox goCheckBox;
    private CheckBox backCheckBox;
    private TextView goTimeTextView;
    private TextView backTimeTextView;
    private TextView addressTextView;
    private final CheckBox[] dayCheckBoxes = new CheckBox[7];
    /**
     * Both arrays hold {hour, minute}; the defaults 08:00 and 17:30 show when the card has no
     * entry for that direction, and the picker listener writes into them directly.
     */
    private final int[] goTime = {8, 0};
    private final int[] backTime = {17, 30};

    /**
     * @param mode       {@link #MODE_EDIT} 编辑已有卡片，{@link #MODE_ADD} 新建
     * @param travelType 出行类型 1 上学、2 上班、3 运动、4 自定义
     * @param card       编辑的卡片，新建时为 null
     */
    public static void startAddTravelActivity(Context context, int mode, int travelType, WeatherTravelCardBean card) {
        Intent intent = new Intent(context, WeatherAddTravelActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_TYPE, travelType);
        if (card != null) {
            intent.putExtra(EXTRA_CARD, card);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_add_travel_activity);
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_ADD);
        card = (WeatherTravelCardBean) getIntent().getSerializableExtra(EXTRA_CARD);
        // No card extra means add mode; a default card is built for the requested type, or for the
        // custom type when none was passed.
        if (card == null) {
            card = newCard(getIntent().getIntExtra(EXTRA_TYPE, WeatherTravelUtil.TRAVEL_TYPE_CUSTOM));
        }

        findViewById(R.id.weather_back).setOnClickListener(this);
        findViewById(R.id.travel_save).setOnClickListener(this);
        View deleteView = findViewById(R.id.travel_delete);
        deleteView.setOnClickListener(this);
        deleteView.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        titleEditText = findViewById(R.id.travel_title);
        goCheckBox = findViewById(R.id.travel_go_checked);
        backCheckBox = findViewById(R.id.travel_back_checked);
        goTimeTextView = findViewById(R.id.travel_go_time);
        backTimeTextView = findViewById(R.id.travel_back_time);
        addressTextView = findViewById(R.id.travel_address);
        goTimeTextView.setOnClickListener(this);
        backTimeTextView.setOnClickListener(this);
        addressTextView.setOnClickListener(this);
        for (int i = 0; i < DAY_IDS.length; i++) {
            dayCheckBoxes[i] = findViewById(DAY_IDS[i]);
        }
        bindCard();
    }

    /**
     * 新卡片的默认值：工作日重复，上学、上班有出发和返程，其余只有出发，地点为当前城市
     */
    static WeatherTravelCardBean newCard(int travelType) {
        WeatherTravelCardBean bean = new WeatherTravelCardBean();
        bean.travelType = travelType;
        // Indexes 0 to 4 repeat, 5 and 6 do not.
        bean.selectedDayOfWeek = new boolean[]{true, true, true, true, true, false, false};
        bean.address = WeatherAddressManager.getInstance().getCurrentAddress();
        bean.contentBeans = new ArrayList<>();
        // Example: a school card gets two entries, 08:00 go and 17:30 back; a sport or custom card
        // gets only 08:00 go.
        bean.contentBeans.add(content(8, 0, WeatherTravelUtil.DIRECTION_GO));
        if (travelType == WeatherTravelUtil.TRAVEL_TYPE_SCHOOL || travelType == WeatherTravelUtil.TRAVEL_TYPE_WORK) {
            bean.contentBeans.add(content(17, 30, WeatherTravelUtil.DIRECTION_BACK));
        }
        return bean;
    }

    private static WeatherTravelCardContentBean content(int hour, int minute, int direction) {
        WeatherTravelCardContentBean content = new WeatherTravelCardContentBean();
        content.timingHour = hour;
        content.timingMinute = minute;
        content.travelDirection = direction;
        return content;
    }

    private void bindCard() {
        titleEditText.setText(card.title);
        for (int i = 0; i < dayCheckBoxes.length; i++) {
            // A null day array leaves every box unchecked; a non-null array is read at indexes 0
            // to 6.
            dayCheckBoxes[i].setChecked(card.selectedDayOfWeek != null && card.selectedDayOfWeek[i]);
        }
        // Both direction boxes start unchecked and are ticked only for entries present; if two
        // entries share a direction, the later one's time wins.
        goCheckBox.setChecked(false);
        backCheckBox.setChecked(false);
        if (card.contentBeans != null) {
            for (WeatherTravelCardContentBean content : card.contentBeans) {
                int[] time = content.travelDirection == WeatherTravelUtil.DIRECTION_BACK ? backTime : goTime;
                time[0] = content.timingHour;
                time[1] = content.timingMinute;
                (content.travelDirection == WeatherTravelUtil.DIRECTION_BACK ? backCheckBox : goCheckBox).setChecked(true);
            }
        }
        showTime(goTimeTextView, goTime);
        showTime(backTimeTextView, backTime);
        // A missing address shows as empty text.
        addressTextView.setText(card.address != null ? card.address.toString() : "");
    }

    private static void showTime(TextView textView, int[] time) {
        // Example: {8, 0} shows as 08:00 and {17, 30} as 17:30.
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", time[0], time[1]));
    }

    private void pickTime(TextView textView, int[] time) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.setInitTime(time[0], time[1]);
        // The listener writes into the very array it was given, goTime or backTime, so save later
        // reads the picked value.
        dialog.setTimePickerListener((hour, minute) -> {
            time[0] = hour;
            time[1] = minute;
            showTime(textView, time);
        });
        dialog.show(getSupportFragmentManager(), TimePickerDialog.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.weather_back) {
            finish();
        } else if (id == R.id.travel_go_time) {
            pickTime(goTimeTextView, goTime);
        } else if (id == R.id.travel_back_time) {
            pickTime(backTimeTextView, backTime);
        } else if (id == R.id.travel_address) {
            // A null result, meaning the city screen closed without a choice, keeps the current
            // address.
            WeatherAddCityActivity.startAddCityActivity(this, bean -> {
                if (bean != null) {
                    card.address = bean;
                    addressTextView.setText(bean.toString());
                }
            });
        } else if (id == R.id.travel_save) {
            save();
        } else if (id == R.id.travel_delete) {
            // Only reachable in edit mode, since the delete button is hidden otherwise; it removes
            // the card without asking and posts the refresh event.
            TravelCardStore.getInstance().removeCard(card.id);
            EventBus.getDefault().post(new EmptyMarkerB());
            finish();
        }
    }

    private void save() {
        boolean[] days = new boolean[7];
        boolean anyDay = false;
        for (int i = 0; i < days.length; i++) {
            days[i] = dayCheckBoxes[i].isChecked();
            // anyDay ends true if at least one of the seven boxes is ticked.
            anyDay |= days[i];
        }
        List<WeatherTravelCardContentBean> contents = new ArrayList<>();
        if (goCheckBox.isChecked()) {
            contents.add(content(goTime[0], goTime[1], WeatherTravelUtil.DIRECTION_GO));
        }
        if (backCheckBox.isChecked()) {
            contents.add(content(backTime[0], backTime[1], WeatherTravelUtil.DIRECTION_BACK));
        }
        // Example: no day ticked, or neither go nor back ticked, shows a toast and returns with
        // nothing saved and the screen still open.
        if (!anyDay || contents.isEmpty()) {
            ToastUtils2.show(this, getString(R.string.weather_travel_incomplete));
            return;
        }
        String title = titleEditText.getText().toString().trim();
        // A blank or whitespace-only title is stored as null rather than as an empty string.
        card.title = TextUtils.isEmpty(title) ? null : title;
        card.selectedDayOfWeek = days;
        card.contentBeans = contents;
        card.isDirty = true;
        int result = mode == MODE_EDIT ? TravelCardStore.getInstance().updateCard(card)
                : TravelCardStore.getInstance().addCard(card);
        // A result of -1 from the store means nothing is posted and the screen stays open.
        if (result != -1) {
            EventBus.getDefault().post(new EmptyMarkerB());
            finish();
        }
    }
}
