/*
 * Handles the reply to an invite search by first hiding the screen's progress indicator, then
 * either reporting a connection problem or showing the found invites. Each returned resource
 * becomes an INVITE row. The list is handed to the screen's appendInviteItem before it replaces
 * the adapter's rows.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerMessageCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DialogUtils;
import com.vallera.podifi.android.sdk.message.ResourceListMessage;
import com.vallera.podifi.android.sdk.model.Resource;

import java.util.ArrayList;
import java.util.List;

/** Code 0: lists the invites the search found, with the row that asks to invite. */
public final class SearchCallback extends ConsumerMessageCallback {
    public final InvitesFragment invitesFragment;
    public final int code;

    public SearchCallback(InvitesFragment fragment, int code) {
        super(fragment);
        this.invitesFragment = fragment;
        this.code = code;
    }

    @Override
    public void onMessage(Object object) {
        // The reply must be a ResourceListMessage; any other type fails the cast.
        ResourceListMessage message = (ResourceListMessage) object;
        invitesFragment.hideProgress();
        // A failed reply only shows the no-connection message and leaves the list as it was.
        if (message.getType() != ResourceListMessage.Type.SUCCESS) {
            DialogUtils.showMessage(R.string.no_connection, message, invitesFragment.getContext(), true);
            return;
        }
        List<InviteListItem> items = new ArrayList<>();
        for (Resource invite : message.resources) {
            items.add(new InviteListItem(InviteItemType.INVITE, invite));
        }
        invitesFragment.appendInviteItem(items);
        // Clearing before adding replaces earlier results instead of appending to them.
        invitesFragment.adapter.items.clear();
        invitesFragment.adapter.items.addAll(items);
        invitesFragment.adapter.notifyDataSetChanged();
    }
}
