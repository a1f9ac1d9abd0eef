/*
 * Maps each display-info change to a network type code and passes it to the host, which ignores a
 * code equal to its current one.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** Tells the host 5G (non-standalone) from 4G by the display info's override network type (API 31). */
public final class TelephonyCallbackWrapper extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final TelephonyCallbackHost host;

    public TelephonyCallbackWrapper(TelephonyCallbackHost host) {
        this.host = host;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int overrideType = displayInfo.getOverrideNetworkType();
        // Only the three NR override types give code 10; every other override type, such as none
        // or an LTE type, gives code 5.
        boolean is5gNsa = overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || overrideType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        host.onNetworkTypeChanged(is5gNsa ? 10 : 5);
    }
}
