// Stand-in for the Toasty library (not served): the toast it returns is a plain android.widget.Toast.
package es.dmoral.toasty

import android.content.Context
import android.widget.Toast

object Toasty {
    fun warning(context: Context, message: CharSequence, duration: Int): Toast = Toast.makeText(context, message, duration)

    fun error(context: Context, message: CharSequence): Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
}
