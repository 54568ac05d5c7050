package com.drabenex.gamescommon.datasource.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The achievements of a user, as the server sends and the app stores them.
 * Parcelable so that a fragment's arguments can carry it (each achievement as Serializable).
 */
public class AchievementListDTO extends ArrayList<AchievementDTO> implements Parcelable {

    private static final long serialVersionUID = 1L;

    public static final Creator<AchievementListDTO> CREATOR = new Creator<AchievementListDTO>() {
        @Override
        public AchievementListDTO createFromParcel(Parcel in) {
            final AchievementListDTO list = new AchievementListDTO();
            final int size = in.readInt();
            for (int i = 0; i < size; i++) {
                list.add((AchievementDTO) in.readSerializable());
            }
            return list;
        }

        @Override
        public AchievementListDTO[] newArray(int size) {
            return new AchievementListDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (AchievementDTO achievement : this) {
            dest.writeSerializable(achievement);
        }
    }
}
