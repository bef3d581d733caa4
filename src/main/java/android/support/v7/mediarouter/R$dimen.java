/*
 * Holds integer identifiers for Android dimension resources so that code can refer to them by
 * name, typically by passing them to a Resources lookup such as getDimensionPixelSize. There is no
 * logic, state or call order: each field is a fixed constant. The values rise strictly as the
 * names run in alphabetical order, and no two fields share a value.
 */
package android.support.v7.mediarouter;

/**
 * Every field is a static final int set from a literal, so it is a compile-time constant that Java
 * inlines into any class that reads it. A changed value here only reaches other classes after they
 * are recompiled. Code that compares these identifiers at runtime relies on every value staying
 * distinct.
 */
public final class R$dimen {
    /**
     * The abc_ run starts at 2131165184 and goes up by exactly one per name, in name order,
     * through 2131165257 at abc_text_size_title_material_toolbar. That makes 74 consecutive values
     * with no repeats.
     */
    public static final int abc_action_bar_content_inset_material = 2131165184;
    public static final int abc_action_bar_content_inset_with_nav = 2131165185;
    public static final int abc_action_bar_default_height_material = 2131165186;
    public static final int abc_action_bar_default_padding_end_material = 2131165187;
    public static final int abc_action_bar_default_padding_start_material = 2131165188;
    public static final int abc_action_bar_elevation_material = 2131165189;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165190;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165191;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165192;
    public static final int abc_action_bar_progress_bar_size = 2131165193;
    public static final int abc_action_bar_stacked_max_height = 2131165194;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static final int abc_action_button_min_height_material = 2131165198;
    public static final int abc_action_button_min_width_material = 2131165199;
    public static final int abc_action_button_min_width_overflow_material = 2131165200;
    public static final int abc_alert_dialog_button_bar_height = 2131165201;
    public static final int abc_button_inset_horizontal_material = 2131165202;
    public static final int abc_button_inset_vertical_material = 2131165203;
    public static final int abc_button_padding_horizontal_material = 2131165204;
    public static final int abc_button_padding_vertical_material = 2131165205;
    public static final int abc_cascading_menus_min_smallest_width = 2131165206;
    /**
     * The camel-case part of this name breaks the otherwise lower-case pattern, yet it still sorts
     * into place between abc_cascading_menus_min_smallest_width and abc_control_corner_material,
     * and its value rises by one as expected.
     */
    public static final int abc_config_prefDialogWidth = 2131165207;
    public static final int abc_control_corner_material = 2131165208;
    public static final int abc_control_inset_material = 2131165209;
    public static final int abc_control_padding_material = 2131165210;
    public static final int abc_dialog_fixed_height_major = 2131165211;
    public static final int abc_dialog_fixed_height_minor = 2131165212;
    public static final int abc_dialog_fixed_width_major = 2131165213;
    public static final int abc_dialog_fixed_width_minor = 2131165214;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165215;
    public static final int abc_dialog_list_padding_top_no_title = 2131165216;
    public static final int abc_dialog_min_width_major = 2131165217;
    public static final int abc_dialog_min_width_minor = 2131165218;
    public static final int abc_dialog_padding_material = 2131165219;
    public static final int abc_dialog_padding_top_material = 2131165220;
    public static final int abc_dialog_title_divider_material = 2131165221;
    /**
     * The alpha-named entries are still declared in this dimension class, so they are looked up
     * the same way as the sizes, with the dimension calls rather than as colors.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165222;
    public static final int abc_disabled_alpha_material_light = 2131165223;
    public static final int abc_dropdownitem_icon_width = 2131165224;
    public static final int abc_dropdownitem_text_padding_left = 2131165225;
    public static final int abc_dropdownitem_text_padding_right = 2131165226;
    public static final int abc_edit_text_inset_bottom_material = 2131165227;
    public static final int abc_edit_text_inset_horizontal_material = 2131165228;
    public static final int abc_edit_text_inset_top_material = 2131165229;
    public static final int abc_floating_window_z = 2131165230;
    public static final int abc_list_item_padding_horizontal_material = 2131165231;
    public static final int abc_panel_menu_list_width = 2131165232;
    public static final int abc_progress_bar_height_material = 2131165233;
    public static final int abc_search_view_preferred_height = 2131165234;
    public static final int abc_search_view_preferred_width = 2131165235;
    public static final int abc_seekbar_track_background_height_material = 2131165236;
    public static final int abc_seekbar_track_progress_height_material = 2131165237;
    public static final int abc_select_dialog_padding_start_material = 2131165238;
    public static final int abc_switch_padding = 2131165239;
    public static final int abc_text_size_body_1_material = 2131165240;
    public static final int abc_text_size_body_2_material = 2131165241;
    public static final int abc_text_size_button_material = 2131165242;
    public static final int abc_text_size_caption_material = 2131165243;
    public static final int abc_text_size_display_1_material = 2131165244;
    public static final int abc_text_size_display_2_material = 2131165245;
    public static final int abc_text_size_display_3_material = 2131165246;
    public static final int abc_text_size_display_4_material = 2131165247;
    public static final int abc_text_size_headline_material = 2131165248;
    public static final int abc_text_size_large_material = 2131165249;
    public static final int abc_text_size_medium_material = 2131165250;
    public static final int abc_text_size_menu_header_material = 2131165251;
    public static final int abc_text_size_menu_material = 2131165252;
    public static final int abc_text_size_small_material = 2131165253;
    public static final int abc_text_size_subhead_material = 2131165254;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165255;
    public static final int abc_text_size_title_material = 2131165256;
    public static final int abc_text_size_title_material_toolbar = 2131165257;
    /**
     * Numbering jumps here from 2131165257 to 2131165270, so the values are not contiguous across
     * the whole class. A value should never be derived by adding one to a neighbouring field. It
     * must be copied exactly as assigned.
     */
    public static final int compat_button_inset_horizontal_material = 2131165270;
    public static final int compat_button_inset_vertical_material = 2131165271;
    public static final int compat_button_padding_horizontal_material = 2131165272;
    public static final int compat_button_padding_vertical_material = 2131165273;
    public static final int compat_control_corner_material = 2131165274;
    /**
     * Another jump, from 2131165274 to 2131165321. The increasing order still holds, so a search
     * or sort on these values keeps matching the name order.
     */
    public static final int disabled_alpha_material_dark = 2131165321;
    public static final int disabled_alpha_material_light = 2131165322;
    /**
     * The highlight and hint entries continue one by one from 2131165336 to 2131165342, each
     * light, dark or colored variant getting its own distinct value.
     */
    public static final int highlight_alpha_material_colored = 2131165336;
    public static final int highlight_alpha_material_dark = 2131165337;
    public static final int highlight_alpha_material_light = 2131165338;
    public static final int hint_alpha_material_dark = 2131165339;
    public static final int hint_alpha_material_light = 2131165340;
    public static final int hint_pressed_alpha_material_dark = 2131165341;
    public static final int hint_pressed_alpha_material_light = 2131165342;
    /**
     * The mr_ entries are written in hexadecimal but belong to the same sequence. For example,
     * 0x7f0701a6 is 0x7f070000 plus 0x1a6, which is 2131165184 plus 422, giving 2131165606. That
     * falls after hint_pressed_alpha_material_light (2131165342) and before
     * notification_action_icon_size (2131165614), so the ordering rule still holds.
     */
    public static final int mr_controller_volume_group_list_item_height = 0x7f0701a6;
    public static final int mr_controller_volume_group_list_item_icon_size = 0x7f0701a7;
    public static final int mr_controller_volume_group_list_max_height = 0x7f0701a8;
    public static final int mr_controller_volume_group_list_padding_top = 0x7f0701a9;
    /**
     * The value 0x7f0701ab works out as 2131165184 plus 427, which is 2131165611. It is the
     * largest of the six consecutive mr_ values and is still below the next field.
     */
    public static final int mr_dialog_fixed_width_major = 0x7f0701aa;
    public static final int mr_dialog_fixed_width_minor = 0x7f0701ab;
    /**
     * The notification run covers 2131165614 to 2131165628 with one step per name. Width and
     * height for the large icon are separate identifiers, so each dimension is resolved on its
     * own.
     */
    public static final int notification_action_icon_size = 2131165614;
    public static final int notification_action_text_size = 2131165615;
    public static final int notification_big_circle_margin = 2131165616;
    public static final int notification_content_margin_start = 2131165617;
    public static final int notification_large_icon_height = 2131165618;
    public static final int notification_large_icon_width = 2131165619;
    public static final int notification_main_column_padding_top = 2131165620;
    public static final int notification_media_narrow_margin = 2131165621;
    public static final int notification_right_icon_size = 2131165622;
    public static final int notification_right_side_padding_top = 2131165623;
    public static final int notification_small_icon_background_padding = 2131165624;
    public static final int notification_small_icon_size_as_large = 2131165625;
    public static final int notification_subtext_size = 2131165626;
    public static final int notification_top_pad = 2131165627;
    public static final int notification_top_pad_large_text = 2131165628;
    /**
     * The tooltip run goes from 2131165652 up to 2131165659, the largest value in the class. Any
     * entry inserted after it alphabetically would need a larger value to keep the order.
     */
    public static final int tooltip_corner_radius = 2131165652;
    public static final int tooltip_horizontal_padding = 2131165653;
    public static final int tooltip_margin = 2131165654;
    public static final int tooltip_precise_anchor_extra_offset = 2131165655;
    public static final int tooltip_precise_anchor_threshold = 2131165656;
    public static final int tooltip_vertical_padding = 2131165657;
    public static final int tooltip_y_offset_non_touch = 2131165658;
    public static final int tooltip_y_offset_touch = 2131165659;
}
