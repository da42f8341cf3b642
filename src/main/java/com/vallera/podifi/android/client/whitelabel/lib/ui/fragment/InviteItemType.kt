package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

/** INVITE is an invite row, or, with no invite, the row that asks to invite; INVITE_COUNT counts invites. */
enum class InviteItemType { INVITE, INVITE_COUNT }
