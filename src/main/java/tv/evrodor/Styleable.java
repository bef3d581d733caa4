package tv.evrodor;

import tv.chitram.mobile.R;

/**
 * Attribute sets of the app's own views, as obtainStyledAttributes takes them (ids ascending; index = position).
 */
public final class Styleable {

    /** PlaybackChannelControlView: 0 controller layout, 1 fast-forward ms, 2 rewind ms, 3 show timeout ms. */
    public static final int[] attrIdsQuinary = {
            R.attr.controller_layout_id, R.attr.fastforward_increment, R.attr.rewind_increment, R.attr.show_timeout};

    /** LabelView: 0 text, 1 text colour, 2 text size. */
    public static final int[] attrIdsQuaternary = {R.attr.labelText, R.attr.labelTextColor, R.attr.labelTextSize};

    /** DayScrollDatePicker: 0 base colour, 1 text colour, 2 selected colour, 3 selected text colour,
     * 4 show full date, 5 show month. */
    public static final int[] attrIdsSenary = {R.attr.dayBaseColor, R.attr.dayBaseTextColor, R.attr.daySelectedColor,
            R.attr.daySelectedTextColor, R.attr.dayShowFullDate, R.attr.dayShowMonth};

    private Styleable() {
    }
}
