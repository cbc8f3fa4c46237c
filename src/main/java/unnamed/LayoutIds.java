/*
 * Named int constants, listed in ascending name order with ascending values; in the code shown,
 * only BanchatView.getLayoutId reads one of them (banchat_layout). The values are not contiguous,
 * so no id can be found by adding one to a neighbour, and each must be used exactly as declared.
 * As public static final ints they are compile-time constants that javac copies into the code
 * reading them, so a changed value reaches that code only when it is recompiled.
 */
package unnamed;

public final class LayoutIds {
    /**
     * The 28 abc_ constants take consecutive values 2131492878 through 2131492905, one per name in
     * the order listed.
     */
    public static final int abc_action_bar_title_item = 2131492878;
    public static final int abc_action_bar_up_container = 2131492879;
    public static final int abc_action_menu_item_layout = 2131492880;
    public static final int abc_action_menu_layout = 2131492881;
    public static final int abc_action_mode_bar = 2131492882;
    public static final int abc_action_mode_close_item_material = 2131492883;
    public static final int abc_activity_chooser_view = 2131492884;
    public static final int abc_activity_chooser_view_list_item = 2131492885;
    public static final int abc_alert_dialog_button_bar_material = 2131492886;
    public static final int abc_alert_dialog_material = 2131492887;
    public static final int abc_alert_dialog_title_material = 2131492888;
    public static final int abc_cascading_menu_item_layout = 2131492889;
    public static final int abc_dialog_title_material = 2131492890;
    public static final int abc_expanded_menu_layout = 2131492891;
    public static final int abc_list_menu_item_checkbox = 2131492892;
    public static final int abc_list_menu_item_icon = 2131492893;
    public static final int abc_list_menu_item_layout = 2131492894;
    public static final int abc_list_menu_item_radio = 2131492895;
    public static final int abc_popup_menu_header_item_layout = 2131492896;
    public static final int abc_popup_menu_item_layout = 2131492897;
    public static final int abc_screen_content_include = 2131492898;
    public static final int abc_screen_simple = 2131492899;
    public static final int abc_screen_simple_overlay_action_mode = 2131492900;
    public static final int abc_screen_toolbar = 2131492901;
    public static final int abc_search_dropdown_item_icons_2line = 2131492902;
    public static final int abc_search_view = 2131492903;
    public static final int abc_select_dialog_material = 2131492904;
    public static final int abc_tooltip = 2131492905;
    /**
     * After abc_tooltip the values jump by 36; auto_scroll_view and banchat_layout then sit next
     * to each other at 2131492941 and 2131492942.
     */
    public static final int auto_scroll_view = 2131492941;
    public static final int banchat_layout = 2131492942;
    /**
     * 2131492943 is skipped; the four cs_dialog_ constants run from 2131492944 through 2131492947.
     */
    public static final int cs_dialog_bottom_menu_item = 2131492944;
    public static final int cs_dialog_bottom_menu_layout = 2131492945;
    public static final int cs_dialog_progress_layout = 2131492946;
    public static final int cs_dialog_textview_layout = 2131492947;
    /**
     * The 13 design_ constants are consecutive from 2131492951 to 2131492963, after three skipped
     * values.
     */
    public static final int design_bottom_navigation_item = 2131492951;
    public static final int design_bottom_sheet_dialog = 2131492952;
    public static final int design_layout_snackbar = 2131492953;
    public static final int design_layout_snackbar_include = 2131492954;
    public static final int design_layout_tab_icon = 2131492955;
    public static final int design_layout_tab_text = 2131492956;
    public static final int design_menu_item_action_area = 2131492957;
    public static final int design_navigation_item = 2131492958;
    public static final int design_navigation_item_header = 2131492959;
    public static final int design_navigation_item_separator = 2131492960;
    public static final int design_navigation_item_subheader = 2131492961;
    public static final int design_navigation_menu = 2131492962;
    public static final int design_navigation_menu_item = 2131492963;
    /**
     * From here the spacing widens: 2131492977 and 2131492978 are adjacent, then the next three
     * values step by 2, 6 and 6, ending at 2131492992.
     */
    public static final int exeternal_questionnaire_layout = 2131492977;
    public static final int fragment1 = 2131492978;
    public static final int fragment_complate_emotion = 2131492980;
    public static final int fragment_main_emotion = 2131492986;
    public static final int include_emotion_bar = 2131492992;
    /**
     * The three item_chat_ values are consecutive, 2131493001 to 2131493003, and item_emoji
     * follows 11 later at 2131493014.
     */
    public static final int item_chat_flower = 2131493001;
    public static final int item_chat_me = 2131493002;
    public static final int item_chat_public = 2131493003;
    public static final int item_emoji = 2131493014;
    /**
     * The two layout_punch_ values are adjacent, at 2131493029 and 2131493030.
     */
    public static final int layout_punch_dialog = 2131493029;
    public static final int layout_punch_result_dialog = 2131493030;
    /**
     * The 13 live_ constants run consecutively from 2131493033 to 2131493045.
     */
    public static final int live_pc_qa_answer = 2131493033;
    public static final int live_pc_qa_single_line = 2131493034;
    public static final int live_portrait_announce = 2131493035;
    public static final int live_portrait_chat_layout = 2131493036;
    public static final int live_portrait_chat_single = 2131493037;
    public static final int live_portrait_more_function_com = 2131493038;
    public static final int live_portrait_private_chat_com = 2131493039;
    public static final int live_portrait_qa_layout = 2131493040;
    public static final int live_portrait_rtc_control = 2131493041;
    public static final int live_portrait_rtc_video_com = 2131493042;
    public static final int live_protrait_system_broadcast = 2131493043;
    public static final int live_room_layout = 2131493044;
    public static final int live_video_view_com = 2131493045;
    /**
     * 2131493046 is skipped; login_live, login_replay and lottery_layout take the next three
     * values.
     */
    public static final int login_live = 2131493047;
    public static final int login_replay = 2131493048;
    public static final int lottery_layout = 2131493049;
    /**
     * Two adjacent mtrl_ values, 2131493066 and 2131493067.
     */
    public static final int mtrl_layout_snackbar = 2131493066;
    public static final int mtrl_layout_snackbar_include = 2131493067;
    /**
     * Six notification_ constants, consecutive from 2131493078 to 2131493083.
     */
    public static final int notification_action = 2131493078;
    public static final int notification_action_tombstone = 2131493079;
    public static final int notification_template_custom_big = 2131493080;
    public static final int notification_template_icon_group = 2131493081;
    public static final int notification_template_part_chronometer = 2131493082;
    public static final int notification_template_part_time = 2131493083;
    /**
     * popup_window_video_source through prize_layout are 14 consecutive values, 2131493112 to
     * 2131493125.
     */
    public static final int popup_window_video_source = 2131493112;
    public static final int popupwindow = 2131493113;
    public static final int portrait_intro_layout = 2131493114;
    public static final int practice_land_layout = 2131493115;
    public static final int practice_land_statis = 2131493116;
    public static final int practice_layout = 2131493117;
    public static final int practice_statis = 2131493118;
    public static final int practice_submit_result_layout = 2131493119;
    public static final int practice_summary_single = 2131493120;
    public static final int private_come = 2131493121;
    public static final int private_self = 2131493122;
    public static final int private_user_item = 2131493123;
    public static final int prize_land_layout = 2131493124;
    public static final int prize_layout = 2131493125;
    /**
     * After 2131493126 is skipped, progress_layout through select_dialog_singlechoice_material run
     * consecutively from 2131493127 to 2131493144.
     */
    public static final int progress_layout = 2131493127;
    public static final int qs_summary_single = 2131493128;
    public static final int questionnaire_edit_layout = 2131493129;
    public static final int questionnaire_item = 2131493130;
    public static final int questionnaire_layout = 2131493131;
    public static final int questionnaire_option_layout = 2131493132;
    public static final int questionnaire_statis_item = 2131493133;
    public static final int questionnaire_statis_layout = 2131493134;
    public static final int questionnaire_statis_option_layout = 2131493135;
    public static final int questionnaire_stop_layout = 2131493136;
    public static final int recyclerview_horizontal_item = 2131493137;
    public static final int recycleview_grid_item = 2131493138;
    public static final int replay_portrait_chat_layout = 2131493139;
    public static final int replay_room_layout = 2131493140;
    public static final int rollcall_layout = 2131493141;
    public static final int select_dialog_item_material = 2131493142;
    public static final int select_dialog_multichoice_material = 2131493143;
    public static final int select_dialog_singlechoice_material = 2131493144;
    /**
     * The last three are spread out: 2131493149, 2131493173 and 2131493183.
     */
    public static final int support_simple_spinner_dropdown_item = 2131493149;
    public static final int video_loading_view = 2131493173;
    public static final int vote_layout = 2131493183;
}
