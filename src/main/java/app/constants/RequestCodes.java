/*
 * Request code used for the share chooser, so the activity can match its result.
 */
package app.constants;

public class RequestCodes {
    public static final Integer shareRequestCode = 2;
}
