package app.ui2

import androidx.lifecycle.Observer
import app.state.SessionState

object SessionFlagObserver : Observer<Boolean> {


    override fun onChanged(value: Boolean) {
        SessionState.sessionFlag = value
    }


}
