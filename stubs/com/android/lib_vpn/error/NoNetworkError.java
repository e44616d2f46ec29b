// Stand-in for the VPN library's error of this name, which can't be had here: it does no more than name it.
package com.android.lib_vpn.error;

import com.android.lib_vpn.VpnState;

public class NoNetworkError extends VpnState.Error {
}
