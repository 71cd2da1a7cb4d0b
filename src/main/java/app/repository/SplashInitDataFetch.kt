package app.repository

suspend fun SplashRepository.getInitData(url : String) = api.p(url = url, headers = getHeaders())
