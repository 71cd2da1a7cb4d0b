package app.api

/** The store's REST API, as the repositories call it (Retrofit). */
interface ApiRepository
