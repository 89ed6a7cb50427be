/*
 * A Parcelable provider selection that is one of four states: none, one of three fixed singletons,
 * or an explicit list. Providers writes each provider as its enum name. ProvidersCreator reads an
 * int count, then turns that many strings back into Provider constants with valueOf.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ProviderSelection : Parcelable {

    @Parcelize
    object ProviderNone : ProviderSelection()

    data class Providers(val providers: List<Provider>) : ProviderSelection() {

        companion object {
            @JvmField
            val CREATOR = ProvidersCreator()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            val iterator = iteratorFor(providers, out)
            while (iterator.hasNext()) {
                // Only the enum name is stored, so the restored list holds the same constants but
                // keeps none of their other state.
                out.writeString(iterator.next().name)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Federeation(providers=$providers)"
        }
    }

    class ProvidersCreator : Parcelable.Creator<Providers> {

        override fun createFromParcel(parcel: Parcel): Providers {
            val size = parcel.readInt()
            val providers = ArrayList<Provider>(size)
            for(i in 0 until size) {
                // valueOf throws IllegalArgumentException for a name that matches no Provider
                // constant, and the !! throws if the parcel yields a null string.
                providers.add(Provider.valueOf(parcel.readString()!!))
            }
            return Providers(providers)
        }

        override fun newArray(size: Int): Array<Providers?> {
            return arrayOfNulls(size)
        }
    }

    @Parcelize
    object ProviderFirst : ProviderSelection()

    @Parcelize
    object ProviderSecond : ProviderSelection()

    @Parcelize
    object ProviderThird : ProviderSelection()
}
