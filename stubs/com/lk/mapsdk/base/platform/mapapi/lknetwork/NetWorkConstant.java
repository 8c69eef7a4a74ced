/*
 * Plain stand-in for the part of the lk map SDK that isn't in the tree, written from its callers.
 * NO_ERROR comes first: PermissionManager reports a state's ordinal and treats 0 as success.
 */
package com.lk.mapsdk.base.platform.mapapi.lknetwork;

public class NetWorkConstant {

    public enum NetWorkResponseState {
        NO_ERROR,
        NETWORK_ERROR,
        REQUEST_ERROR,
        SERVER_ERROR,
        INNER_ERROR
    }
}
