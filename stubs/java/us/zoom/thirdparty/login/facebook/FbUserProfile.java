// Stand-in for the conference SDK host (not rebuilt): a Facebook profile.
package us.zoom.thirdparty.login.facebook;

import android.os.Parcel;
import android.os.Parcelable;

public class FbUserProfile implements Parcelable {
    private final String name;
    private final String email;
    private final String avatarUrl;

    public FbUserProfile(String name, String email, String avatarUrl) {
        this.name = name;
        this.email = email;
        this.avatarUrl = avatarUrl;
    }

    public String getName() { return name; }
    public String getEmail() { return email; }
    public String getAvatarUrl() { return avatarUrl; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(email);
        out.writeString(avatarUrl);
    }

    public static final Creator<FbUserProfile> CREATOR = new Creator<FbUserProfile>() {
        @Override
        public FbUserProfile createFromParcel(Parcel in) {
            return new FbUserProfile(in.readString(), in.readString(), in.readString());
        }

        @Override
        public FbUserProfile[] newArray(int size) {
            return new FbUserProfile[size];
        }
    };
}
