package repository

import app.ui.core.ApiUtils

/** The empty-state screen's repository; it makes no calls of its own. */
class EmptyStateRepository : ApiUtils()
