package ads

import com.garvira.vpn.proxy.flyer.entity.FlyerNetAdConfig

/** Keeps the ad units from the backend. */
class AdConfigManager {
    private var configs: List<FlyerNetAdConfig> = emptyList()

    fun updateConfigs(list: List<FlyerNetAdConfig>) {
        configs = list
    }

    /** The native unit; with none configured, a unit that is switched off. */
    fun native() = configs.firstOrNull { it.adType == "native" } ?: FlyerNetAdConfig()

    companion object {
        val instance = AdConfigManager()
    }
}
