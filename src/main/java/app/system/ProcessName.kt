/*
 * Returns the running process's name through the static Application.getProcessName call.
 */
package app.system

import android.app.Application

//region ProcessName
object ProcessName {
    fun getProcessName2(): String =
    Application.getProcessName()
}
//endregion
