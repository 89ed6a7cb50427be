package app.ui3

import android.content.DialogInterface

class TrueClickListener(emitter: jl.c_2.a_2<Boolean>) : DialogInterface.OnClickListener {
    val emitter: yk.g_2<Boolean> = emitter

    /**
     * The value true is emitted before completion, because subscribers see nothing after
     * completion.
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        emitter.c(true)
        emitter.a()
    }
}
