/*
 * Presents a dialog with a title, a message, an optional search editor, a scrolling item list and
 * up to two action buttons, all configured from its arguments Bundle. onAttach reads every
 * argument into fields and picks the listener. onCreateView inflates the layout and keeps its
 * views. onActivityCreated then fills the adapter, sets up the buttons and sizes the window, so it
 * relies on both earlier steps having run. View references are cleared in onDestroyView and the
 * listener in onDetach, and a dismissal is passed on to the listener.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallera.podifi.android.client.whitelabel.lib.R
import kotlin.properties.Delegates
import watchers.SearchTextWatcher

class EditableListDialogFragment : DialogFragment() {

	private var title: String? = null
	private var message: String? = null
	private var label: String? = null
	private var primaryAction: String? = null
	private var secondaryAction: String? = null

	private lateinit var type: DialogType
	lateinit var selectionMode: SelectionMode
	/**
	 * Delegates.notNull throws if this is read before onAttach assigns it.
	 */
	private var maxItemsBeforeEditorVisible by Delegates.notNull<Int>()
	private lateinit var contents: List<Parcelable>

	private var clearButton: ImageButton? = null
	var searchInput: EditText? = null
	private var itemList: RecyclerView? = null
	private var editorContainer: View? = null
	var primaryButton: Button? = null

	/**
	 * Chosen in onAttach from the target fragment or the host activity; it is null when neither is
	 * a ListDialogHost.
	 */
	var listener: ListDialogListener? = null
	lateinit var mAdapter: ListDialogAdapter

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		primaryButton = view?.findViewById(R.id.list_primary_btn)
		primaryAction?.let { action ->
			if (selectionMode == SelectionMode.SELECT_ROW) {
				// In SELECT_ROW mode the primary button is shown but starts disabled.
				primaryButton?.isEnabled = false
			}

			primaryButton?.visibility = View.VISIBLE
			primaryButton?.text = action
			primaryButton?.setOnClickListener(ListDialogClickListener(this, 1))
		} ?: run {
			primaryButton?.visibility = View.GONE
		}

		val secondaryButton = view?.findViewById<Button>(R.id.list_secondary_btn)
		secondaryAction?.let { action ->
			secondaryButton?.visibility = View.VISIBLE
			secondaryButton?.text = action
			secondaryButton?.setOnClickListener(ListDialogClickListener(this, 2))
		} ?: run {
			secondaryButton?.visibility = View.GONE
		}

		itemList?.layoutManager = LinearLayoutManager(context)
		mAdapter = ListDialogAdapter(this, type)
		itemList?.adapter = mAdapter

		// The editor is hidden only when there are fewer items than the threshold: with a
		// threshold of 12, eleven items hide it and twelve show it.
		if (contents.size < maxItemsBeforeEditorVisible) {
			editorContainer?.visibility = View.GONE
		} else {
			editorContainer?.visibility = View.VISIBLE
		}

		mAdapter.items.apply {
			clear()
			addAll(contents)
		}
		// filteredItems starts as a full copy of items, so every entry is listed before any search
		// text is entered.
		mAdapter.filteredItems.clear()
		mAdapter.filteredItems.addAll(mAdapter.items)
		mAdapter.notifyDataSetChanged()


		activity?.let { activity ->
			val params = dialog?.window?.attributes
			val metrics = DisplayMetrics()
			activity.windowManager.defaultDisplay.getMetrics(metrics)
			// Sizes the dialog to 90% of the screen in both directions, truncated to whole pixels:
			// a 1080 x 2340 display gives 972 x 2106.
			params?.width = (metrics.widthPixels * .9).toInt()
			params?.height = (metrics.heightPixels * .9).toInt()
			dialog?.window?.attributes = params
			dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// A missing type or selection mode falls back to ListDialogDefaults, and a name that
		// matches no enum constant makes valueOf throw.
		type = arguments?.getString(ARG_TYPE)?.let { DialogType.valueOf(it) } ?: ListDialogDefaults.DIALOG_TYPE
		contents = arguments?.getParcelableArrayList(ARG_CONTENT) ?: emptyList()
		// Bundle.getInt returns 0 for an absent key, so 12 applies only when there are no
		// arguments at all; with 0 the editor is always shown.
		maxItemsBeforeEditorVisible = arguments?.getInt(ARG_ITEMS_BEFORE_EDITOR) ?: 12
		title = arguments?.getString(ARG_TITLE)
		message = arguments?.getString(ARG_MESSAGE)
		label = arguments?.getString(ARG_LABEL)
		primaryAction = arguments?.getString(ARG_ACTION_PRIMARY)
		secondaryAction = arguments?.getString(ARG_ACTION_SECONDARY)
		selectionMode = arguments?.getString(ARG_SELECTION_MODE)?.let { SelectionMode.valueOf(it) } ?: ListDialogDefaults.SELECTION_MODE

		// A target fragment, when set, takes precedence; if it is not a ListDialogHost, the
		// listener stays null and the activity is not tried.
		listener = if (targetFragment != null) {
			(targetFragment as? ListDialogHost)?.listenerFor(this)
		} else {
			(activity as? ListDialogHost)?.listenerFor(this)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = inflater.inflate(R.layout.fragment_dialog_editable_list, container, false)

		clearButton = binding.findViewById(R.id.list_editor_clear)
		clearButton?.setOnClickListener(ListDialogClickListener(this, 0))
		searchInput = binding.findViewById(R.id.list_editor_input)
		searchInput?.addTextChangedListener(SearchTextWatcher(this, 2))

		binding.findViewById<TextView>(R.id.list_title)?.text = title
		binding.findViewById<TextView>(R.id.list_message)?.text = message
		itemList = binding.findViewById(R.id.list_contents)
		editorContainer = binding.findViewById(R.id.list_editor)

		dialog?.window?.setBackgroundDrawableResource(R.drawable.bk_dialog)
		return binding
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// These views belong to the destroyed hierarchy; once they are null, the ?. calls on them
		// do nothing until a new view is created.
		clearButton = null
		searchInput = null
		itemList = null
		editorContainer = null
		primaryButton = null
	}

	override fun onDetach() {
		super.onDetach()

		listener = null
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)

		listener?.onDismiss(dialog)
	}

	companion object {

		const val ARG_TYPE = "dialog_type"
		const val ARG_CONTENT = "list_contents"
		const val ARG_ITEMS_BEFORE_EDITOR = "items_before_editor"
		const val ARG_TITLE = "dialog_title"
		const val ARG_MESSAGE = "dialog_message"
		const val ARG_LABEL = "dialog_label"
		const val ARG_ACTION_PRIMARY = "dialog_action_primary"
		const val ARG_ACTION_SECONDARY = "dialog_action_secondary"
		const val ARG_SELECTION_MODE = "dialog_selection_mode"

	}

}
