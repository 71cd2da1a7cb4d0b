package app.vallerel.android.network.models.initData

//This is used to parse the data
data class InitData(
    val init_updated_at: String
)
