/*
 * Holds int constants, one per drawable name, each giving that drawable a fixed numeric identifier
 * for code that refers to a drawable by int. The class has no state beyond these constants and no
 * methods, so there is no call order to follow; callers just read a field. Every value shares the
 * leading hex digits 0x7f08, and the values rise strictly going down the list, from 0x7f080029 at
 * the first field to 0x7f08028f at the last, so no two names share a number.
 */
package com.lxj.xpopup;

/**
 * Being final with a private constructor, it can be neither subclassed nor instantiated, and
 * serves only as a namespace for the constants below.
 */
public final class R$drawable {
  /**
   * Each field is a static final int set from a literal, which makes it a compile-time constant
   * under Java's rules; javac copies the literal into every class that reads it, so after a value
   * here changes, those classes must be recompiled or they keep the old number. For the same
   * reason these fields can be used as case labels in a switch statement.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
  public static final int abc_action_bar_item_background_material = 0x7f08002a;
  public static final int abc_btn_borderless_material = 0x7f08002b;
  public static final int abc_btn_check_material = 0x7f08002c;
  public static final int abc_btn_check_material_anim = 0x7f08002d;
  /**
   * Names ending in digits, such as _000 and _015 here, form sequences that share a prefix; the
   * digits are only part of the name, and the assigned ints still follow the list's overall rising
   * order.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
  public static final int abc_btn_colored_material = 0x7f080030;
  public static final int abc_btn_default_mtrl_shape = 0x7f080031;
  public static final int abc_btn_radio_material = 0x7f080032;
  public static final int abc_btn_radio_material_anim = 0x7f080033;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
  /**
   * These two names jump from 00001 to 00012, yet their values are adjacent, 0x7f080036 and
   * 0x7f080037, so the digits in a name say nothing about how far apart the values lie.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
  public static final int abc_cab_background_internal_bg = 0x7f080038;
  public static final int abc_cab_background_top_material = 0x7f080039;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
  public static final int abc_control_background_material = 0x7f08003b;
  public static final int abc_dialog_material_background = 0x7f08003c;
  public static final int abc_edit_text_material = 0x7f08003d;
  public static final int abc_ic_ab_back_material = 0x7f08003e;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;
  public static final int abc_ic_clear_material = 0x7f080040;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;
  public static final int abc_ic_go_search_api_material = 0x7f080042;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;
  public static final int abc_ic_menu_overflow_material = 0x7f080045;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080048;
  public static final int abc_ic_search_api_material = 0x7f080049;
  public static final int abc_ic_voice_search_api_material = 0x7f08004a;
  public static final int abc_item_background_holo_dark = 0x7f08004b;
  public static final int abc_item_background_holo_light = 0x7f08004c;
  public static final int abc_list_divider_material = 0x7f08004d;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08004e;
  public static final int abc_list_focused_holo = 0x7f08004f;
  public static final int abc_list_longpressed_holo = 0x7f080050;
  public static final int abc_list_pressed_holo_dark = 0x7f080051;
  public static final int abc_list_pressed_holo_light = 0x7f080052;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080053;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080054;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080055;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080056;
  public static final int abc_list_selector_holo_dark = 0x7f080057;
  public static final int abc_list_selector_holo_light = 0x7f080058;
  /**
   * Names that differ only in a suffix such as _dark and _light are separate fields with separate
   * values; code that chooses one by theme must name the matching field itself, since nothing here
   * links the two.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;
  public static final int abc_popup_background_mtrl_mult = 0x7f08005a;
  public static final int abc_ratingbar_indicator_material = 0x7f08005b;
  public static final int abc_ratingbar_material = 0x7f08005c;
  public static final int abc_ratingbar_small_material = 0x7f08005d;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080061;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080062;
  public static final int abc_seekbar_thumb_material = 0x7f080063;
  public static final int abc_seekbar_tick_mark_material = 0x7f080064;
  public static final int abc_seekbar_track_material = 0x7f080065;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080066;
  public static final int abc_spinner_textfield_background_material = 0x7f080067;
  public static final int abc_star_black_48dp = 0x7f080068;
  public static final int abc_star_half_black_48dp = 0x7f080069;
  public static final int abc_switch_thumb_material = 0x7f08006a;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08006b;
  public static final int abc_tab_indicator_material = 0x7f08006c;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006d;
  public static final int abc_text_cursor_material = 0x7f08006e;
  public static final int abc_text_select_handle_left_mtrl = 0x7f08006f;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080070;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080071;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080072;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080073;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080075;
  public static final int abc_textfield_search_material = 0x7f080076;
  public static final int abc_vector_test = 0x7f080077;
  /**
   * From here on the values no longer rise by one per field: 0x7f080077 above is followed by
   * 0x7f080094. Code must therefore never derive one identifier by adding an offset to another,
   * and should always read the named field.
   */
  public static final int avd_hide_password = 0x7f080094;
  public static final int avd_show_password = 0x7f080095;
  public static final int btn_checkbox_checked_mtrl = 0x7f0800c3;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800c4;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800c5;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800c6;
  public static final int btn_radio_off_mtrl = 0x7f0800c7;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c8;
  public static final int btn_radio_on_mtrl = 0x7f0800c9;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ca;
  public static final int design_fab_background = 0x7f0800ce;
  public static final int design_ic_visibility = 0x7f0800cf;
  public static final int design_ic_visibility_off = 0x7f0800d0;
  public static final int design_password_eye = 0x7f0800d1;
  public static final int design_snackbar_background = 0x7f0800d2;
  /**
   * These fields are adjacent in the list but their values, 0x7f0800e9 and 0x7f0800fd, lie 20
   * apart, another case where position does not predict spacing.
   */
  public static final int ic_clock_black_24dp = 0x7f0800e9;
  public static final int ic_keyboard_black_24dp = 0x7f0800fd;
  public static final int ic_mtrl_checked_circle = 0x7f080108;
  public static final int ic_mtrl_chip_checked_black = 0x7f080109;
  public static final int ic_mtrl_chip_checked_circle = 0x7f08010a;
  public static final int ic_mtrl_chip_close_circle = 0x7f08010b;
  public static final int material_cursor_drawable = 0x7f080211;
  public static final int material_ic_calendar_black_24dp = 0x7f080212;
  public static final int material_ic_clear_black_24dp = 0x7f080213;
  public static final int material_ic_edit_black_24dp = 0x7f080214;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080215;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080216;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080217;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080218;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080219;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08021a;
  /**
   * The mtrl_ values mostly step by one, but 0x7f08022a to 0x7f08022e jumps by four, so a loop
   * over a numeric range would hit numbers that match no name here.
   */
  public static final int mtrl_dialog_background = 0x7f080226;
  public static final int mtrl_dropdown_arrow = 0x7f080227;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080228;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080229;
  public static final int mtrl_ic_cancel = 0x7f08022a;
  public static final int mtrl_ic_error = 0x7f08022e;
  public static final int mtrl_navigation_bar_item_background = 0x7f080230;
  public static final int mtrl_popupmenu_background = 0x7f080231;
  public static final int mtrl_tabs_default_indicator = 0x7f08023f;
  public static final int navigation_empty_icon = 0x7f080240;
  /**
   * The twelve notification and notify fields run one step apart, 0x7f080242 through 0x7f08024d,
   * each a distinct id even where names differ only by _normal or _pressed.
   */
  public static final int notification_action_background = 0x7f080242;
  public static final int notification_bg = 0x7f080243;
  public static final int notification_bg_low = 0x7f080244;
  public static final int notification_bg_low_normal = 0x7f080245;
  public static final int notification_bg_low_pressed = 0x7f080246;
  public static final int notification_bg_normal = 0x7f080247;
  public static final int notification_bg_normal_pressed = 0x7f080248;
  public static final int notification_icon_background = 0x7f080249;
  public static final int notification_template_icon_bg = 0x7f08024a;
  public static final int notification_template_icon_low_bg = 0x7f08024b;
  public static final int notification_tile_bg = 0x7f08024c;
  public static final int notify_panel_notification_icon_bg = 0x7f08024d;
  /**
   * The last two fields also hold the largest values, 0x7f08028e and 0x7f08028f, keeping the
   * rising order intact to the end of the list.
   */
  public static final int tooltip_frame_dark = 0x7f08028e;
  public static final int tooltip_frame_light = 0x7f08028f;

  /**
   * Private and empty, so no code outside the class can create an instance; with every member
   * static, an instance would hold nothing anyway.
   */
  private R$drawable() {}
}
