package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [message] in a short toast over the fragment's screen. */
fun Fragment.showToast(message: String) {
    // requireContext throws when the fragment is not attached, so call this only while it is.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
