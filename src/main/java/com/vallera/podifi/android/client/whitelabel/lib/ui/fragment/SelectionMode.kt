package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

/** SELECT_ROW: a tap selects a row and the primary button confirms it. PICK_ROW: a tap picks it. */
enum class SelectionMode { SELECT_ROW, PICK_ROW }
