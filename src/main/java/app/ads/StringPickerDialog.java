package app.ads;

/**
 * String picker: the one who shows a list of strings hears the picked one through OnClickListener.
 */
public class StringPickerDialog {

    public interface OnClickListener {
        /**
         * Receives the picked string itself, not its position in the list.
         */
        void onClick(String data);
    }
}
