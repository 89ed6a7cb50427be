/*
 * Inflates every XML file under src/main/res/layout, looked up by name as a layout resource, and
 * collects one message per layout that throws, so a single run lists all broken layouts at once.
 */
package com.solbevia.fespli.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every layout of the app inflates through DataBindingUtil, as the screens inflate them, and its binding
 *  class finds its views; a layout with no data binding through its view-binding class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsTest {
    @Test
    fun everyLayoutInflatesWithItsBinding() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        val failures = File("src/main/res/layout").list()!!.sorted().map { it.removeSuffix(".xml") }.mapNotNull { name ->
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            // A merge root needs a parent to attach to, so such layouts inflate with
            // attachToParent set to true.
            val merge = File("src/main/res/layout/$name.xml").readText().contains("<merge")
            // Reflection wraps a thrown error, so the message names the last cause in the chain.
            runCatching {
                // DataBindingUtil returns null for a layout without data binding; the generated
                // view-binding class is then called by reflection, using the two-argument inflate
                // for merge layouts.
                DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, id, FrameLayout(context), merge)
                    ?: if (merge) viewBinding(name)?.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        ?.invoke(null, inflater, FrameLayout(context))
                    else viewBinding(name)?.getMethod("inflate", LayoutInflater::class.java)?.invoke(null, inflater)
            }.exceptionOrNull()?.let { "$name: " + generateSequence(it) { e -> e.cause }.last() }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /**
     * Maps a layout name to its generated class, so item_row becomes
     * com.solbevia.fespli.databinding.ItemRowBinding; a class that cannot be loaded gives null.
     */
    private fun viewBinding(layout: String): Class<*>? = runCatching {
        Class.forName("com.solbevia.fespli.databinding." +
            layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding")
    }.getOrNull()
}
