package ads

/** The app-open ad the splash is loading: the ad unit of the entry being tried. */
class AdUnitState {
    /**
     * Empty until an entry is tried; only the current entry's unit is kept.
     */
    var adUnitId: String = ""
}
