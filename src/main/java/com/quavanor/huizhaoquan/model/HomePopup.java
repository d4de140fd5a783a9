/*
 * Parcelable description of a home popup: text, link and image strings plus three int fields. It
 * is filled through setters and passed between components using a fixed field order.
 */
package com.quavanor.huizhaoquan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePopup implements Parcelable{

    private String title;
    private String url;
    private String image;
    private int pop_type;
    private int jump_type;
    private String update_time;
    private int show_pos;

    /**
     * The no-arg constructor leaves the strings null and the ints 0, so the object can then be
     * filled through setters.
     */
    public HomePopup(){

    }

    /**
     * Field order here must match writeToParcel exactly: title, url, image, pop_type, jump_type,
     * update_time, show_pos. Strings and ints are interleaved, so one swap shifts every later
     * value.
     */
    protected HomePopup(Parcel in) {
        title = in.readString();
        url = in.readString();
        image = in.readString();
        pop_type = in.readInt();
        jump_type = in.readInt();
        update_time = in.readString();
        show_pos = in.readInt();
    }

    /**
     * Used by the Android framework to rebuild HomePopup objects and arrays from a Parcel.
     */
    public static final Creator<HomePopup> CREATOR = new Creator<HomePopup>() {
        @Override
        public HomePopup createFromParcel(Parcel in) {
            return new HomePopup(in);
        }

        @Override
        public HomePopup[] newArray(int size) {
            return new HomePopup[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public int getPop_type() {
        return pop_type;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getShow_pos() {
        return show_pos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPop_type(int pop_type) {
        this.pop_type = pop_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setShow_pos(int show_pos) {
        this.show_pos = show_pos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null, so unset strings
        // survive the round trip as null.
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(image);
        dest.writeInt(pop_type);
        dest.writeInt(jump_type);
        dest.writeString(update_time);
        dest.writeInt(show_pos);
    }
}
