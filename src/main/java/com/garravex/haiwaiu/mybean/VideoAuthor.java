/*
 * Holds an author's id, name, picture link, description and user id, and copies itself through a
 * Parcel. writeToParcel writes the five fields, and the protected Parcel constructor, reached
 * through CREATOR, reads them back.
 */
package com.garravex.haiwaiu.mybean;

import android.os.Parcel;
import android.os.Parcelable;


/**
 * The author of a video; travels inside the Parcelable Video.
 */
public class VideoAuthor implements Parcelable {
    private Integer id;
    private String authorName;
    private String authorPicUrl;
    private String authorDesc;
    private Integer userId;

    public Integer getId() {
        return id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorPicUrl() {
        return authorPicUrl;
    }

    public String getAuthorDesc() {
        return authorDesc;
    }

    public Integer getUserId() {
        return userId;
    }

    public VideoAuthor() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; VideoAuthor(Parcel) reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two Integer ids go through writeValue, which writes a type tag first and so can
        // carry null. The Strings use writeString, which also carries null.
        dest.writeValue(this.id);
        dest.writeString(this.authorName);
        dest.writeString(this.authorPicUrl);
        dest.writeString(this.authorDesc);
        dest.writeValue(this.userId);
    }

    protected VideoAuthor(Parcel in) {
        // Reads must follow the write order exactly; a field added to one method but not the other
        // shifts every later read.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.authorName = in.readString();
        this.authorPicUrl = in.readString();
        this.authorDesc = in.readString();
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<VideoAuthor> CREATOR = new Parcelable.Creator<VideoAuthor>() {
        @Override
        public VideoAuthor createFromParcel(Parcel source) {
            return new VideoAuthor(source);
        }

        @Override
        public VideoAuthor[] newArray(int size) {
            // Returns a sized but empty array, as Parcelable.Creator requires; the caller fills
            // the elements.
            return new VideoAuthor[size];
        }
    };
}
