/*
 * RecyclerView adapter that shows one pass card for each bundle in a PassCarouselItem. Each card
 * is bound from the bundle's first pass. The bundle is stored as the tag of the card background,
 * so that the holder's single click handler can find it and pass it to onPassBundleSelected. Every
 * bind also sets the card width from the screen width, so cards line up as columns.
 */
package app.reservation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.TextBinder
import app.ui.viewext.inflateBinding
import app.ui3.getAppStore
import app.ui3.getNamedImage
import app.ui3.getScreenWidthDp
import app.ui3.getStringResource
import app.ui3.makeGone
import app.ui3.makeVisible
import app.ui3.setImageOrDefault
import app.ui4.dpToPx
import com.solbevia.fespli.model.PassBundle
import com.galritro.app.R
import com.galritro.app.databinding.ReservationsPassBinding
import kotlin.math.max
import kotlin.math.min

internal class CarouselAdapter(
    val passBundles: ReservationInfoItems.PassCarouselItem,
    val listener: ReservationEventListener
) : RecyclerView.Adapter<CarouselAdapter.PassViewHolder>() {

    override fun getItemCount(): Int {
        // One card per bundle, whatever the number of passes in it.
        return passBundles.passBundles.size
    }

    override fun onBindViewHolder(holder: PassViewHolder, index: Int) {
        val passBundle = passBundles.passBundles[index]
        val context = holder.rootView.context
        val metadata = passBundle.passes
        val primaryPass = metadata.firstOrNull()
        // If a bundle has no passes, nothing in the holder is set during this bind.
        primaryPass?.let { pass ->

            // Pass background
            with(holder.background) {
                // The tag carries the bundle so that onClick does not have to look up the
                // position.
                tag = passBundle
                setOnClickListener(holder)
            }

            TextBinder.setTextOrHide(holder.title, pass.title)
            TextBinder.setTextOrHide(holder.subtitle, pass.subtitle)

            // Count tag for a multipass, reference number otherwise
            holder.number.text = when {
                // For example, with three passes the count_tag_format string is formatted with 3
                // and shown in the tag view. If that string cannot be found, an empty string is
                // passed instead. The number view then gets a fixed placeholder.
                metadata.size > 1 -> {
                    val countTag = getStringResource(holder.rootView.context, "count_tag_format")?.let { format ->
                        format.format(metadata.size)
                    }
                    TextBinder.setTextOrHide(holder.tag, countTag.orEmpty())
                    "\u3000\u3000\u3000"
                }
                else -> {
                    // With a single pass the tag view is hidden, and the number reads the
                    // ref_number text, a space, then the reference number.
                    makeGone(holder.tag)
                    "${passBundle.getString(context, "ref_number")} ${pass.referenceNumber}"
                }
            }

            // Pass icon
            val icon = pass.icon
            when {
                // A null or empty icon hides the view. Otherwise an icon named "bus", for example,
                // loads the image "map_icon_bus".
                !icon.isNullOrEmpty() -> {
                    makeVisible(holder.icon)
                    holder.icon.setImageOrDefault(context.getNamedImage("map_icon_$icon"))
                }
                else -> makeGone(holder.icon)
            }

            // Split the screen width into one to three columns of about 360dp
            val screenWidth = context.getScreenWidthDp() - 24F
            // Examples: 1104dp gives 1080 / 3 = 360dp, 600dp gives 576 / 1 = 576dp, and 2000dp
            // gives 1976 / 3 ≈ 658.7dp because of min(3, 5). At 300dp the count would be 0, but
            // max(1, …) keeps it at one column of 276dp.
            val width = screenWidth / max(1, min(3, (screenWidth / 360F).toInt()))

            // The dp width is converted to pixels and replaces the container's params on every
            // bind.
            holder.container.layoutParams = ViewGroup.LayoutParams(
                holder.rootView.context.dpToPx(width).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        val binding = parent.inflateBinding<ReservationsPassBinding>(R.layout.reservations_pass, false)
        // Colors are null when the context has no app store.
        binding.colors = parent.context.getAppStore()?.state?.colors

        return PassViewHolder(binding.root, listener)
    }

    internal class PassViewHolder(
        val rootView: View,
        val listener: ReservationEventListener
    ) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
        val container = itemView.findViewById<View>(R.id.reservations_pass_container)
        val background = itemView.findViewById<View>(R.id.reservations_pass_background)
        val icon = itemView.findViewById<ImageView>(R.id.reservations_pass_icon)
        val title = itemView.findViewById<TextView>(R.id.reservations_pass_title)
        val subtitle = itemView.findViewById<TextView>(R.id.reservations_pass_subtitle)
        val number = itemView.findViewById<TextView>(R.id.reservations_pass_number)
        val tag = itemView.findViewById<TextView>(R.id.reservations_pass_tag)

        override fun onClick(v: View?) {
            // Views whose tag is not a PassBundle are ignored.
            when (val passBundle = v?.tag) {
                is PassBundle -> listener.onPassBundleSelected(passBundle)
                else -> null
            }
        }
    }
}
