/*
 * Pairs each named request code with a fixed integer and maps integers back to constants; the
 * integers do not follow declaration order, for example ADD_CONTACT_REQUEST_CODE is 6 and is
 * declared before the constant holding 4.
 */
package app.request;

public enum ActivityRequestCode {

    UNDEFINED(0),

    CORE_MAIN_ACTIVITY_REQUEST_CODE(1),
    START_SPONSOR_SPLASH_ACTIVITY_REQUEST_CODE(2),
    CALENDAR_REQUEST_CODE(3),
    ADD_CONTACT_REQUEST_CODE(6),

    DEFAULT_PERMISSION_REQUEST_CODE(4),

    MATCH_PROFILE(5),
    DASHBOARD_ACTIVIY_REQUEST_CODE(7),
    ROUTING_GATE_PICKER_ACTIVIY(8),
    MATCH_CONNECTION(9),
    MATCH_PROFILE_PICTURE(10),
    MATCH_PROFILE_INTERESTS(11)
    ;

    public final int requestCode;

    /**
     * Creates a new ActivityRequestCode
     *
     * @param   requestCode the requestCode
     */
    ActivityRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * @param   requestCode the requestCode
     * @return  the {@link ActivityRequestCode} for the given requestCode
     */
    public static ActivityRequestCode getEnumForRequestCode(int requestCode) {
        // Linear scan over values(); the first constant whose integer matches is returned.
        for (ActivityRequestCode activityRequestCode : ActivityRequestCode.values()) {
            if (activityRequestCode.requestCode == requestCode) return activityRequestCode;
        }
        // An unknown code such as 42 maps to UNDEFINED, and since UNDEFINED itself holds 0,
        // passing 0 gives the same result.
        return UNDEFINED;
    }

}
