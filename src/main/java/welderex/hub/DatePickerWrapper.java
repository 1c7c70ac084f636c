package welderex.hub;

/**
 * Adds nothing of its own; the argument is passed straight to the superclass constructor.
 */
public final class DatePickerWrapper extends com.wdullaer.materialdatetimepicker.date.b {
    public DatePickerWrapper(com.wdullaer.materialdatetimepicker.date.a arg) {
        super(arg);
    }
}
