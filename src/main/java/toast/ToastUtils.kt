package toast

import android.content.Context
import android.widget.Toast

/** The app's success and error messages, as toasts. */
object ToastUtils {
    /**
     * This only builds the toast; the caller must call show(). Success and error toasts look the
     * same.
     */
    @JvmStatic
    @JvmOverloads
    fun success(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun error(context: Context, message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast =
        Toast.makeText(context, message, duration)
}
