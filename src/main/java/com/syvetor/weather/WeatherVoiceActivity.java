/*
 * Voice weather screen. Opening it starts playback for the current address through the shared
 * WeatherVoicePlayer, and the status text and play button follow the player's status broadcasts.
 * Check boxes, seven day boxes and a time picker edit the player's VoiceSettings object directly,
 * and every change is saved at once through saveSettings. The receiver is registered in onCreate
 * and removed in onDestroy.
 */
package com.syvetor.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.service.VoiceSettings;
import com.syvetor.weather.service.WeatherVoicePlayer;
import com.syvetor.weather.service.WeatherVoiceStatus;
import com.syvetor.weather.view.TimePickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 语音播报页：打开即播报当前城市的天气，显示播报进度；
 * 可设置进入首页自动播报，以及每周哪几天、几点定时播报
 */
public class WeatherVoiceActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The index in this array is the position in voiceTimingDays, so these seven views map to list
     * positions 0 to 6 in order.
     */
    private static final int[] DAY_IDS = {R.id.weather_voice_day_0, R.id.weather_voice_day_1, R.id.weather_voice_day_2,
            R.id.weather_voice_day_3, R.id.weather_voice_day_4, R.id.weather_voice_day_5, R.id.weather_voice_day_6};

    private WeatherVoicePlayer player;
    private TextView statusTextView;
    private TextView playTextView;
    private TextView timingTimeTextView;

    /**
     * Each status broadcast refreshes the UI from the player's current status, not from the
     * intent's contents.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showStatus(player.getStatus());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_voice_activity);
        player = WeatherVoicePlayer.getInstance(this);
        VoiceSettings settings = player.getSettings();

        findViewById(R.id.weather_back).setOnClickListener(this);
        TextView cityTextView = findViewById(R.id.weather_city_text);
        WeatherAddressBean address = WeatherAddressManager.getInstance().getCurrentAddress();
        // This assumes getCurrentAddress never returns null; the address text comes from its
        // toString.
        cityTextView.setText(address.toString());
        statusTextView = findViewById(R.id.weather_voice_status);
        playTextView = findViewById(R.id.weather_voice_play);
        playTextView.setOnClickListener(this);
        timingTimeTextView = findViewById(R.id.weather_voice_timing_time);
        timingTimeTextView.setOnClickListener(this);

        CheckBox autoCheckBox = findViewById(R.id.weather_voice_auto);
        autoCheckBox.setChecked(settings.voiceAuto);
        // The settings object is captured by the listener and changed in place before saving, so
        // it has to be the same instance the player saves.
        autoCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settings.voiceAuto = isChecked;
            player.saveSettings();
        });
        CheckBox timingCheckBox = findViewById(R.id.weather_voice_timing);
        timingCheckBox.setChecked(settings.voiceTiming);
        timingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            settings.voiceTiming = isChecked;
            if (isChecked) {
                // Turning timing on also sets voiceTimingOpenBefore; turning it off leaves that
                // flag alone.
                settings.voiceTimingOpenBefore = true;
            }
            player.saveSettings();
        });
        for (int i = 0; i < DAY_IDS.length; i++) {
            final int day = i;
            CheckBox dayCheckBox = findViewById(DAY_IDS[i]);
            // A null or too-short day list means that day is unchecked. For example, with a list
            // of size 3, days 3 to 6 start unchecked.
            dayCheckBox.setChecked(settings.voiceTimingDays != null && day < settings.voiceTimingDays.size()
                    && settings.voiceTimingDays.get(day));
            dayCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                // The list is created if needed and padded with false up to this day's index
                // before set. For example, checking day 5 on an empty list gives [false, false,
                // false, false, false, true].
                if (settings.voiceTimingDays == null) {
                    settings.voiceTimingDays = new ArrayList<>();
                }
                while (settings.voiceTimingDays.size() <= day) {
                    settings.voiceTimingDays.add(false);
                }
                settings.voiceTimingDays.set(day, isChecked);
                player.saveSettings();
            });
        }
        showTimingTime(settings);

        // The receiver is registered before playback starts, so the first status broadcast is not
        // missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver,
                new IntentFilter(WeatherVoicePlayer.actionStatus));
        // Playback starts as soon as the screen opens; showStatus then shows the state right after
        // the start.
        player.buildPlaylist();
        showStatus(player.getStatus());
    }

    private void showTimingTime(VoiceSettings settings) {
        // Locale.CHINA fixes the digits and the zero padding, so 9:05 shows as "09:05".
        timingTimeTextView.setText(String.format(Locale.CHINA, "%02d:%02d", settings.voiceTimingHour, settings.voiceTimingMinute));
    }

    private void showStatus(Serializable status) {
        // The button label comes from isPlaying, while the status text comes from the status
        // passed in; the two are read separately.
        boolean playing = player.isPlaying();
        playTextView.setText(playing ? R.string.weather_voice_stop : R.string.weather_voice_play);
        int text;
        // PLAY_START and PLAY_HI share the starting text. Any other value, including null, shows
        // the ended text.
        if (status == WeatherVoiceStatus.PLAY_START || status == WeatherVoiceStatus.PLAY_HI) {
            text = R.string.weather_voice_status_start;
        } else if (status == WeatherVoiceStatus.PLAY_NOW) {
            text = R.string.weather_voice_status_now;
        } else if (status == WeatherVoiceStatus.PLAY_TODAY) {
            text = R.string.weather_voice_status_today;
        } else if (status == WeatherVoiceStatus.PLAY_WIND) {
            text = R.string.weather_voice_status_wind;
        } else if (status == WeatherVoiceStatus.PLAY_AQI) {
            text = R.string.weather_voice_status_aqi;
        } else {
            text = R.string.weather_voice_status_end;
        }
        statusTextView.setText(text);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weather_back) {
            finish();
        } else if (v.getId() == R.id.weather_voice_play) {
            // The play button toggles: it stops playback, or it builds a new playlist to start
            // again.
            if (player.isPlaying()) {
                player.stopPlayback();
            } else {
                player.buildPlaylist();
            }
            showStatus(player.getStatus());
        } else if (v.getId() == R.id.weather_voice_timing_time) {
            VoiceSettings settings = player.getSettings();
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.setInitTime(settings.voiceTimingHour, settings.voiceTimingMinute);
            // The chosen time is saved and shown at once. Closing the dialog without picking
            // changes nothing.
            dialog.setTimePickerListener((hour, minute) -> {
                settings.voiceTimingHour = hour;
                settings.voiceTimingMinute = minute;
                player.saveSettings();
                showTimingTime(settings);
            });
            dialog.show(getSupportFragmentManager(), TimePickerDialog.class.getSimpleName());
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the activity goes away, so later broadcasts cannot reach
        // its views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onDestroy();
    }
}
