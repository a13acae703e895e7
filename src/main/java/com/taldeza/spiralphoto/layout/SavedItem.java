/*
 * Holds a saved entry's id, timestamp, title and a selection flag, and implements Parcelable so it
 * can be written to a Parcel and rebuilt through CREATOR.
 */
package com.taldeza.spiralphoto.layout;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedItem implements Parcelable {

    private int id;
    private long timestamp;
    private String title;
    public boolean selected;

    /**
     * Arguments come as id, timestamp, title, unlike the parcel order; selected starts false.
     */
    public SavedItem(int id, long timestamp, String title) {
        this.id = id;
        this.title = title;
        this.timestamp = timestamp;
    }

    /**
     * Reads in the same order writeToParcel writes: id, title, timestamp, then selected as one
     * byte. Changing either order without the other misreads every field after the change.
     */
    protected SavedItem(Parcel in) {
        id = in.readInt();
        title = in.readString();
        timestamp = in.readLong();
        selected = in.readByte() != 0;
    }

    public static final Creator<SavedItem> CREATOR = new Creator<SavedItem>() {
        @Override
        public SavedItem createFromParcel(Parcel in) {
            return new SavedItem(in);
        }

        @Override
        public SavedItem[] newArray(int size) {
            return new SavedItem[size];
        }
    };

    public int getId() { return id; }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() { return timestamp; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeLong(timestamp);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
