/*
 * Only the after-change hook does work. Each edit passes the field's whole current text to the
 * adapter's filter, so every call filters from the full text and not from the single change.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import com.vallera.podifi.android.client.whitelabel.lib.ui.fragment.EditableListDialogFragment

/** Code 2: filters the list dialog's rows by the typed text. */
class SearchTextWatcher(private val dialog: EditableListDialogFragment, private val code: Int) : TextWatcher {
    /**
     * TextWatcher requires both of these callbacks; they return Unit and do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        dialog.mAdapter.filter(s.toString())
    }
}
