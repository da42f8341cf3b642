// Stand-in for the Podifi SDK (not available here): an invitation to join, placed near where it can be taken up.
package com.vallera.podifi.android.sdk.model;

public class Invite extends Resource {
    public Invite() {
        type = SearchResourceTypes.INVITE;
    }
}
