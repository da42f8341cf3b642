/*
 * Dispatches camera and photo-picker requests, choosing the path by actionId and an untyped
 * holder. For actionId 0 the holder is cast to RegisterHolder. Both paths then work through that
 * register fragment's PermissionRequester and its host's activity result registry, passing a
 * FragmentAction that carries the outcome back to the fragment. Other ids do nothing for the
 * camera and show the welcome screen for the picker.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionAction;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionChecker;
import com.vallera.podifi.android.client.whitelabel.lib.utils.PermissionRequester;

import permissions.PermissionResultHandler;
import results.ActivityResultHandler;
import welcome.WelcomeController;

public final class CameraPermissionAction implements PermissionAction {
    public final int actionId;
    /**
     * The runtime type must match actionId: a RegisterHolder for 0 and a WelcomeController for any
     * other id in onPhotoPicker, or the casts below throw ClassCastException.
     */
    public final Object holder;

    public CameraPermissionAction(Object obj, int actionId) {
        this.actionId = actionId;
        this.holder = obj;
    }

    @Override
    public final void onCameraPermission() {
        switch (this.actionId) {
            case 0:
                RegisterFragment registerFragment = ((RegisterHolder) this.holder).fragment;
                PermissionRequester permissionRequester = registerFragment.permissionRequester;
                FragmentAction fragmentAction = new FragmentAction(registerFragment, 1);
                // If the checker reports CAMERA as granted, the action goes straight to the
                // requester. Otherwise a permission request is launched through the host's result
                // registry, with a handler that holds both the requester and the action for the
                // reply.
                if (permissionRequester.checker.isGranted("android.permission.CAMERA")) {
                    permissionRequester.request(fragmentAction, true);
                } else {
                    PermissionResultHandler resultHandler = new PermissionResultHandler(14, permissionRequester, fragmentAction);
                    PermissionChecker.requestPermission(permissionRequester.host.getActivityResultRegistry(), resultHandler, "android.permission.CAMERA");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPhotoPicker() {
        switch (this.actionId) {
            case 0:
                RegisterFragment registerFragment = ((RegisterHolder) this.holder).fragment;
                PermissionRequester permissionRequester = registerFragment.permissionRequester;
                FragmentAction fragmentAction = new FragmentAction(registerFragment, 0);
                // Registers under the fixed key "photoPicker", with FragmentAction 0 given to the
                // result handler for the picked media.
                ActivityResultLauncher<PickVisualMediaRequest> launcher = permissionRequester.host.getActivityResultRegistry().register("photoPicker", new ActivityResultContracts.PickVisualMedia(), new ActivityResultHandler(5, fragmentAction));
                // Restricts the system picker to images only.
                ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(mediaType).build();
                // The registration ends when the fragment is destroyed.
                registerFragment.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) launcher.unregister();
                });
                // Launch comes after registration and after the cleanup observer is attached; an
                // unregistered launcher can no longer launch.
                launcher.launch(request);
                break;
            // Any other actionId treats the holder as a WelcomeController and shows the welcome
            // screen with true.
            default:
                ((WelcomeController) this.holder).showWelcome(true);
                break;
        }
    }
}
