package com.next.orange.bean;

import android.os.Parcel;
import android.os.Parcelable;

import butterknife.Unbinder;

/**
 * Parcels only the Unbinder. writeToParcel casts it to Parcelable, so a non-Parcelable Unbinder
 * throws ClassCastException there.
 */
public class ActivityBean implements Parcelable {
    private Unbinder unbinder;

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public Unbinder getUnbinder() {

        return unbinder;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable((Parcelable) this.unbinder, flags);
    }

    public ActivityBean() {
    }

    /**
     * Reads back the single field written by writeToParcel. The two must stay in the same order.
     */
    protected ActivityBean(Parcel in) {
        this.unbinder = in.readParcelable(Unbinder.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
