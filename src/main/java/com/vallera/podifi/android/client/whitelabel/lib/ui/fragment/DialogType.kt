package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

/** What a list dialog lists; LIST is rows of text. */
enum class DialogType { LIST }
