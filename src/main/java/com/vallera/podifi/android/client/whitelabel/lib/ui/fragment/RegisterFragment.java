/*
 * Runs the consumer details form. onViewCreated binds the fields and wires the photo, site,
 * country and save buttons, then fillForm copies any signed-in consumer into them. The site and
 * country pickers open EditableListDialogFragment with this fragment as the target, and
 * listenerFor chooses the listener by the dialog's tag. The site choice is kept in both
 * registerState and savedState through setSite. save validates the country, builds a Consumer,
 * decides whether an email or phone check is pending, and sends the update.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import com.vallera.podifi.android.client.whitelabel.lib.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionChecker;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionRequester;
import com.vallera.podifi.android.client.whitelabel.lib.utils.StringUtils;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The consumer's details: entered at sign-up, completed after a social sign-in, or updated when
 * the account needs it. Saving sends them to the SDK; UpdateConsumerCallback handles the reply.
 */
public class RegisterFragment extends AccountFragment implements ListDialogHost {
    /** Set when the screen is part of a new registration. */
    public static boolean registrationFlow;
    /** Set when the screen confirms the details of a social sign-in. */
    public static boolean facebookLoginFlow;
    /** Set when the signed-in account must update its details before it goes on. */
    public static boolean accountUpdateRequired;
    /**
     * These tags tell the two list dialogs apart in listenerFor. Any tag other than SITE_DIALOG
     * gets the country listener.
     */
    private static final String SITE_DIALOG = "siteDialog";
    private static final String COUNTRY_DIALOG = "countryDialog";

    /**
     * This is built in onCreate, because it needs both a context and the activity.
     */
    public PermissionRequester permissionRequester;
    public boolean awaitingFacebookLogin;
    /** The choices made on the screen. */
    public final Bundle savedState = new Bundle();
    /**
     * Set by save: an email check wins over a phone check, and this is null when neither changed.
     */
    public ConsumerVerification pendingVerification;
    /**
     * A fresh random UUID is set only when a check is pending, and it is null otherwise.
     */
    public String verificationToken;
    /**
     * Holds the chosen site and photo. save reads the site from here.
     */
    public final RegisterState registerState = new RegisterState();
    /**
     * These views are bound in onViewCreated and are null before it runs.
     */
    private EditText nameField;
    private EditText emailField;
    private EditText phoneField;
    private EditText passwordField;
    private TextView siteField;
    private TextView countryField;
    private ImageView photoView;

    public static void resetFlowFlags() {
        registrationFlow = false;
        facebookLoginFlow = false;
        accountUpdateRequired = false;
    }

    public static boolean isAccountUpdateRequired() {
        return accountUpdateRequired;
    }

    /**
     * Keeps three places in step: registerState, the visible site text, and the "site" key in
     * savedState. A null site clears all three.
     */
    public static void setSite(RegisterFragment fragment, Site site) {
        fragment.registerState.site = site;
        fragment.siteField.setText(site == null ? "" : site.name);
        if (site == null) {
            fragment.savedState.remove("site");
        } else {
            fragment.savedState.putString("site", site.getSiteKey());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayAttributes = DisplayAttributes.defaults();
        permissionRequester = new PermissionRequester(new PermissionChecker(requireContext()), getAct());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameField = view.findViewById(R.id.register_name);
        emailField = view.findViewById(R.id.register_email);
        phoneField = view.findViewById(R.id.register_phone);
        passwordField = view.findViewById(R.id.register_password);
        siteField = view.findViewById(R.id.register_site);
        countryField = view.findViewById(R.id.register_country);
        photoView = view.findViewById(R.id.register_photo);
        // Both photo buttons share one CameraPermissionAction, but each calls a different method
        // on it.
        CameraPermissionAction photoAction = new CameraPermissionAction(new RegisterHolder(this), 0);
        view.findViewById(R.id.register_camera).setOnClickListener(v -> photoAction.onCameraPermission());
        view.findViewById(R.id.register_photos).setOnClickListener(v -> photoAction.onPhotoPicker());
        siteField.setOnClickListener(v -> openSiteList());
        countryField.setOnClickListener(v -> openCountryList());
        view.findViewById(R.id.register_save).setOnClickListener(v -> save());
        fillForm();
    }

    /** Shows the signed-in consumer's details. */
    public void fillForm() {
        Consumer consumer = getSdk().consumer;
        // The getView check keeps this from writing to fields that are not bound yet. With no
        // consumer, as at sign-up, the form stays blank. The password and site fields are never
        // filled here.
        if (consumer != null && getView() != null) {
            nameField.setText(consumer.name);
            emailField.setText(consumer.email);
            phoneField.setText(consumer.phone);
            countryField.setText(consumer.country);
        }
    }

    private void openSiteList() {
        ArrayList<Parcelable> items = new ArrayList<>();
        for (Site site : getApp().siteRepository.getSites()) {
            // Each row's key is the site key.
            items.add(new SiteItem(site.getSiteKey(), site.name));
        }
        // The last row has a null key and stands for choosing no site.
        items.add(new SiteItem(null, getString(R.string.no_site)));
        // SELECT_ROW highlights a tapped row, and the Select button confirms it.
        showList(SITE_DIALOG, R.string.choose_site, items, SelectionMode.SELECT_ROW);
    }

    private void openCountryList() {
        ArrayList<Parcelable> items = new ArrayList<>();
        for (String country : getResources().getStringArray(R.array.countries)) {
            // A country row uses the country name as both its key and its text.
            items.add(new SiteItem(country, country));
        }
        items.add(new SiteItem(null, getString(R.string.no_country)));
        // PICK_ROW reports a row as soon as it is tapped, so no Select button is added.
        showList(COUNTRY_DIALOG, R.string.choose_country, items, SelectionMode.PICK_ROW);
    }

    private void showList(String tag, int title, ArrayList<Parcelable> items, SelectionMode mode) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(EditableListDialogFragment.ARG_CONTENT, items);
        arguments.putInt(EditableListDialogFragment.ARG_ITEMS_BEFORE_EDITOR, 12);
        arguments.putString(EditableListDialogFragment.ARG_TITLE, getString(title));
        arguments.putString(EditableListDialogFragment.ARG_MESSAGE, getString(R.string.list_message));
        // A primary button is added only for SELECT_ROW, where ListDialogAdapter enables it once a
        // row is chosen.
        if (mode == SelectionMode.SELECT_ROW) {
            arguments.putString(EditableListDialogFragment.ARG_ACTION_PRIMARY, getString(R.string.select));
        }
        arguments.putString(EditableListDialogFragment.ARG_ACTION_SECONDARY, getString(android.R.string.cancel));
        arguments.putString(EditableListDialogFragment.ARG_SELECTION_MODE, mode.name());
        EditableListDialogFragment dialog = new EditableListDialogFragment();
        dialog.setArguments(arguments);
        // The dialog's target is this fragment, which implements ListDialogHost.
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), tag);
    }

    @Override
    public ListDialogListener listenerFor(EditableListDialogFragment dialog) {
        return SITE_DIALOG.equals(dialog.getTag()) ? new SiteSelectionListener(this) : new FieldErrorCallback(this, countryField);
    }

    /**
     * Sends the details. A changed email, or else a changed phone number, waits to be verified once
     * the update succeeds. A new registration keeps which kind of account it is.
     */
    private void save() {
        // An empty country stops the save before anything is sent, showing the error on that
        // field.
        if (countryField.getText().length() == 0) {
            countryField.setError(getString(R.string.choose_country));
            return;
        }
        String email = emailField.getText().toString();
        String phone = phoneField.getText().toString();
        Consumer current = getSdk().consumer;
        // The email is the user name when it is given, and the phone otherwise. For example, an
        // empty email and phone "0123" give user name "0123" and a null email.
        Consumer details = new Consumer.Builder()
                .setUserName(StringUtils.isEmpty(email) ? phone : email)
                .setEmail(StringUtils.isEmpty(email) ? null : email)
                .setPassword(passwordField.getText().toString())
                .build();
        details.name = nameField.getText().toString();
        // Empty inputs become null, so the checks below treat them as absent.
        details.phone = StringUtils.isEmpty(phone) ? null : phone;
        details.country = countryField.getText().toString();
        details.siteKey = registerState.site == null ? null : registerState.site.getSiteKey();
        // This is cleared first, so a check left over from an earlier save does not carry into
        // this one.
        pendingVerification = null;
        if (details.email != null && (current == null || !details.email.equalsIgnoreCase(current.email))) {
            pendingVerification = new ConsumerVerification(ConsumerVerification.Type.EMAIL, details.email);
        } else if (details.phone != null && (current == null || !details.phone.equals(current.phone))) {
            pendingVerification = new ConsumerVerification(ConsumerVerification.Type.PHONE_NUMBER, details.phone);
        }
        verificationToken = pendingVerification == null ? null : UUID.randomUUID().toString();
        // A new registration records an email account when there is an email. It records a phone
        // account only when there is no email.
        if (registrationFlow && details.email != null) {
            getApp().sessionStore.setEmailAccount(details.email);
        } else if (registrationFlow && details.phone != null) {
            getApp().sessionStore.setPhoneAccount(details.phone);
        }
        // Progress is shown before the request, so it is visible while the update is pending.
        showProgress();
        getSdk().updateConsumer(new UpdateConsumerCallback(this, this, getApp()), details);
    }

    /** The server's copy of the consumer reaches the form on the UI thread. */
    public void onConsumerUpdated(Consumer consumer) {
        // Hands the step on to FacebookRegistrationFinisher with code 1.
        new FacebookRegistrationFinisher(this, 1).run();
    }

    public void setPhoto(Uri photo) {
        // A null Uri is ignored, so the previous photo stays.
        if (photo != null) {
            registerState.photo = photo;
            photoView.setImageURI(photo);
        }
    }

    /**
     * This is reached through FragmentAction's camera branch.
     */
    public void takePhoto() {
        // The result is registered under the key "camera" in the activity's registry, and
        // launch(null) is used because TakePicturePreview takes no input.
        getAct().getActivityResultRegistry()
                .register("camera", new ActivityResultContracts.TakePicturePreview(), bitmap -> {
                    // The bitmap is null when no picture comes back. The preview only updates
                    // photoView and leaves registerState.photo as it was.
                    if (bitmap != null) {
                        photoView.setImageBitmap(bitmap);
                    }
                })
                .launch(null);
    }
}
