/*
 * Holds a notification's title, content, timestamp, two int codes, a payload string and a nested
 * NotificationExtraBean, and moves them across Parcel boundaries. Writing and both reading paths
 * handle the seven fields in one fixed order: extra, title, content, timestamp, notifyType,
 * showMode, payload. Any field added or reordered must change writeToParcel, readFromParcel and
 * the Parcel constructor together. toString joins decoded label strings with the field values.
 */
package com.syvetor.vipgift.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {

    private NotificationExtraBean extra;

    private String title;

    private String content;

    private long timestamp;

    /**
     * This field is exposed through getType and setType instead of under its own name.
     */
    private int notifyType;

    private int showMode;

    private String payload;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return notifyType;
    }

    public void setType(int type) {
        this.notifyType = type;
    }

    public int getShowMode() {
        return showMode;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also writes the nested object's class name, and a null extra is written
        // as a marker that reads back as null.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // The timestamp is written as a long and the two codes as ints. Reads must use the
        // matching readLong and readInt, or every later field shifts.
        dest.writeLong(this.timestamp);
        dest.writeInt(this.notifyType);
        dest.writeInt(this.showMode);
        dest.writeString(this.payload);
    }

    public void readFromParcel(Parcel source) {
        // This class loader is used to find NotificationExtraBean's CREATOR when the nested object
        // is rebuilt.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.content = source.readString();
        this.timestamp = source.readLong();
        this.notifyType = source.readInt();
        this.showMode = source.readInt();
        this.payload = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.content = in.readString();
        this.timestamp = in.readLong();
        this.notifyType = in.readInt();
        this.showMode = in.readInt();
        this.payload = in.readString();
    }

    public static final Creator<NotificationHmsExtraBean> CREATOR = new Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };

    @Override
    public String toString() {
        // Strings and the nested bean are concatenated directly, so a null field appears as the
        // text null. Title, content and payload are each followed by a quote character, and the
        // result ends with a closing brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + extra + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + content + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + notifyType +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + showMode +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + payload + '\'' + '}';
    }
}
