/*
 * An invite row: its kind, and an optional Invite that InviteAdapter reads.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

class InviteListItem(@JvmField val type: InviteItemType, @JvmField val payload: Any?)
