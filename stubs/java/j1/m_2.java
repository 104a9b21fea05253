// Stand-in for the Facebook SDK's login request, handed to the login screen in its Intent.
package j1;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.HashSet;
import java.util.Set;

public final class m_2 implements Parcelable {
    /** Login behaviour: 1, native with fallback (see e0.a_2.v). */
    public int a = 1;
    /** Permissions asked for. */
    public Set<String> b;
    /** Default audience: 3, friends (see e0.a_2.u). */
    public int c = 3;
    /** The Facebook application id. */
    public String d;
    /** The auth id of this attempt. */
    public String e;
    /** Whether this is a reauthorisation (a token is current). */
    public boolean f;

    public m_2(Set<String> permissions, String applicationId, String authId) {
        b = permissions;
        d = applicationId;
        e = authId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeStringArray(b.toArray(new String[0]));
        out.writeString(d);
        out.writeString(e);
        out.writeInt(a);
        out.writeInt(c);
        out.writeBoolean(f);
    }

    public static final Creator<m_2> CREATOR = new Creator<>() {
        @Override
        public m_2 createFromParcel(Parcel in) {
            m_2 request = new m_2(Set.of(in.createStringArray()), in.readString(), in.readString());
            request.a = in.readInt();
            request.c = in.readInt();
            request.f = in.readBoolean();
            return request;
        }

        @Override
        public m_2[] newArray(int size) {
            return new m_2[size];
        }
    };
}
