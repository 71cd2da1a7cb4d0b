package app.repository

suspend fun WebviewRepository.getCustomApiData(
    url: String,
) = api.E(url = url, headers = getHeaders())
