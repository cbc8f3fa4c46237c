/*
 * Maps drawable names to fixed int ids, with one public static final constant per name. Each field
 * is a primitive compile-time constant, so javac copies its value into every class that reads it,
 * and a changed value reaches callers only after they are recompiled. The same property lets these
 * fields be used as switch case labels. The names run in alphabetical order, and the values rise
 * strictly with them, though not one apart.
 */
package unnamed;

/**
 * Declared final with no constructor, so it cannot be subclassed, yet Java still supplies a public
 * no-argument constructor; every member is static, so an instance would carry no state.
 */
public final class DrawableIds {
  /**
   * The table starts at its lowest value, 2131230733, and each later field is larger than the one
   * before, so no two fields share an id and sorting by id reproduces the name order.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=2131230733;

  public static final int abc_action_bar_item_background_material=2131230734;

  public static final int abc_btn_borderless_material=2131230735;

  public static final int abc_btn_check_material=2131230736;

  /**
   * No field holds 2131230737: abc_btn_check_material is 2131230736 and this one jumps to
   * 2131230738, so an id cannot be found by adding one to its neighbour.
   */
  public static final int abc_btn_check_to_on_mtrl_000=2131230738;

  public static final int abc_btn_check_to_on_mtrl_015=2131230739;

  public static final int abc_btn_colored_material=2131230740;

  public static final int abc_btn_default_mtrl_shape=2131230741;

  public static final int abc_btn_radio_material=2131230742;

  /**
   * This is the same kind of hole as the check pair: abc_btn_radio_material is 2131230742 and this
   * field is 2131230744, which skips 2131230743.
   */
  public static final int abc_btn_radio_to_on_mtrl_000=2131230744;

  public static final int abc_btn_radio_to_on_mtrl_015=2131230745;

  public static final int abc_btn_switch_to_on_mtrl_00001=2131230746;

  public static final int abc_btn_switch_to_on_mtrl_00012=2131230747;

  public static final int abc_cab_background_internal_bg=2131230748;

  public static final int abc_cab_background_top_material=2131230749;

  public static final int abc_cab_background_top_mtrl_alpha=2131230750;

  public static final int abc_control_background_material=2131230751;

  public static final int abc_dialog_material_background=2131230752;

  public static final int abc_edit_text_material=2131230753;

  public static final int abc_ic_ab_back_material=2131230754;

  public static final int abc_ic_arrow_drop_right_black_24dp=2131230755;

  public static final int abc_ic_clear_material=2131230756;

  public static final int abc_ic_commit_search_api_mtrl_alpha=2131230757;

  public static final int abc_ic_go_search_api_material=2131230758;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=2131230759;

  public static final int abc_ic_menu_cut_mtrl_alpha=2131230760;

  public static final int abc_ic_menu_overflow_material=2131230761;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=2131230762;

  public static final int abc_ic_menu_selectall_mtrl_alpha=2131230763;

  public static final int abc_ic_menu_share_mtrl_alpha=2131230764;

  public static final int abc_ic_search_api_material=2131230765;

  public static final int abc_ic_voice_search_api_material=2131230766;

  public static final int abc_item_background_holo_dark=2131230767;

  public static final int abc_item_background_holo_light=2131230768;

  public static final int abc_list_divider_material=2131230769;

  public static final int abc_list_divider_mtrl_alpha=2131230770;

  public static final int abc_list_focused_holo=2131230771;

  public static final int abc_list_longpressed_holo=2131230772;

  public static final int abc_list_pressed_holo_dark=2131230773;

  public static final int abc_list_pressed_holo_light=2131230774;

  public static final int abc_list_selector_background_transition_holo_dark=2131230775;

  public static final int abc_list_selector_background_transition_holo_light=2131230776;

  public static final int abc_list_selector_disabled_holo_dark=2131230777;

  public static final int abc_list_selector_disabled_holo_light=2131230778;

  public static final int abc_list_selector_holo_dark=2131230779;

  public static final int abc_list_selector_holo_light=2131230780;

  public static final int abc_menu_hardkey_panel_mtrl_mult=2131230781;

  public static final int abc_popup_background_mtrl_mult=2131230782;

  public static final int abc_ratingbar_indicator_material=2131230783;

  public static final int abc_ratingbar_material=2131230784;

  public static final int abc_ratingbar_small_material=2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha=2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha=2131230789;

  public static final int abc_scrubber_track_mtrl_alpha=2131230790;

  public static final int abc_seekbar_thumb_material=2131230791;

  public static final int abc_seekbar_tick_mark_material=2131230792;

  public static final int abc_seekbar_track_material=2131230793;

  public static final int abc_spinner_mtrl_am_alpha=2131230794;

  public static final int abc_spinner_textfield_background_material=2131230795;

  /**
   * Two values, 2131230796 and 2131230797, are skipped between
   * abc_spinner_textfield_background_material and this field.
   */
  public static final int abc_switch_thumb_material=2131230798;

  public static final int abc_switch_track_mtrl_alpha=2131230799;

  public static final int abc_tab_indicator_material=2131230800;

  public static final int abc_tab_indicator_mtrl_alpha=2131230801;

  public static final int abc_text_cursor_material=2131230802;

  /**
   * Three values, 2131230803 to 2131230805, are absent between abc_text_cursor_material and this
   * field.
   */
  public static final int abc_textfield_activated_mtrl_alpha=2131230806;

  public static final int abc_textfield_default_mtrl_alpha=2131230807;

  public static final int abc_textfield_search_activated_mtrl_alpha=2131230808;

  public static final int abc_textfield_search_default_mtrl_alpha=2131230809;

  public static final int abc_textfield_search_material=2131230810;

  public static final int abc_vector_test=2131230811;

  public static final int audio_rtc=2131230812;

  public static final int avd_hide_password=2131230813;

  public static final int avd_show_password=2131230814;

  public static final int barrage_off=2131230815;

  public static final int barrage_on=2131230816;

  /**
   * barrage_on ends at 2131230816 and chat_me starts at 2131230882, 66 higher, which is the widest
   * jump in the early part of the table.
   */
  public static final int chat_me=2131230882;

  public static final int chat_other=2131230883;

  public static final int chat_private_self_bg=2131230884;

  public static final int chat_public_bg=2131230885;

  public static final int compose_emotion_delete=2131230886;

  /**
   * The cs_ fields occupy 2131230887 to 2131230901 without gaps, and each _h field sits one above
   * its base; for example, cs_shape_btn_left is 2131230895 and cs_shape_btn_left_h is 2131230896.
   */
  public static final int cs_anim_dialog_progress_gray=2131230887;

  public static final int cs_bg_bottom_menu=2131230888;

  public static final int cs_selector_btn_bg=2131230889;

  public static final int cs_selector_btn_close=2131230890;

  public static final int cs_selector_btn_left_bg=2131230891;

  public static final int cs_selector_btn_right_bg=2131230892;

  public static final int cs_shape_btn=2131230893;

  public static final int cs_shape_btn_h=2131230894;

  public static final int cs_shape_btn_left=2131230895;

  public static final int cs_shape_btn_left_h=2131230896;

  public static final int cs_shape_btn_right=2131230897;

  public static final int cs_shape_btn_right_h=2131230898;

  public static final int cs_shape_dialog_progress_bg=2131230899;

  public static final int cs_shape_dialog_textview_bg=2131230900;

  public static final int cs_shape_toast_bg=2131230901;

  /**
   * The ids 2131230902 and 2131230903 are skipped between cs_shape_toast_bg and the design_
   * fields.
   */
  public static final int design_bottom_navigation_item_background=2131230904;

  public static final int design_fab_background=2131230905;

  public static final int design_ic_visibility=2131230906;

  public static final int design_ic_visibility_off=2131230907;

  public static final int design_password_eye=2131230908;

  public static final int design_snackbar_background=2131230909;

  public static final int dialog_bg=2131230910;

  /**
   * em2_01 to em2_20 form an unbroken run from 2131230916 to 2131230935, so em2_NN equals
   * 2131230915 plus NN; for example, em2_13 is 2131230915 + 13 = 2131230928, and em2_del continues
   * the run at 2131230936.
   */
  public static final int em2_01 = 2131230916;

  public static final int em2_02 = 2131230917;

  public static final int em2_03 = 2131230918;

  public static final int em2_04 = 2131230919;

  public static final int em2_05 = 2131230920;

  public static final int em2_06 = 2131230921;

  public static final int em2_07 = 2131230922;

  public static final int em2_08 = 2131230923;

  public static final int em2_09 = 2131230924;

  public static final int em2_10 = 2131230925;

  public static final int em2_11 = 2131230926;

  public static final int em2_12 = 2131230927;

  public static final int em2_13 = 2131230928;

  public static final int em2_14 = 2131230929;

  public static final int em2_15 = 2131230930;

  public static final int em2_16 = 2131230931;

  public static final int em2_17 = 2131230932;

  public static final int em2_18 = 2131230933;

  public static final int em2_19 = 2131230934;

  public static final int em2_20 = 2131230935;

  public static final int em2_del = 2131230936;

  /**
   * One id, 2131230937, is skipped after em2_del.
   */
  public static final int exeternal_questionnaire_submit_bg=2131230938;

  public static final int float_answer=2131230940;

  public static final int float_answer2=2131230941;

  /**
   * flower, flower4 to flower7, flowers_false and flowers_true sit on consecutive ids from
   * 2131230942 to 2131230948, so flowerN for N from 4 to 7 equals flower + N - 3; for example,
   * flower6 is 2131230942 + 3 = 2131230945.
   */
  public static final int flower=2131230942;

  public static final int flower4 = 2131230943;

  public static final int flower5 = 2131230944;

  public static final int flower6 = 2131230945;

  public static final int flower7 = 2131230946;

  public static final int flowers_false=2131230947;

  public static final int flowers_true=2131230948;

  public static final int full_screen=2131230949;

  /**
   * head_img_icon and the four head_view_ fields fill 2131230950 to 2131230954 with no holes.
   */
  public static final int head_img_icon = 2131230950;

  public static final int head_view_host = 2131230951;

  public static final int head_view_publisher = 2131230952;

  public static final int head_view_student = 2131230953;

  public static final int head_view_teacher = 2131230954;

  /**
   * From here the ic_ ids are sparse, at 2131230989, 2131231014, 2131231041 to 2131231043,
   * 2131231063, 2131231102 and 2131231116, so neighbouring fields differ by as much as 39.
   */
  public static final int ic_emotion=2131230989;

  public static final int ic_launcher_background=2131231014;

  public static final int ic_mtrl_chip_checked_black=2131231041;

  public static final int ic_mtrl_chip_checked_circle=2131231042;

  public static final int ic_mtrl_chip_close_circle=2131231043;

  public static final int ic_plus=2131231063;

  public static final int ic_tip_login=2131231102;

  public static final int icon_time=2131231116;

  /**
   * live_end through living_top_bg take eight consecutive ids, 2131231126 to 2131231133; living_
   * sorts after live_ because 'i' follows 'e'.
   */
  public static final int live_end = 2131231126;

  public static final int live_error = 2131231127;

  public static final int live_infos_intro_tv_bg=2131231128;

  public static final int live_rtc_choose_bg=2131231129;

  public static final int live_screen_close=2131231130;

  public static final int live_waiting = 2131231131;

  public static final int living_bottom_bg=2131231132;

  public static final int living_top_bg=2131231133;

  public static final int loading_bg=2131231165;

  public static final int login_button_bg=2131231166;

  public static final int login_info_bg=2131231167;

  public static final int login_line_close = 2131231168;

  /**
   * 2131231169 is unused between login_line_close and lottery_bg, while the six lottery_ fields
   * run unbroken from 2131231170 to 2131231175.
   */
  public static final int lottery_bg=2131231170;

  public static final int lottery_close=2131231171;

  public static final int lottery_loading_gif=2131231172;

  public static final int lottery_loading_gif_backup=2131231173;

  public static final int lottery_nav=2131231174;

  public static final int lottery_win_bg=2131231175;

  public static final int more_function_add = 2131231183;

  public static final int more_function_announce = 2131231184;

  public static final int more_function_announce_new = 2131231185;

  public static final int more_function_private_chat = 2131231186;

  public static final int more_function_rtc = 2131231187;

  public static final int mtrl_tabs_default_indicator=2131231196;

  public static final int navigation_empty_icon=2131231197;

  /**
   * The notification_ and notify_ fields, together with mtrl_tabs_default_indicator and
   * navigation_empty_icon before them, cover 2131231196 to 2131231209 with no holes.
   */
  public static final int notification_action_background=2131231198;

  public static final int notification_bg=2131231199;

  public static final int notification_bg_low=2131231200;

  public static final int notification_bg_low_normal=2131231201;

  public static final int notification_bg_low_pressed=2131231202;

  public static final int notification_bg_normal=2131231203;

  public static final int notification_bg_normal_pressed=2131231204;

  public static final int notification_icon_background=2131231205;

  public static final int notification_template_icon_bg=2131231206;

  public static final int notification_template_icon_low_bg=2131231207;

  public static final int notification_tile_bg=2131231208;

  public static final int notify_panel_notification_icon_bg=2131231209;

  /**
   * After notify_panel_notification_icon_bg at 2131231209 the next id is 2131231294, 85 higher.
   * From here the values climb by exactly one up to seek_bar_thumb at 2131231350.
   */
  public static final int pilot_button_bg=2131231294;

  public static final int pop_top_icon=2131231295;

  public static final int portrait_people=2131231296;

  public static final int practice_button_bg=2131231297;

  public static final int practice_logo=2131231298;

  public static final int practice_right=2131231299;

  public static final int practice_right_progress_bg=2131231300;

  public static final int practice_single_selete_bg=2131231301;

  public static final int practice_wrong=2131231302;

  public static final int practice_wrong_progress_bg=2131231303;

  public static final int private_back=2131231304;

  public static final int private_close=2131231305;

  public static final int prize_cup=2131231306;

  public static final int prize_cup_desc_bg=2131231307;

  public static final int punch_button_bg=2131231308;

  public static final int punch_success=2131231309;

  public static final int push_chat_emoji = 2131231310;

  public static final int push_chat_emoji_normal = 2131231311;

  public static final int push_input_bg=2131231312;

  public static final int push_send_bg=2131231313;

  public static final int qa_current_status_image=2131231314;

  public static final int qs_choose_label=2131231315;

  public static final int qs_choose_right_sign=2131231316;

  public static final int qs_choose_sign=2131231317;

  public static final int qs_choose_wrong_sign=2131231318;

  public static final int qs_close=2131231319;

  /**
   * The four picture-option fields are consecutive, 2131231320 to 2131231323, with the right pair
   * first because 'r' sorts before 'w'. Adding an index of 0 or 1 to qs_pic_option_right_0 or
   * qs_pic_option_wrong_0 gives the matching field.
   */
  public static final int qs_pic_option_right_0=2131231320;

  public static final int qs_pic_option_right_1=2131231321;

  public static final int qs_pic_option_wrong_0=2131231322;

  public static final int qs_pic_option_wrong_1=2131231323;

  public static final int qs_progress_bg=2131231324;

  public static final int qs_select_nav=2131231325;

  public static final int qs_single_select_bg=2131231326;

  public static final int qs_statistical_nav=2131231327;

  public static final int qs_tips_bg=2131231328;

  public static final int question_ic_lookoff=2131231329;

  public static final int question_ic_lookon=2131231330;

  public static final int question_tips_bg=2131231331;

  /**
   * Ten questionnaire_ fields fill 2131231332 to 2131231341, and each checkbox and radio trio
   * lists the base name, then _normal, then _selected, one id apart.
   */
  public static final int questionnaire_checkbox=2131231332;

  public static final int questionnaire_checkbox_normal=2131231333;

  public static final int questionnaire_checkbox_selected=2131231334;

  public static final int questionnaire_edit_bg=2131231335;

  public static final int questionnaire_radio=2131231336;

  public static final int questionnaire_radio_normal=2131231337;

  public static final int questionnaire_radio_selected=2131231338;

  public static final int questionnaire_sparetor=2131231339;

  public static final int questionnaire_statis_progress=2131231340;

  public static final int questionnaire_submit_bg=2131231341;

  /**
   * replay_ic_playoff and replay_ic_playon are one apart at 2131231342 and 2131231343, and so are
   * the seek_playplan hov and nor pair at 2131231345 and 2131231346.
   */
  public static final int replay_ic_playoff=2131231342;

  public static final int replay_ic_playon=2131231343;

  public static final int replay_play_status=2131231344;

  public static final int replay_seek_playplan_hov=2131231345;

  public static final int replay_seek_playplan_nor=2131231346;

  public static final int rollcall_bg=2131231347;

  public static final int rollcall_nav=2131231348;

  public static final int seek_bar_progress=2131231349;

  public static final int seek_bar_thumb=2131231350;

  /**
   * The values 2131231351 and 2131231352 are skipped here, and single holes follow later at
   * 2131231356, 2131231358 and 2131231360.
   */
  public static final int seek_thumb_normal=2131231353;

  public static final int seek_thumb_pressed=2131231354;

  public static final int seekbar_define_style=2131231355;

  public static final int seekbar_thumb=2131231357;

  public static final int selector_flower_img=2131231359;

  /**
   * Among the shape_ fields the ids skip 2131231362 to 2131231364, 2131231366 and 2131231371 to
   * 2131231375, so only shape_bg_indicator_point_nomal through shape_fast_reply_text are adjacent.
   */
  public static final int shape_bac_corners20=2131231361;

  public static final int shape_bg_button_reply=2131231365;

  public static final int shape_bg_indicator_point_nomal=2131231367;

  public static final int shape_bg_indicator_point_select=2131231368;

  public static final int shape_bg_reply_edittext=2131231369;

  public static final int shape_fast_reply_text=2131231370;

  public static final int shape_jump=2131231376;

  /**
   * small at 2131231382 is followed by the speed_ trio at 2131231383 to 2131231385, and then by
   * title_back after one skipped value.
   */
  public static final int small=2131231382;

  public static final int speed_bg=2131231383;

  public static final int speed_normal_bg=2131231384;

  public static final int speed_pressed_bg=2131231385;

  public static final int title_back=2131231387;

  public static final int tooltip_frame_dark=2131231388;

  public static final int tooltip_frame_light=2131231389;

  public static final int trumpet=2131231390;

  /**
   * 31 ids, 2131231391 to 2131231421, lie unused between trumpet and user_head_icon.
   */
  public static final int user_head_icon = 2131231422;

  public static final int userjoin_tips_bg=2131231423;

  /**
   * The six video_ fields run from 2131231424 to 2131231429 without holes.
   */
  public static final int video_full_screen=2131231424;

  public static final int video_ic_full_nor=2131231425;

  public static final int video_ic_private_msg_new=2131231426;

  public static final int video_ic_private_msg_nor=2131231427;

  public static final int video_no_full_screen=2131231428;

  public static final int video_rtc=2131231429;

  /**
   * The vote_ fields start at 2131231431 after one skipped value, and window_close at 2131231437
   * follows two more skipped ids.
   */
  public static final int vote_rectangle_normal=2131231431;

  public static final int vote_rectangle_pressed=2131231432;

  public static final int vote_rectangle_selector=2131231433;

  public static final int vote_text_selector=2131231434;

  public static final int window_close=2131231437;

  /**
   * The write_edge_ fields end the table. write_edge_rectangle_selector, at 2131231440, is the
   * highest id, 707 above the lowest, and it still leaves 16252207 below Integer.MAX_VALUE, so
   * offsets like those above stay within int.
   */
  public static final int write_edge_rectangle_normal=2131231438;

  public static final int write_edge_rectangle_pressed=2131231439;

  public static final int write_edge_rectangle_selector=2131231440;
}
