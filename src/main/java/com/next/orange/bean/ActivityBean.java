package com.next.orange.bean;

import android.os.Parcel;
import android.os.Parcelable;

import butterknife.Unbinder;

/**
 * Parcels only the Unbinder. One that is not Parcelable, such as ButterKnife's, cannot cross a
 * parcel: it is written as null and reads back as null.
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
        dest.writeParcelable(this.unbinder instanceof Parcelable ? (Parcelable) this.unbinder : null, flags);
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
