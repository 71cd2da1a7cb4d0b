package app.repository

suspend fun ProductListRepository.getFilterList(url : String) = api.M(url,
    getHeaders()
)
