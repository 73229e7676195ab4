/*
 * Holds one shared, in-memory session state; each field starts empty and is replaced, not merged.
 */
package store

import com.garvira.vpn.proxy.flyer.entity.FlyerNode

/** In-memory state of the current session. */
class FlyerConfigStore {
    var ipValueId = ""
    var blackList = ""
    var whiteList = ""
    var nodes: List<FlyerNode> = emptyList()
    /**
     * FlyerNetAdConfig.connected reports true whenever this is non-null.
     */
    var serviceData: Any? = null

    fun updateNodes(list: List<FlyerNode>) {
        nodes = list
    }

    companion object {
        @JvmField
        val instance = FlyerConfigStore()
    }
}
