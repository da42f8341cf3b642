/*
 * Mutable pairing of an int type code and a SiteResult; of() sets both, and either field can be
 * reassigned later.
 */
package com.vallera.podifi.android.client.whitelabel.lib.ui.fragment;

import com.vallera.podifi.android.client.whitelabel.lib.utils.SiteResult;

public final class ResourceSelection {
	
	public int type;
	public SiteResult resource;
	
	public static ResourceSelection of(int type, SiteResult resource) {
		ResourceSelection result = new ResourceSelection();
		result.type = type;
		result.resource = resource;
		
		return result;
	}
}
