/*
 * Parcelable merchant settings carried in a legacy start bundle. writeToParcel and CREATOR must
 * keep the same field order, because a Parcel is read back by position, not by name.
 */
package eu.quamera.pia.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MerchantInfo implements Parcelable {

    private final String merchantId;
    private final boolean testMode;
    private final boolean cvcRequired;

    public MerchantInfo(String merchantId, boolean testMode, boolean cvcRequired) {
        this.merchantId = merchantId;
        this.testMode = testMode;
        this.cvcRequired = cvcRequired;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public boolean isCvcRequired() {
        return cvcRequired;
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(merchantId);
        // Booleans go as ints, 1 for true and 0 for false, since they are read back with == 1.
        dest.writeInt(testMode ? 1 : 0);
        dest.writeInt(cvcRequired ? 1 : 0);
    }

    public static final Creator<MerchantInfo> CREATOR = new Creator<MerchantInfo>() {
        @Override
        public MerchantInfo createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the reads follow the write order: id,
            // testMode, then cvcRequired. Swapping the two boolean reads would swap the flags.
            return new MerchantInfo(source.readString(), source.readInt() == 1, source.readInt() == 1);
        }

        @Override
        public MerchantInfo[] newArray(int size) {
            return new MerchantInfo[size];
        }
    };
}
