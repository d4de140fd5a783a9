/*
 * Parcelable value object for one guide entry: three int resource IDs plus a position, passed
 * between Android components by writing and reading the four ints in a fixed order.
 */
package com.quavanor.huizhaoquan.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Guide implements Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: imageRes, titleRes, subTitleRes,
     * position. Changing only one side silently swaps values between fields.
     */
    protected Guide(Parcel in) {
        imageRes = in.readInt();
        titleRes=in.readInt();
        subTitleRes = in.readInt();
        position=in.readInt();
    }

    /**
     * Used by the Android framework to rebuild Guide objects and Guide arrays from a Parcel.
     */
    public static final Creator<Guide> CREATOR = new Creator<Guide>() {
        @Override
        public Guide createFromParcel(Parcel in) {
            return new Guide(in);
        }

        @Override
        public Guide[] newArray(int size) {
            return new Guide[size];
        }
    };

    /**
     * 说明图片资源ID
     */
    private int imageRes;

    /**
     * 主标题
     */
    private int titleRes;

    /**
     * 次标题
     */
    private int subTitleRes;

    /**
     * 位置编号
     */
    private int position;

    public Guide(int imageRes, int titleRes,int subTitleRes, int position) {
        this.imageRes = imageRes;
        this.titleRes=titleRes;
        this.subTitleRes = subTitleRes;
        this.position=position;
    }


    public int getImageRes() {
        return imageRes;
    }

    public int getPosition() {
        return position;
    }

    public int getSubTitleRes() {
        return subTitleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubTitleRes(int subTitleRes) {
        this.subTitleRes = subTitleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageRes);
        dest.writeInt(titleRes);
        dest.writeInt(subTitleRes);
        dest.writeInt(position);
    }
}
