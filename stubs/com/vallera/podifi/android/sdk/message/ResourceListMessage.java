// Stand-in for the Podifi SDK (not available here): a reply that carries resources (a search or
// the wallet).
package com.vallera.podifi.android.sdk.message;

import com.vallera.podifi.android.sdk.model.Resource;
import java.util.List;

public class ResourceListMessage extends Message<ResourceListMessage.Type> {
    public enum Type { SUCCESS, FAILED, FAILED_NO_CONNECTION }

    public final List<Resource> resources;

    public ResourceListMessage(Type type, List<Resource> resources) {
        super(type);
        this.resources = resources;
    }
}
