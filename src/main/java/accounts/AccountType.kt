package accounts

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

/** An account's type code and name, as [ParcelCreators] reads them: code, then name. */
class AccountType(@JvmField val code: Int, @JvmField val name: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountType> = ParcelCreators(17) as Parcelable.Creator<AccountType>
    }
}
