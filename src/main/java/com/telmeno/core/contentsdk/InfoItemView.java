/*
 * A feed item view that inflates a fixed layout and shows one content entry: a title, either one
 * large image or a row of three, a video play badge with duration, a label and two secondary text
 * lines, plus an app download panel for ads. bindContent copies a TrackedInfoWrapper into fields,
 * chooses the image URLs and secondary texts by InfoType, and sets up click listeners, then calls
 * refreshViews, which sets visibility from those fields alone. applyStyle sets colors and text
 * sizes separately from binding, so it can run before or after bindContent. Every link goes
 * through openUri, which logs failures instead of throwing.
 */
package com.telmeno.core.contentsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.LogUtils2;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class InfoItemView extends RelativeLayout {

    /**
     * Period lengths in seconds for the toRelativeTime buckets. A month is a flat 30 days and a
     * year a flat 365 days, so results are approximate; an hour is 3,600 and a day 86,400.
     */
    private static final long yearSeconds;
    private static final long monthSeconds;
    private static final long daySeconds;
    private static final long hourSeconds;
    private static final long minuteSeconds;


    static {
        yearSeconds = TimeUnit.DAYS.toSeconds(365L);
        monthSeconds = TimeUnit.DAYS.toSeconds(30);
        daySeconds = TimeUnit.DAYS.toSeconds(1);
        hourSeconds = TimeUnit.HOURS.toSeconds(1);
        minuteSeconds = TimeUnit.MINUTES.toSeconds(1);
    }

    /**
     * Every constructor chains into the three-argument one, so each view field is looked up once
     * construction finishes.
     */
    public InfoItemView(Context context) {
        this(context, null);
    }

    /**
     * Used by the click listeners so each one opens its link through the item view that owns it.
     */
    public static void performLinkClick(InfoItemView itemView, String url) {

        itemView.openUri(url);

    }


    public InfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private View rootView;

    private TextView titleView;

    private ImageView leftImageView;

    private ImageView midImageView;

    private ImageView rightImageView;

    private ImageView bigImageView;
    private ImageView videoPlayIcon;
    private TextView durationView;
    private View bottomLayout;
    private TextView labelView;
    private TextView explainView;
    private ImageView adLogoView;
    private TextView explainView2;

    private View appDownloadLayout;
    private TextView appNameView;
    private TextView appVersionView;
    private TextView privacyLinkView;
    private TextView permissionLinkView;
    private TextView publisherView;

    /**
     * The fields from here down hold the result of the last bindContent call; refreshViews reads
     * only these and never the wrapper.
     */
    private InfoType infoType;

    private String titleText;

    /**
     * Image slots in display order. An empty or null value means no image, both for the
     * one-or-three choice in refreshViews and in loadImageOrHide.
     */
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;

    private String durationText;
    private String labelText;
    private String explainText;
    private String explainText2;

    private void initViews(Context context) {
        {
            // The system service is cast to LayoutInflater. Inflating with attachToRoot true adds
            // the layout as children of this view and returns this view, so rootView is this view
            // and the lookups below search its new children.
            rootView = ((LayoutInflater) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).inflate(R.layout.content_sdk_layout_item_baidu, this, true);
            titleView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);
            leftImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
            midImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
            rightImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
            bigImageView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
            videoPlayIcon = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
            durationView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);

            bottomLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
            labelView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
            explainView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
            adLogoView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
            explainView2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

            appDownloadLayout = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
            appNameView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
            appVersionView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
            privacyLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
            permissionLinkView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
            publisherView = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);
        }
    }

    public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void bindContent(TrackedInfoWrapper trackedInfoWrapper) {

        // A null wrapper leaves the previous content, visibility and listeners exactly as they
        // were.
        if (trackedInfoWrapper == null) {

            return;
        }

        infoType = trackedInfoWrapper.getInfoType();

        titleText = trackedInfoWrapper.getTitle();

        labelText = trackedInfoWrapper.getLabel();

        // The duration is formatted for every type, but refreshViews shows it only for VIDEO
        // items.
        durationText = formatDuration(trackedInfoWrapper.getDuration());

        List<String> imageUrls = trackedInfoWrapper.getImageUrls();


        List<String> logos = trackedInfoWrapper.getSmallImageUrls();

        // A small-image list of one to three entries takes priority over getImageUrls. Lists that
        // are null, empty or longer than three fall through to the next source. Example: four
        // small images and two image URLs use the two image URLs, leaving imageUrl3 empty.
        if (logos != null && logos.size() == 1) {
            imageUrl1 = logos.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (logos != null && logos.size() == 2) {
            imageUrl1 = logos.get(0);
            imageUrl2 = logos.get(1);
            imageUrl3 = "";
        } else if (logos != null && logos.size() == 3) {
            imageUrl1 = logos.get(0);
            imageUrl2 = logos.get(1);
            imageUrl3 = logos.get(2);
        } else if (imageUrls != null && imageUrls.size() == 1) {
            imageUrl1 = imageUrls.get(0);
            imageUrl2 = "";
            imageUrl3 = "";
        } else if (imageUrls != null && imageUrls.size() == 2) {
            imageUrl1 = imageUrls.get(0);
            imageUrl2 = imageUrls.get(1);
            imageUrl3 = "";
        } else if (imageUrls != null && imageUrls.size() == 3) {
            imageUrl1 = imageUrls.get(0);
            imageUrl2 = imageUrls.get(1);
            imageUrl3 = imageUrls.get(2);
        } else {
            // Last fallback. If the thumbnail URL is null or empty, refreshViews hides the big
            // image and no image is shown.
            imageUrl1 = trackedInfoWrapper.getThumbUrl();
            imageUrl2 = "";
            imageUrl3 = "";
        }

        // Ad branch: the first line uses the brand name, or a fixed text when it is empty. The
        // second line and the ad logo both open one fixed link.
        if (infoType == InfoType.Ad) {//广告文案逻辑

            String description = trackedInfoWrapper.getBrandName();

            explainText = TextUtils.isEmpty(description) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : description;

            explainText2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            adLogoView.setVisibility(VISIBLE);
            adLogoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLinkClick(InfoItemView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            explainView2.setClickable(true);
            explainView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLinkClick(InfoItemView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The download panel and the bottom text row never show together; which one appears
            // depends on isDownloadApp.
            bottomLayout.setVisibility(trackedInfoWrapper.isDownloadApp() ? GONE : VISIBLE);
            appDownloadLayout.setVisibility(trackedInfoWrapper.isDownloadApp() ? VISIBLE : GONE);
            appNameView.setText(trackedInfoWrapper.getBrandName());
            // The version line is a fixed prefix followed by the value of getCoverUrl.
            appVersionView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + trackedInfoWrapper.getCoverUrl());
            publisherView.setText(trackedInfoWrapper.getAppPublisher());

            // These listeners capture the wrapper and read its URL when clicked. The non-ad branch
            // hides the download panel but does not clear these listeners.
            privacyLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLinkClick(InfoItemView.this, trackedInfoWrapper.getPrivacyUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            permissionLinkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performLinkClick(InfoItemView.this, trackedInfoWrapper.getPermissionUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else {
            // A view can be bound again with a different item, so the non-ad branch undoes each
            // ad-only setting. Otherwise the logo, the clickable second line or the download panel
            // could stay from an earlier ad.
            appDownloadLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
            adLogoView.setVisibility(GONE);
            explainView2.setOnClickListener(null);
            explainView2.setClickable(false);
            // INFO and IMAGE items show the author and a relative update time. VIDEO shows the
            // author and a play count. Other types clear both texts, so refreshViews hides both
            // explain lines.
            if (infoType == InfoType.INFO) {
                explainText = trackedInfoWrapper.getAuthor();
                explainText2 = toRelativeTime(trackedInfoWrapper.getUpdateTime());
            } else if (infoType == InfoType.IMAGE) {
                explainText = trackedInfoWrapper.getAuthor();
                explainText2 = toRelativeTime(trackedInfoWrapper.getUpdateTime());
            } else if (infoType == InfoType.VIDEO) {
                explainText = trackedInfoWrapper.getAuthor();
                explainText2 = formatCount(trackedInfoWrapper.getPlayCount());
            } else {
                explainText = null;
                explainText2 = null;
            }
        }

        refreshViews();
    }

    /**
     * A white background gives a black title and gray secondary text; any other background uses
     * one parsed color for both. Secondary text is titleSize minus 4 and the label is minus 6, so
     * 18 gives 14sp and 12sp.
     */
    public void applyStyle(int background, int titleSize) {

        int subTitleColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

        int titleColor = (background == Color.WHITE) ? Color.BLACK : subTitleColor;

        int labelColor = (background == Color.WHITE) ? Color.GRAY : subTitleColor;

        rootView.setBackgroundColor(background);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        bottomLayout.setBackgroundColor(background);
        explainView.setTextColor(labelColor);
        explainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 4);
        explainView2.setTextColor(labelColor);
        explainView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 4);

        appDownloadLayout.setBackgroundColor(background);
        appNameView.setTextColor(titleColor);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        appVersionView.setTextColor(titleColor);
        appVersionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        privacyLinkView.setTextColor(titleColor);
        privacyLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        permissionLinkView.setTextColor(titleColor);
        permissionLinkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        publisherView.setTextColor(titleColor);
        publisherView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize - 6);


        // Only sizes 23, 18 and 13 set the logo scale. Any other size keeps whatever scale was set
        // last.
        switch (titleSize) {
            case 23:
                adLogoView.setScaleX(1.5f);
                adLogoView.setScaleY(1.5f);
                break;
            case 18:
                adLogoView.setScaleX(1.0f);
                adLogoView.setScaleY(1.0f);
                break;
            case 13:
                adLogoView.setScaleX(0.7f);
                adLogoView.setScaleY(0.7f);
                break;
        }

    }

    /**
     * Splits seconds into minutes and remaining seconds; 125 gives 2 and 5. Java remainder keeps
     * the sign, so -5 gives 0 and -5.
     */
    private String formatDuration(int duration) {
        int s = duration % 60;
        int m = duration / 60;
        return String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), m, s);
    }

    private void refreshViews() {

        boolean isVideoInfo = InfoType.VIDEO == infoType;

        setTextOrHide(titleView, titleText);

        // The row of three is used only when the second and third URLs are both present. Otherwise
        // only imageUrl1 is shown, large, so a two-image item drops its second image.
        if (TextUtils.isEmpty(imageUrl2) || TextUtils.isEmpty(imageUrl3)) {
            leftImageView.setVisibility(GONE);
            midImageView.setVisibility(GONE);
            rightImageView.setVisibility(GONE);
            loadImageOrHide(bigImageView, imageUrl1);
        } else {
            loadImageOrHide(leftImageView, imageUrl1);
            loadImageOrHide(midImageView, imageUrl2);
            loadImageOrHide(rightImageView, imageUrl3);
            bigImageView.setVisibility(GONE);
        }

        videoPlayIcon.setVisibility(isVideoInfo ? VISIBLE : GONE);
        durationView.setVisibility(isVideoInfo ? VISIBLE : GONE);
        durationView.setText(durationText);

        setTextOrHide(labelView, labelText);
        setTextOrHide(explainView, explainText);
        setTextOrHide(explainView2, explainText2);
    }

    /**
     * A null or empty text hides the view, so it takes no space in the layout.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    private void loadImageOrHide(ImageView imageView, String imageUrl) {
        if (imageView == null) {
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            {
                // Glide ties the request to the view's lifecycle, and a new load into the same
                // ImageView replaces its earlier request.
                Glide.with(imageView).load(imageUrl).into(imageView);
            }
        }
    }


    /**
     * Negative counts show as 0 and counts under 10,000 show in full. Larger counts show units of
     * ten thousand, then a separator and one thousands digit when the remainder is not zero, then
     * a fixed suffix. Example: 12,345 gives 1, separator, 2. 10,500 gives 1, separator, 0, and
     * 20,000 gives 2 with no separator. The builder starts with a fixed prefix in every case.
     */
    private String formatCount(int count) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            builder.append(0);
        } else if (count < 10000) {
            builder.append(count);
        } else {
            builder.append(count / 10000);

            int k = count % 10000;
            if (k > 0) {
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(k / 1000);
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder.toString();
    }

    /**
     * Any throwable is caught and logged, so a click never crashes the view. This covers a null
     * URL from the wrapper and the case where no activity handles the intent.
     */
    private void openUri(String uri) {
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable e) {
            LogUtils2.error(e);
        }
    }

    /**
     * Turns a timestamp into the elapsed time in the largest bucket it fits, by truncating
     * division. Example: 7,200 seconds gives 2 hours, and 45 days (3,888,000 s) gives 1 month.
     * Input that cannot be parsed, a null result or a future time returns the input string
     * unchanged.
     */
    private String toRelativeTime(String timeStr) {
        try {


            DateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            // The format is parsed with Locale.US so parsing does not depend on the device locale.
            // Parse errors land in the catch below and return the input unchanged.
            Date date = dateFormat.parse(timeStr);
            if (date == null) {
                return timeStr;
            }

            long current = date.getTime();
            long now = System.currentTimeMillis();
            if(now<current){
                return timeStr;
            }
            long deltaTime = now - current;

            deltaTime /= 1000;
            // Spans under a minute return one fixed text with no number.
            if (deltaTime < minuteSeconds) {//不足一分钟
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaTime < hourSeconds) {//不足一小时
                return (int) (deltaTime / minuteSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaTime < daySeconds) {//不足一天
                return (int) (deltaTime / hourSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaTime < monthSeconds) {//不足一个月
                return (int) (deltaTime / daySeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (deltaTime < yearSeconds) {//不足一年
                return (int) (deltaTime / monthSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            //超过一年
            return (int) (deltaTime / yearSeconds) + StringDecoder.decode(new byte[]{}, new byte[]{});
        } catch (Throwable e) {
            /*NOP*/
            return timeStr;
        }
    }

}
