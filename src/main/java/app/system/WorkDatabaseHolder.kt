/*
 * Wraps a WorkDatabase but exposes it typed as Any, so callers must cast it back.
 */
package app.system

import androidx.work.impl.WorkDatabase

//region WorkDatabaseHolder
class WorkDatabaseHolder(workDatabase: WorkDatabase) {

    val workDatabase: Any = workDatabase
}
//endregion
