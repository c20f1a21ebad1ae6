/*
 * Builds and posts the app's system notifications and manages their channels, behind one lazily
 * created shared instance. Callers either hand over a ready Notification.Builder to
 * postNotification or postNotificationWithTag, or pass push content to showNotification.
 * showNotification fills placeholders, picks a standard layout or a RemoteViews layout with an
 * optional Glide-loaded image, and picks a bundled sound from the extra value. On API 26 and later
 * a channel is created before each notify, since a notification without a valid channel is not
 * shown there. Each notify call is also reported to PushAutoTrackHelper, and the custom layout's
 * text colour follows the system's default notification text colour.
 */
package unnamed;

import static com.syvetor.vipgift.StringDecoder.decode;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.basis.R;
import com.syvetor.basis.utils.CacheManager;
import com.syvetor.basis.utils.FileUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

public class NotificationHelper2 {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed object.
     */
    private static volatile NotificationHelper2 instance;

    private final NotificationManager notificationManager;

    /**
     * This class's own numbers, not the NotificationManager constants; createChannel passes
     * IMPORTANCE_LOW straight to NotificationChannel as its raw importance int.
     */
    private final int IMPORTANCE_HIGH = 1;
    private final int IMPORTANCE_DEFAULT = 2;
    private final int IMPORTANCE_LOW = 3;

    /**
     * Values of the extra argument that getSoundUri maps to the bundled raw sounds; any other
     * value means no custom sound.
     */
    private final String soundIphoneKey = decode(new byte[]{}, new byte[]{});
    private final String soundGoldKey = decode(new byte[]{}, new byte[]{});

    /**
     * Tokens that showNotification replaces in a pushed title and message with the cached user
     * name and a decoded value text.
     */
    private final String userNamePlaceholder = decode(new byte[]{}, new byte[]{});
    private final String valuePlaceholder = decode(new byte[]{}, new byte[]{});

    /**
     * Only the first call's context is used to fetch the NotificationManager; contexts passed on
     * later calls are ignored.
     */
    public static NotificationHelper2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper2.class) {
                if (instance == null) {
                    instance = new NotificationHelper2(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper2(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Passes isMulti as true, so an existing channel with this key is deleted and rebuilt, with
     * sound, lights and vibration enabled.
     */
    public void ensureChannel(NamePair chan) {
        createChannel(chan, true, false);
    }

    public void postNotification(int id, NamePair chan, Notification.Builder builder, boolean isMulti, boolean highPriority) {
        postNotificationWithTag(null, id, chan, builder, isMulti, highPriority);
    }

    /**
     * Builds the notification only after the channel id is set, because the id must be on the
     * builder before build(). The tag and id together identify the notification for a later
     * cancel(tag, id).
     */
    public void postNotificationWithTag(String tag, int id, NamePair chan, Notification.Builder builder, boolean isMulti, boolean highPriority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(chan, isMulti, highPriority);
            builder.setChannelId(chan.key);
        }
        Notification notification = builder.build();
        notificationManager.notify(tag, id, notification);
        // Reports the posted notification to the analytics SDK's push tracking with the same tag
        // and id.
        PushAutoTrackHelper.onNotify(notificationManager, tag, id, notification);
    }

    public void cancelAll() {
        // getSystemService can return null, so cancel calls are skipped rather than throwing.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void cancel(String tag, int id) {
        if (notificationManager != null) {
            notificationManager.cancel(tag, id);
        }
    }

    /**
     * On API 26 and later an existing channel is left as it is unless isMulti is true. Then it is
     * deleted and recreated, because an app cannot change a live channel's sound or importance in
     * place. New and rebuilt channels both use IMPORTANCE_LOW and get their sound settings from
     * configureChannelSound.
     */
    public void createChannel(NamePair chan, boolean isMulti, boolean highPriority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            String chanId = chan.key;
            String chanName = chan.value;
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(chanId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(chanId, chanName, IMPORTANCE_LOW);
                configureChannelSound(highPriority, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            } else if (isMulti) {
                notificationManager.deleteNotificationChannel(chanId);
                notificationChannel = new NotificationChannel(chanId, chanName, IMPORTANCE_LOW);
                configureChannelSound(highPriority, notificationChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * highPriority true turns off sound, lights and vibration. false uses the system default
     * notification sound with default audio attributes and turns lights and vibration on. Both
     * give an empty vibration pattern.
     */
    private void configureChannelSound(boolean highPriority, NotificationChannel notificationChannel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (highPriority) {
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{});
            } else {
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.setVibrationPattern(new long[]{});
            }
            notificationChannel.enableLights(!highPriority);
            notificationChannel.enableVibration(!highPriority);
        }
    }

    /**
     * Chooses the content first: if the pushed title or message is empty, both defaults are used
     * and the standard layout is always shown, whatever the mode. Otherwise placeholders are
     * filled, and mode 1 or 2 goes to showCustomNotification. Every other mode builds a standard
     * notification on an IMPORTANCE_HIGH channel and posts it under id with no tag.
     */
    public void showNotification(final Context context, final NamePair chan, final int id, PendingIntent pi, String defaultTitle, String defaultMessage, String title, String message, int mode, final String imgUrl, String extra) {
        String schemeTitle = title;
        String schemeMessage = message;
        // extra must not be null, since getSoundUri calls equals on it.
        Uri uri = getSoundUri(context, extra);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) {
            schemeTitle = defaultTitle;
            schemeMessage = defaultMessage;
        } else {
            //替换标题和消息内容中的参数
            String userName = decode(new byte[]{}, new byte[]{});
            // The cached user name wins only when non-empty; otherwise the decoded fallback name
            // fills the placeholder.
            String cacheUserName = CacheManager.getInstance().getUserName();
            if (!TextUtils.isEmpty(cacheUserName)) {
                userName = cacheUserName;
            }
            String curMoney = decode(new byte[]{}, new byte[]{});
            // The user-name token is replaced before the value token, and each second replace
            // works on the first one's result, so both tokens in one title are filled.
            if (title.contains(userNamePlaceholder)) {
                schemeTitle = title.replace(userNamePlaceholder, userName);
            }
            if (schemeTitle.contains(valuePlaceholder)) {
                schemeTitle = schemeTitle.replace(valuePlaceholder, curMoney);
            }
            if (message.contains(userNamePlaceholder)) {
                schemeMessage = message.replace(userNamePlaceholder, userName);
            }
            if (schemeMessage.contains(valuePlaceholder)) {
                schemeMessage = schemeMessage.replace(valuePlaceholder, curMoney);
            }
            boolean isShowCustomNotification = mode == 1 || mode == 2;
            if (isShowCustomNotification) {
                showCustomNotification(context, chan, id, pi, schemeTitle, schemeMessage, mode, imgUrl, uri);
                return;
            }
        }

        // Title and message go through Html.fromHtml, so pushed text may carry simple HTML markup.
        Notification.Builder builder = createBuilder(context, pi, uri);
        builder.setContentTitle(Html.fromHtml(schemeTitle));
        builder.setContentText(Html.fromHtml(schemeMessage));

        if (mode != 3) {
            //类型3不显示大图标
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }

        // A fresh manager is fetched from the passed context here instead of the singleton's
        // field, and createChannelForBuilder uses it.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(decode(new byte[]{}, new byte[]{}));
        createChannelForBuilder(chan, uri, builder, notificationManager);

        Notification notification = builder.build();
        // Assigning flags replaces every flag the builder set. Meizu devices get
        // FLAG_ONGOING_EVENT as well as FLAG_AUTO_CANCEL, and other devices get FLAG_AUTO_CANCEL
        // only.
        if (FileUtils.getDeviceType() == FileUtils.DEVICE_MEIZU) {
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        notificationManager.notify(id, notification);
        PushAutoTrackHelper.onNotify(notificationManager, id, notification);
    }

    /**
     * Fills the notification_custom layout with title and message and shows at most one image
     * slot. The notification is posted at once when no image is needed, or after Glide finishes
     * loading imgUrl, whether the load works or fails.
     */
    private void showCustomNotification(final Context context, final NamePair chan, final int id, PendingIntent pi, final String title, final String message, final int mode, final String imgUrl, final Uri uri) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(title));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(message));
        //确定需要显示的图片位置iv_left/iv_right
        final int imageId;
        // Mode 1 shows the right image view, mode 2 the left, and any other mode hides both and
        // sets imageId to 0, which later skips the image load.
        switch (mode) {
            case 1:
                imageId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case 2:
                imageId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                //无图片
                imageId = 0;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        //兼容黑色系统，需要修改字体颜色
        try {
            // Runs only when the system text colour is far from black, meaning the background is
            // taken to be dark. Any exception from probing that colour is printed and the default
            // layout colours are kept.
            if (isDarkBackground(context)) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Notification.Builder builder = createBuilder(context, pi, uri);
        builder.setContent(remoteViews);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(decode(new byte[]{}, new byte[]{}));
        createChannelForBuilder(chan, uri, builder, notificationManager);

        final Notification notification = builder.build();
        // Custom notifications always get FLAG_ONGOING_EVENT and FLAG_AUTO_CANCEL, whatever the
        // device type.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        // Both an image slot and a non-empty URL are needed before loading; otherwise the
        // notification is posted at once without an image.
        if (imageId != 0 && !TextUtils.isEmpty(imgUrl)) {
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The request is started on the main thread with the application context, so
                    // it is not tied to the caller's lifecycle. submit() loads into a background
                    // future target, and the listener does all the posting.
                    Glide.with(context.getApplicationContext()).asBitmap().load(imgUrl).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The bitmap is placed into the same RemoteViews the builder received,
                            // and then the already built notification is posted.
                            remoteViews.setImageViewBitmap(imageId, resource);
                            if (notificationManager != null) {
                                notificationManager.notify(id, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
                            }
                            // Returning true tells Glide the resource was handled by this
                            // listener.
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            if (notificationManager != null) {
                                // On a failed load the notification is still posted, only without
                                // the image.
                                notificationManager.notify(id, notification);
                                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
                            }
                            // Returning false lets Glide go on with its normal failure handling.
                            return false;
                        }
                    }).submit();
                }
            });
        } else {
            if (notificationManager != null) {
                notificationManager.notify(id, notification);
                PushAutoTrackHelper.onNotify(notificationManager, id, notification);
            }
        }
    }

    /**
     * Shared setup for both layouts: a small icon chosen by FileUtils.isColorSmallIcon, the
     * optional sound uri, maximum priority, the current time shown as the timestamp, auto cancel,
     * and pi as the tap action.
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pi, Uri uri) {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(FileUtils.isColorSmallIcon() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white)
                .setSound(uri)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pi);

        // setVisibility exists only from API 21. Private visibility hides the content on a secure
        // lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return builder;
    }

    /**
     * Unlike createChannel, this always calls createNotificationChannel with IMPORTANCE_HIGH. For
     * an id that already exists that call updates little more than the name, so the sound chosen
     * here takes effect only the first time the channel is created.
     */
    private void createChannelForBuilder(NamePair chan, Uri uri, Notification.Builder builder, NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String chanId = chan.key;
            String chanName = chan.value;
            NotificationChannel notificationChannel = new NotificationChannel(chanId, chanName, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(uri, notificationChannel);
            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(chan.key);
        }
    }

    /**
     * A null uri leaves the channel's default sound in place. Otherwise the custom sound is set
     * with notification-usage sonification attributes.
     */
    private void setChannelSound(Uri uri, NotificationChannel notificationChannel) {
        if (uri == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel.setSound(uri, new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
    }

    /**
     * Builds a resource URI from a decoded prefix, the package name, a decoded separator and the
     * raw resource id. Only the two known extra values give a URI, and any other value returns
     * null, which means no custom sound.
     */
    private Uri getSoundUri(Context context, String extra) {
        if (extra.equals(soundIphoneKey)) {
            return Uri.parse(decode(new byte[]{}, new byte[]{}) + context.getPackageName() + decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (extra.equals(soundGoldKey)) {
            return Uri.parse(decode(new byte[]{}, new byte[]{}) + context.getPackageName() + decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return null;
    }

    /**
     * 判断当前背景色是否是暗色
     */
    private boolean isDarkBackground(Context context) {
        // Works by text contrast: if the system's default title colour is not close to black, the
        // background is taken to be dark.
        final int BAR_TINT_COLOR = Color.BLACK;
        final int barTextColor = getDefaultTextColor(context);
        return !isColorSimilar(BAR_TINT_COLOR, barTextColor);
    }

    /**
     * 获取系统通知标题的默认字体颜色
     */
    private int getDefaultTextColor(Context context) {
        // Builds an empty notification and inflates its standard content layout, to read the text
        // colour the system uses. From API 24 the layout comes from createContentView, because the
        // notification's contentView field is not filled there.
        Notification.Builder builder = new Notification.Builder(context);
        Notification n = builder.build();
        RemoteViews contentView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView = builder.createContentView();
        } else {
            contentView = n.contentView;
        }
        ViewGroup localView = (ViewGroup) LayoutInflater.from(context).inflate(contentView.getLayoutId(), null, false);
        int defaultTextColor;
        // Prefers the platform title view's colour; if the layout has no such view, the first
        // matching text colour is searched for.
        if (localView.findViewById(android.R.id.title) != null) {
            defaultTextColor = ((TextView) localView.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            defaultTextColor = findTextColor(localView);
        }
        return defaultTextColor;
    }

    /**
     * 比较两个颜色的相似度
     */
    private boolean isColorSimilar(int color1, int color2) {
        // Compares Euclidean RGB distance with 180. Example: black against (117,117,117) gives
        // 117·√3 ≈ 202.6, which is not similar, so the background counts as dark. Against
        // (100,100,100) it gives about 173.2, which is similar, so it does not.
        int threshHold = 180;
        // 去掉透明度
        color1 = color1 | 0xff000000;
        color2 = color2 | 0xff000000;

        int diffR = Color.red(color1) - Color.red(color2);
        int diffG = Color.green(color1) - Color.green(color2);
        int diffB = Color.blue(color1) - Color.blue(color2);

        //计算颜色之间的欧式色差
        double distance = Math.sqrt((double) (diffR * diffR + diffG * diffG + diffB * diffB));
        return distance < threshHold;
    }

    /**
     * Breadth-first walk over the inflated layout. Child groups are queued, and each TextView
     * whose colour is not -1 overwrites the result, so the last match in visiting order wins.
     * Returns 0 if no TextView qualifies.
     */
    private int findTextColor(ViewGroup viewGroup) {
        //广度优先遍历
        LinkedList<ViewGroup> queue = new LinkedList<ViewGroup>();
        queue.add(viewGroup);
        int defaultTextColor = 0;

        while (queue.size() > 0) {
            ViewGroup current = queue.getFirst();
            for (int i = 0; i < current.getChildCount(); i++) {
                if (current.getChildAt(i) instanceof ViewGroup) {
                    queue.add((ViewGroup) current.getChildAt(i));
                } else if (current.getChildAt(i) instanceof TextView) {
                    if (((TextView) current.getChildAt(i)).getCurrentTextColor() != -1) {
                        defaultTextColor = ((TextView) current.getChildAt(i)).getCurrentTextColor();
                    }
                }
            }
            // Each group is removed only after all of its children are looked at, so the loop ends
            // once every nested group has been visited.
            queue.remove(current);
        }
        return defaultTextColor;
    }
}
