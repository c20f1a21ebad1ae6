/*
 * Carries a type and value pair across Parcel boundaries. writeToParcel, readFromParcel and the
 * Parcel constructor all use the same order, type then value. That order must stay in step across
 * all three, or each field is read into the wrong slot. isPushType and isHmsType compare the type
 * with strings decoded at run time.
 */
package com.syvetor.vipgift.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {

    String type;
    String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.value);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readString();
        this.value = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.type = in.readString();
        this.value = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
     */
    public static final Creator<NotificationExtraBean> CREATOR = new Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    public boolean isPushType() {
        // Calling equals on the decoded string means a null type gives false instead of an
        // exception.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
    }
    public boolean isHmsType() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
