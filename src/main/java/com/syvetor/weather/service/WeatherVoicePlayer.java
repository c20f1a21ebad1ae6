/*
 * Plays a spoken weather report by stringing together short pre-recorded audio clips. A voice pack
 * archive is fetched with DownloadManager and unzipped into voiceDir, per-city clips are fetched
 * one by one, and prepareAndRun makes sure storage permission and those files exist before the
 * work it guards runs. buildPlaylist turns the current area's realtime and today-forecast data
 * into an ordered list of clip paths and loads them into a SoundPool; playback starts once that
 * list and the prompt clip are all loaded. Each clip schedules the next one after its measured
 * length through playNextTask, and broadcastStatus publishes progress over LocalBroadcastManager
 * while the shared status field drives isPlaying. Settings are stored as JSON, and each save
 * reschedules the timed alarm.
 */
package com.syvetor.weather.service;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ZipUtils;
import com.syvetor.basis.utils.ActivityUtils2;
import com.syvetor.basis.utils.HashUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.weather.WeatherVoiceActivity;
import com.syvetor.weather.activity.CheckPermissionBaseActivity;
import com.syvetor.weather.activity.WeatherCheckPermissionActivity;
import com.syvetor.weather.model.DailyWeather;
import com.syvetor.weather.model.WeatherAddressBean;
import com.syvetor.weather.model.WeatherAddressManager;
import com.syvetor.weather.model.WeatherData;
import com.syvetor.weather.model.WeatherDetail;
import com.syvetor.weather.router.RouterNavigator;
import com.syvetor.weather.util.DelayedRunner;
import com.syvetor.weather.util.FileDownloader;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.EventReporter;
import unnamed.NotificationEvents;
import unnamed.ThreadHelper;
import unnamed.TrackHelper;

/**
 * Registered as the SoundPool load listener in the constructor, so each finished sample load can
 * be what starts playback.
 */
public class WeatherVoicePlayer implements SoundPool.OnLoadCompleteListener {

    /**
     * Action of the local broadcast sent by broadcastStatus; receivers filter on it to follow
     * report progress.
     */
    public static final String actionStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Name of the archive saved in the app's external Downloads directory, which downloadVoicePack
     * deletes first and unzips after the download.
     */
    private static final String downloadFileName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String downloadUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Format with one placeholder, filled with the hashed city file name to build the per-city
     * clip URL.
     */
    private static final String cityVoiceFormat = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Context context;
    private VoiceSettings settings;
    private SoundPool soundPool;
    private AudioManager audioManager;

    /**
     * Set in the constructor from the app's external Music directory; every clip path, the archive
     * unzip target and isVoiceDirReady depend on it.
     */
    private static String voiceDir;
    /**
     * Prompt clip played at the start of every report alongside the first playlist entry;
     * onLoadComplete waits for it as well as the playlist.
     */
    private String mainVoicePath;
    /**
     * Ordered clip paths, rebuilt by buildPlaylist and walked by playIndex.
     */
    private List<String> playlist = new ArrayList<>();

    /**
     * loadSound fills this map and soundsById together (path to sample id, id to task), so a path
     * is loaded into the pool once and later reports reuse it.
     */
    private HashMap<String, Integer> soundIds = new HashMap<>();
    private HashMap<Integer, ServiceTask> soundsById = new HashMap<>();

    /**
     * True from the moment the pack download is enqueued until the unzip succeeds or the 60 second
     * timeout clears it; prepareAndRun rejects new requests meanwhile.
     */
    private boolean downloading = false;
    private BroadcastReceiver downloadReceiver;
    /**
     * Last status set by broadcastStatus or stopPlayback; null before any report, which isPlaying
     * treats as not playing.
     */
    private WeatherVoiceStatus status;
    /**
     * Index of the next playlist entry to play; playSound advances it, startPlayback resets it to
     * 0.
     */
    private int playIndex;
    /**
     * Kept as one Runnable instance so stopPlayback can remove a pending step from the worker
     * queue.
     */
    private Runnable playNextTask = () -> playNextQueued();

    private static volatile WeatherVoicePlayer instance;


    /**
     * Lazy double-checked singleton; only the first caller's context is used, and only its
     * application context is kept.
     */
    public static WeatherVoicePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (WeatherAddressManager.class) {
                if (instance == null) {
                    instance = new WeatherVoicePlayer(context);
                }
            }
        }
        return instance;
    }

    private WeatherVoicePlayer(Context context) {
        // Holding the application context keeps the long-lived singleton from holding an Activity.
        this.context = context.getApplicationContext();
        // Up to three streams at once, enough for the prompt clip and the first speech clip that
        // startPlayback starts together.
        soundPool = new SoundPool.Builder().setMaxStreams(3).build();
        soundPool.setOnLoadCompleteListener(this);
        audioManager = (AudioManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        voiceDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
        mainVoicePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, File.separator, File.separator);

        // loadSettings must run first: scheduleAlarm reads settings.voiceTiming and would hit a
        // null settings object otherwise.
        loadSettings();
        scheduleAlarm();
    }

    /**
     * Runs on the worker after the previous clip's duration; it returns if a stop has changed
     * status meanwhile, else plays the entry at playIndex with playNext true so the chain goes on.
     */
    private void playNextQueued() {
        if (!isPlaying()) {
            return;
        }
        int size = playlist.size();
        int index = this.playIndex;
        if (size > index) {
            playSound(playlist.get(index), true);
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // The finished sample is found by id and marked STATE_IDLE, which isSoundLoaded counts as
        // ready.
        ServiceTask task = findSoundById(sampleId);
        if (task != null) {
            task.state = ServiceTask.STATE_IDLE;
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + task.name);
        }
        // Every load completion rechecks the whole set, so playback starts on the callback that
        // finishes the last missing clip.
        if (allSoundsLoaded(playlist) && isSoundLoaded(mainVoicePath)) {
            startPlayback(playlist);
        }
    }

    /**
     * Acts as a toggle: a running report is stopped, otherwise the voice screen is opened after
     * preparation and a tracking event is chosen by reason; the notification state is reported in
     * both cases.
     */
    public void play(String reason) {
        if (isPlaying()) {
            stopPlayback();// 中断当前播放
        } else {
            openVoiceActivity();
            if (TextUtils.equals(reason, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TrackHelper.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (TextUtils.equals(reason, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                TrackHelper.report(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            EventReporter.sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        NotificationEvents.reportNotificationState(reason);
    }

    /**
     * 去播放页面
     */
    public void openVoiceActivity() {
        // The screen opens only after prepareAndRun confirms permission and voice files; a failure
        // does nothing here.
        prepareAndRun(new DownloadCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(context, WeatherVoiceActivity.class);
                // 非 Activity 上下文启动 Activity 需要添加 FLAG_ACTIVITY_NEW_TASK
                if (!(context instanceof Activity)) {
                    // Needed here because the stored context is the application context, which is
                    // never an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 准备语料
     */
    public void prepareAndRun(DownloadCallback callback) {
        // Without storage permission it asks, and on allow it reruns the whole check from the top;
        // on reject the callback is never called.
        if (!WeatherCheckPermissionActivity.hasStoragePermission()) {
            WeatherCheckPermissionActivity.requestStoragePermission(
                    new CheckPermissionBaseActivity.PermissionCallback() {
                @Override
                public void allow() {
                    prepareAndRun(callback);
                }

                @Override
                public void reject() { /* Intentionally left empty. */ }
            });
            return;
        }
        // A second request during the pack download fails at once with a toast instead of queueing
        // another download.
        if (downloading) {
            ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        // With no voice directory the pack is downloaded first; once it is unzipped the directory
        // exists, so the rerun of prepareAndRun reaches the success branch.
        if (!isVoiceDirReady()) {
            downloadVoicePack(new DownloadCallback() {
                @Override
                public void onSuccess() {
                    List<WeatherAddressBean> addressList = WeatherAddressManager.getInstance().getAddresses();
                    // With no saved addresses there is no city clip to fetch, so the check simply
                    // reruns.
                    if (addressList.isEmpty()) {
                        prepareAndRun(callback);
                    } else {
                        for (int i = 0; i < addressList.size(); i++) {
                            final WeatherAddressBean weatherAddressBean = addressList.get(i);
                            // Every address gets its city clip requested, but only the first
                            // carries a callback that reruns prepareAndRun; the others download
                            // without notifying anyone.
                            ensureCityVoice(weatherAddressBean, i == 0 ? new DownloadCallback() {
                                @Override
                                public void onSuccess() {
                                    prepareAndRun(callback);
                                }

                                @Override
                                public void onFailure() {
                                    prepareAndRun(callback);
                                }
                            } : null);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    // On pack failure only a toast is shown; the caller's callback is not invoked
                    // on this path.
                    ToastUtils2.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Files already present, so success is reported at once on the calling thread.
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    /**
     * 准备语料：指定城市语音
     */
    public boolean ensureCityVoice(final WeatherAddressBean weatherAddressBean, final DownloadCallback callback) {
        // Returns false when the clip is already on disk. Otherwise it returns true and starts a
        // download; if that fails, the address weather is refreshed and the download is tried once
        // more with the caller's callback passed straight through.
        if (!isCityVoiceCached(weatherAddressBean)) {
            downloadCityVoice(weatherAddressBean, new DownloadCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure() {
                    WeatherAddressManager.getInstance().refreshAddressWeather(weatherAddressBean, new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            downloadCityVoice(weatherAddressBean, callback);
                        }

                        @Override
                        public void onFailure() {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Checks only that the directory exists, not what it contains.
     */
    public boolean isVoiceDirReady() {
        File directory = new File(voiceDir);
        return directory.isDirectory() && directory.exists();
    }

    public boolean isCityVoiceCached(WeatherAddressBean address) {
        return new File(cityVoicePath(address)).exists();
    }

    private String cityVoicePath(WeatherAddressBean address) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, File.separator, File.separator, cityVoiceFileName(address));
    }

    private String cityVoiceFileName(WeatherAddressBean address) {
        // The local file name is the hash of the formatted address string, so equal toString
        // values share one clip; the same name goes into the download URL.
        return HashUtils.hash(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), address.toString()));
    }

    public void downloadVoicePack(DownloadCallback callback) {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same path that setDestinationInExternalFilesDir writes to, so the receiver can unzip the
        // finished download from it.
        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + downloadFileName);
        try {
            Uri uri = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            if (file.exists()) {
                // A leftover archive from an earlier run is removed so the new download can use
                // the same file name.
                file.delete();
            }
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, downloadFileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setVisibleInDownloadsUi(true);
            downloadManager.enqueue(request);
        } catch(Exception e) {
            // An enqueue failure is reported on the main thread through notifyFailure, which skips
            // a null callback.
            new Handler(Looper.getMainLooper()).post(() -> notifyFailure(callback));
        }

        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        downloading = true;

        // The receiver unregisters itself on its first delivery, so it runs once per download; it
        // unzips into voiceDir and clears downloading only on success.
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                context.unregisterReceiver(this);
                try {
                    ZipUtils.unzipFile(file, new File(voiceDir));
                    downloading = false;
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // After 60 s (60*1000 ms), cancelDownload reports failure if the flag is still set; a
        // finished unzip has already cleared it, so it does nothing then.
        ThreadHelper.postOnMainThreadDelayed(() -> cancelDownload(callback), 60*1000);
    }

    private static void notifyFailure(DownloadCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    private void cancelDownload(DownloadCallback callback) {
        if (downloading) {
            downloading = false;
            callback.onFailure();
        }
    }

    private void downloadCityVoice(final WeatherAddressBean weatherAddressBean, final DownloadCallback callback) {
        // A null address fails at once instead of being formatted into a URL.
        if (weatherAddressBean == null) {
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }

        // The URL and the local file under voiceDir both use the same hashed name, which is what
        // isCityVoiceCached later looks for.
        FileDownloader.download(String.format(cityVoiceFormat, cityVoiceFileName(weatherAddressBean)), voiceDir + StringDecoder.decode(new byte[]{}, new byte[]{}) + cityVoiceFileName(weatherAddressBean) + StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
    }

    /**
     * Does nothing while a report plays or when no area weather exists. Order: greeting, city name
     * if cached, realtime temperature and sky, today's sky and min/max temperature, then realtime
     * wind direction, wind grade and air quality; weather field values are formatted into paths,
     * so each value picks a clip file.
     */
    public void buildPlaylist() {
        if (isPlaying()) {
            return;
        }

        WeatherData currentAreaWeather = WeatherAddressManager.getInstance().getCurrentAreaWeather();
        if (currentAreaWeather == null) {
            return;// 无法播放语音
        }
        playlist.clear();
        playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, AppConfig.FIRST_VOICE_NAME));
        WeatherAddressBean currentAddress = WeatherAddressManager.getInstance().getCurrentAddress();
        if (isCityVoiceCached(currentAddress)) {
            playlist.add(cityVoicePath(currentAddress));
        }
        WeatherDetail now = currentAreaWeather.realtimeWeather;
        if (now != null) {
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, now.temperature));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, now.skyconDesc));
        }
        DailyWeather today = WeatherAddressManager.getInstance().getTodayForecast();
        if (today != null) {
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir));
            // Same day and night sky uses one clip; otherwise day clip, connector clip and night
            // clip (three entries).
            if (TextUtils.equals(today.daySkyconDesc, today.nightSkyconDesc)) {
                playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, today.skyconDesc));
            } else {
                playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, today.daySkyconDesc));
                playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir));
                playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, today.nightSkyconDesc));
            }
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, today.temperatureMin));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, today.temperatureMax));
        }
        if (now != null) {
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, now.windDirection));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, now.windGrade));
            playlist.add(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), voiceDir, now.aqiDesc));
        }

        // 缓存语音语料
        if (allSoundsLoaded(playlist)) {
            startPlayback(playlist);
        } else {
            loadSound(mainVoicePath);// 加载主音
            loadSounds(playlist);// 加载其他语音语料
        }

        // Stamps the build date for autoPlayIfDue's once-per-day rule; saveSettings also
        // reschedules the alarm.
        settings.voiceAutoDate = new Date();
        saveSettings();
        NotificationEvents.reportTypeEight();
    }

    private void loadSounds(List<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            loadSound(paths.get(i));
        }
    }

    /**
     * Loads each path into the pool only once. measureDuration runs synchronously here, so each
     * new clip is also opened with MediaPlayer on the calling thread.
     */
    private void loadSound(String path) {
        if (soundIds.containsKey(path)) {
            return;
        }
        int id = soundPool.load(path, 0);
        soundIds.put(path, id);
        soundsById.put(id, new ServiceTask(path, id, measureDuration(path)));

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path);
    }

    /**
     * PLAY_START must be broadcast first because playSound returns early unless isPlaying is true.
     * The prompt plays without advancing, then entry 0 starts the chain; buildPlaylist always adds
     * the greeting, so index 0 exists.
     */
    private void startPlayback(List<String> paths) {
        broadcastStatus(WeatherVoiceStatus.PLAY_START);
        playSound(mainVoicePath, false);// 提示音
        playIndex = 0;
        playSound(paths.get(0), true);
    }

    private void playSound(String path, boolean playNext) {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
        if (!isPlaying()) {
            return;
        }
        ServiceTask task = findSound(path);
        if (task != null) {
            // The float cast comes before the division, so this is the music stream's volume
            // ratio: 6 of 15 gives 0.4 for both channels.
            float streamVolume = (float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Priority 1, loop 0 (play once), rate 1 (normal speed); the stream id is kept so
            // stopSound can stop it.
            task.streamId = soundPool.play(task.soundId, streamVolume, streamVolume, 1, 0, 1);

            // The next entry is queued after this clip's length in ms; a clip whose duration could
            // not be measured (0) lets the next one start immediately.
            if (playNext) {
                playIndex++;
                if (playIndex < playlist.size()) {
                    ThreadHelper.postOnWorkerDelayed(playNextTask, task.durationMs);
                }
            }

            // The first path substring that matches picks the status to broadcast; only the air
            // quality clip schedules PLAY_END, after its own duration.
            if (path.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                broadcastStatus(WeatherVoiceStatus.PLAY_HI);
            } else if (path.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                broadcastStatus(WeatherVoiceStatus.PLAY_NOW);
            } else if (path.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                broadcastStatus(WeatherVoiceStatus.PLAY_TODAY);
            } else if (path.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                broadcastStatus(WeatherVoiceStatus.PLAY_WIND);
            } else if (path.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                broadcastStatus(WeatherVoiceStatus.PLAY_AQI);
                ThreadHelper.postOnWorkerDelayed(() -> onPlayEnd(), task.durationMs);
            }
        }
    }

    private void onPlayEnd() {
        broadcastStatus(WeatherVoiceStatus.PLAY_END);
    }

    private void broadcastStatus(WeatherVoiceStatus status) {
        // status is set before sending, so isPlaying already reflects the new state when receivers
        // react.
        this.status = status;

        Intent intent = new Intent(actionStatus);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public WeatherVoiceStatus getStatus() {
        return status;
    }

    /**
     * True for PLAY_START and each section status; PLAY_END and null mean no report is running.
     */
    public boolean isPlaying() {
        return status == WeatherVoiceStatus.PLAY_START
                || status == WeatherVoiceStatus.PLAY_HI
                || status == WeatherVoiceStatus.PLAY_NOW
                || status == WeatherVoiceStatus.PLAY_TODAY
                || status == WeatherVoiceStatus.PLAY_WIND
                || status == WeatherVoiceStatus.PLAY_AQI;
    }

    public void stopPlayback() {
        // Setting status first makes any queued playNextQueued or playSound return early, even one
        // already running on the worker.
        status = WeatherVoiceStatus.PLAY_END;// 结束播报
        for (int i = 0; i < playlist.size(); i++) {
            stopSound(playlist.get(i));
        }
        stopSound(mainVoicePath);

        // Removes a pending next-clip step so a stopped report cannot resume.
        ThreadHelper.removeFromWorker(playNextTask);
        broadcastStatus(WeatherVoiceStatus.PLAY_END);
    }

    private void stopSound(String path) {
        ServiceTask task = findSound(path);
        if (task != null) {
            // Stops the last stream started for this path; paths never played in this session have
            // no task and are skipped.
            soundPool.stop(task.streamId);
        }
    }

    /**
     * An empty list counts as loaded.
     */
    private boolean allSoundsLoaded(List<String> paths) {
        for (int i = 0; i < paths.size(); i++) {
            if (!isSoundLoaded(paths.get(i))) {
                return false;
            }
        }
        return true;
    }

    private boolean isSoundLoaded(String path) {
        ServiceTask task = findSound(path);
        return task != null && task.state == ServiceTask.STATE_IDLE;
    }

    private ServiceTask findSound(String path) {
        Integer id = soundIds.get(path);
        if (id != null) {
            return findSoundById(id);
        }
        return null;
    }

    private ServiceTask findSoundById(int id) {
        return soundsById.get(id);
    }

    /**
     * 测量音频时长（单位：ms）
     */
    private int measureDuration(String path) {
        // The clip is prepared synchronously to read its length in ms; on IOException it returns
        // 0, and the player is released in every case.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            return player.getDuration();
        } catch (IOException e) {
            return 0;
        } finally {
            player.release();
        }
    }

    private void loadSettings() {
        // Settings are stored as one JSON string; an empty or missing value leads to the defaults
        // below.
        String line = ActivityUtils2.getInstance(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (!TextUtils.isEmpty(line)) {
            try {
                settings = JSON.parseObject(line, VoiceSettings.class);
            } catch (com.alibaba.fastjson.JSONException e) {
                // 内容无法解析时用默认设置
            }
        }
        if (settings == null) {
            settings = new VoiceSettings();
            // 默认：早上 10:00
            settings.voiceTimingHour = 10;
            // Seven entries indexed from Monday (0) to Sunday (6): Monday to Friday on, Saturday
            // and Sunday off.
            settings.voiceTimingDays = new ArrayList<>();
            settings.voiceTimingDays.add(true);
            settings.voiceTimingDays.add(true);
            settings.voiceTimingDays.add(true);
            settings.voiceTimingDays.add(true);
            settings.voiceTimingDays.add(true);
            settings.voiceTimingDays.add(false);
            settings.voiceTimingDays.add(false);
        }
    }

    public VoiceSettings getSettings() {
        return settings;
    }

    public void saveSettings() {
        ActivityUtils2 preferences = ActivityUtils2.getInstance(context);
        // apply writes in the background; rescheduling follows every save, so changed timing takes
        // effect at once.
        preferences.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(settings));
        preferences.apply();
        scheduleAlarm();
    }

    private void scheduleAlarm() {
        // Scheduled only when timed reports are enabled; computeNextAlarmTime returns 0 when no
        // day qualifies in the seven it checks.
        if (settings.voiceTiming) {
            DelayedRunner.runAt(() -> onAlarmFired(), computeNextAlarmTime());
        }
    }

    private static void onAlarmFired() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // After the alarm fires, the settings screen is opened through the router 2 s later on the
        // main thread.
        ThreadHelper.postOnMainThreadDelayed(() -> navigateRouter(), 2000);
    }

    private static void navigateRouter() {
        RouterNavigator.getInstance().openSettings();
    }

    /*!### 轮询算法
      1. days 以周一为索引 0，从今天开始逐日查找开启的日子
      2. 今天已过设定时间则取下一个开启的日子
      3. 超出一周索引则退出
    */
    private long computeNextAlarmTime() {
        // Converts Calendar's DAY_OF_WEEK to the Monday-based index: Monday 2 becomes 0, Sunday 1
        // becomes 8 and then 6.
        Calendar calendar = Calendar.getInstance();
        int index = calendar.get(Calendar.DAY_OF_WEEK);
        if (index == Calendar.SUNDAY) {
            index = 8;
        }
        index--;
        index--;

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        boolean candidate = false;
        // Walks seven days starting today, wrapping with the modulo. Example: Wednesday (index 2)
        // at 11:00 with a 10:00 weekday alarm; today is past its time, so it becomes the
        // candidate, and Thursday (day 3) returns Thursday 10:00.
        for(int i = index; i < settings.voiceTimingDays.size()+index; i++) {
            int day = i % settings.voiceTimingDays.size();

            if (settings.voiceTimingDays.get(day)) {
                if (candidate) {
                    // day+2 turns the index back into Calendar's DAY_OF_WEEK; a weekday before
                    // today moves a week ahead. Friday 11:00 with weekdays only skips Saturday and
                    // Sunday, reaches Monday (2 < 6) and returns next Monday.
                    if (day+2 < dayOfWeek) {
                        calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    }
                    calendar.set(Calendar.DAY_OF_WEEK, day+2);
                    calendar.set(Calendar.HOUR_OF_DAY, settings.voiceTimingHour);
                    calendar.set(Calendar.MINUTE, settings.voiceTimingMinute);
                    calendar.set(Calendar.SECOND, 0);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), calendar.getTime()));
                    return calendar.getTimeInMillis();
                }
                // Compares minutes since midnight, e.g. 09:30 is 570 against 600 for 10:00, so
                // today still qualifies.
                boolean beforeAlarmTime = hour*60+minute < settings.voiceTimingHour*60+settings.voiceTimingMinute;
                if (index != day || beforeAlarmTime) {
                    if (day+2 < dayOfWeek) {
                        calendar.add(Calendar.WEEK_OF_MONTH, 1);
                    }
                    calendar.set(Calendar.DAY_OF_WEEK, day+2);
                    calendar.set(Calendar.HOUR_OF_DAY, settings.voiceTimingHour);
                    calendar.set(Calendar.MINUTE, settings.voiceTimingMinute);
                    calendar.set(Calendar.SECOND, 0);
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), calendar.getTime()));
                    return calendar.getTimeInMillis();
                }
                candidate = true;
            }
        }
        return 0;
    }

    public void autoPlayIfDue() {
        if (settings.voiceAuto) {
            // The last-played date comes from buildPlaylist, which stamps it whenever a playlist
            // is built.
            if ((settings.voiceAutoIndex == 0 && (settings.voiceAutoDate == null || !DateUtils.isToday(settings.voiceAutoDate.getTime()))) ||
                    settings.voiceAutoIndex == 1) {
                // 0：上一次播报时间不是今天才执行
                // 1：每次都执行
                prepareAndRun(new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        // Runs only after files are ready; buildPlaylist itself either starts
                        // playback or loads the clips and lets onLoadComplete start it.
                        buildPlaylist();
                    }

                    @Override
                    public void onFailure() { /* Intentionally left empty. */ }
                });
            }
        }
    }

}
