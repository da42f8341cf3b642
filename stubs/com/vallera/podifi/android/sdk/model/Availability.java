// Stand-in for the Podifi SDK (not available here): the hours an offer can be used on each weekday.
package com.vallera.podifi.android.sdk.model;

import java.io.Serializable;
import java.util.List;

public class Availability implements Serializable {
    public List<String> monday;
    public List<String> tuesday;
    public List<String> wednesday;
    public List<String> thursday;
    public List<String> friday;
    public List<String> saturday;
    public List<String> sunday;
}
