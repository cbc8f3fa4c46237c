package com.renraria.zcpromotion;

public final class R {
  public static final class layout {
    public static final int _xpopup_adapter_text = 0x7f0c0000;

    public static final int _xpopup_adapter_text_match = 0x7f0c0001;

    public static final int _xpopup_attach_impl_list = 0x7f0c0002;

    public static final int _xpopup_attach_popup_view = 0x7f0c0003;

    public static final int _xpopup_bottom_impl_list = 0x7f0c0004;

    public static final int _xpopup_bottom_popup_view = 0x7f0c0005;

    public static final int _xpopup_center_impl_confirm = 0x7f0c0006;

    public static final int _xpopup_center_impl_list = 0x7f0c0007;

    public static final int _xpopup_center_impl_loading = 0x7f0c0008;

    public static final int _xpopup_center_popup_view = 0x7f0c0009;

    public static final int _xpopup_divider = 0x7f0c000a;

    public static final int _xpopup_drawer_popup_view = 0x7f0c000b;

    public static final int _xpopup_image_viewer_popup_view = 0x7f0c000c;

    public static final int _xpopup_part_shadow_popup_view = 0x7f0c000d;

    public static final int abc_action_bar_title_item = 0x7f0c000e;

    public static final int abc_action_bar_up_container = 0x7f0c000f;

    public static final int abc_action_menu_item_layout = 0x7f0c0010;

    public static final int abc_action_menu_layout = 0x7f0c0011;

    public static final int abc_action_mode_bar = 0x7f0c0012;

    public static final int abc_action_mode_close_item_material = 0x7f0c0013;

    public static final int abc_activity_chooser_view = 0x7f0c0014;

    public static final int abc_activity_chooser_view_list_item = 0x7f0c0015;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0016;

    public static final int abc_alert_dialog_material = 0x7f0c0017;

    public static final int abc_alert_dialog_title_material = 0x7f0c0018;

    public static final int abc_cascading_menu_item_layout = 0x7f0c0019;

    public static final int abc_dialog_title_material = 0x7f0c001a;

    public static final int abc_expanded_menu_layout = 0x7f0c001b;

    public static final int abc_list_menu_item_checkbox = 0x7f0c001c;

    public static final int abc_list_menu_item_icon = 0x7f0c001d;

    public static final int abc_list_menu_item_layout = 0x7f0c001e;

    public static final int abc_list_menu_item_radio = 0x7f0c001f;

    public static final int abc_popup_menu_header_item_layout = 0x7f0c0020;

    public static final int abc_popup_menu_item_layout = 0x7f0c0021;

    public static final int abc_screen_content_include = 0x7f0c0022;

    public static final int abc_screen_simple = 0x7f0c0023;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0024;

    public static final int abc_screen_toolbar = 0x7f0c0025;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0026;

    public static final int abc_search_view = 0x7f0c0027;

    public static final int abc_select_dialog_material = 0x7f0c0028;

    public static final int abc_tooltip = 0x7f0c0029;

    public static final int activity_about = 0x7f0c002a;

    public static final int activity_answer_sheet = 0x7f0c002b;

    public static final int activity_bindingphone = 0x7f0c002c;

    public static final int activity_card_verify = 0x7f0c002d;

    public static final int activity_change = 0x7f0c002e;

    public static final int activity_chapter_practice = 0x7f0c002f;

    public static final int activity_choic_question = 0x7f0c0030;

    public static final int activity_clockin_topic = 0x7f0c0031;

    public static final int activity_collect = 0x7f0c0032;

    public static final int activity_common_answer = 0x7f0c0033;

    public static final int activity_course = 0x7f0c0034;

    public static final int activity_course_fragment = 0x7f0c0035;

    public static final int activity_daily_topic = 0x7f0c0036;

    public static final int activity_forget_pwd = 0x7f0c0037;

    public static final int activity_home = 0x7f0c0038;

    public static final int activity_home_collect = 0x7f0c0039;

    public static final int activity_image_preview = 0x7f0c003a;

    public static final int activity_learning_report = 0x7f0c003b;

    public static final int activity_ln_topic = 0x7f0c003c;

    public static final int activity_logo = 0x7f0c003d;

    public static final int activity_logout = 0x7f0c003e;

    public static final int activity_main = 0x7f0c003f;

    public static final int activity_mock_test = 0x7f0c0040;

    public static final int activity_my_news = 0x7f0c0041;

    public static final int activity_opinion = 0x7f0c0042;

    public static final int activity_opinion_list = 0x7f0c0043;

    public static final int activity_paper_title = 0x7f0c0044;

    public static final int activity_person_set = 0x7f0c0045;

    public static final int activity_random_test_record = 0x7f0c0046;

    public static final int activity_set = 0x7f0c0047;

    public static final int activity_test = 0x7f0c0048;

    public static final int activity_video = 0x7f0c0049;

    public static final int activity_web = 0x7f0c004a;

    public static final int activity_web2 = 0x7f0c004b;

    public static final int alert_dialog_progress = 0x7f0c004c;

    public static final int auto_scroll_view = 0x7f0c004d;

    public static final int banchat_layout = 0x7f0c004e;

    public static final int brvah_quick_view_load_more = 0x7f0c004f;

    public static final int cs_dialog_bottom_menu_item = 0x7f0c0050;

    public static final int cs_dialog_bottom_menu_layout = 0x7f0c0051;

    public static final int cs_dialog_progress_layout = 0x7f0c0052;

    public static final int cs_dialog_textview_layout = 0x7f0c0053;

    public static final int custom_dialog = 0x7f0c0054;

    public static final int cv_layout_calendar_view = 0x7f0c0055;

    public static final int cv_week_bar = 0x7f0c0056;

    public static final int design_bottom_navigation_item = 0x7f0c0057;

    public static final int design_bottom_sheet_dialog = 0x7f0c0058;

    public static final int design_layout_snackbar = 0x7f0c0059;

    public static final int design_layout_snackbar_include = 0x7f0c005a;

    public static final int design_layout_tab_icon = 0x7f0c005b;

    public static final int design_layout_tab_text = 0x7f0c005c;

    public static final int design_menu_item_action_area = 0x7f0c005d;

    public static final int design_navigation_item = 0x7f0c005e;

    public static final int design_navigation_item_header = 0x7f0c005f;

    public static final int design_navigation_item_separator = 0x7f0c0060;

    public static final int design_navigation_item_subheader = 0x7f0c0061;

    public static final int design_navigation_menu = 0x7f0c0062;

    public static final int design_navigation_menu_item = 0x7f0c0063;

    public static final int design_text_input_end_icon = 0x7f0c0064;

    public static final int design_text_input_start_icon = 0x7f0c0065;

    public static final int dialog_calendar_view = 0x7f0c0066;

    public static final int dialog_coerce_agree = 0x7f0c0067;

    public static final int dialog_common = 0x7f0c0068;

    public static final int dialog_course = 0x7f0c0069;

    public static final int dialog_date_picker = 0x7f0c006a;

    public static final int dialog_input_num = 0x7f0c006b;

    public static final int dialog_page_drawer = 0x7f0c006c;

    public static final int dialog_show_end_tip = 0x7f0c006d;

    public static final int dialog_simple = 0x7f0c006e;

    public static final int dialog_tip_btn = 0x7f0c006f;

    public static final int dialog_year_list = 0x7f0c0070;

    public static final int exeternal_questionnaire_layout = 0x7f0c0071;

    public static final int fragment1 = 0x7f0c0072;

    public static final int fragment_all_classify = 0x7f0c0073;

    public static final int fragment_complate_emotion = 0x7f0c0074;

    public static final int fragment_course = 0x7f0c0075;

    public static final int fragment_course_list = 0x7f0c0076;

    public static final int fragment_home = 0x7f0c0077;

    public static final int fragment_learning_report = 0x7f0c0078;

    public static final int fragment_login = 0x7f0c0079;

    public static final int fragment_main_emotion = 0x7f0c007a;

    public static final int fragment_my = 0x7f0c007b;

    public static final int fragment_papaer_cover = 0x7f0c007c;

    public static final int fragment_register = 0x7f0c007d;

    public static final int fragment_teach = 0x7f0c007e;

    public static final int fragment_test_paper = 0x7f0c007f;

    public static final int include_emotion_bar = 0x7f0c0080;

    public static final int item_answer_report_head = 0x7f0c0081;

    public static final int item_answer_sheet = 0x7f0c0082;

    public static final int item_answer_sheet_content = 0x7f0c0083;

    public static final int item_case_analysis_titile = 0x7f0c0084;

    public static final int item_case_choic_question = 0x7f0c0085;

    public static final int item_chapter_practice = 0x7f0c0086;

    public static final int item_chapter_practice_child = 0x7f0c0087;

    public static final int item_chapter_practice_error_collect = 0x7f0c0088;

    public static final int item_chat_flower = 0x7f0c0089;

    public static final int item_chat_me = 0x7f0c008a;

    public static final int item_chat_public = 0x7f0c008b;

    public static final int item_choic_question = 0x7f0c008c;

    public static final int item_common_answer = 0x7f0c008d;

    public static final int item_common_paper = 0x7f0c008e;

    public static final int item_course_list = 0x7f0c008f;

    public static final int item_cq_option_img = 0x7f0c0090;

    public static final int item_cq_option_text = 0x7f0c0091;

    public static final int item_daily_topic = 0x7f0c0092;

    public static final int item_daily_topic_head = 0x7f0c0093;

    public static final int item_device = 0x7f0c0094;

    public static final int item_dialog_course = 0x7f0c0095;

    public static final int item_emoji = 0x7f0c0096;

    public static final int item_home_cards = 0x7f0c0097;

    public static final int item_home_center = 0x7f0c0098;

    public static final int item_home_course = 0x7f0c0099;

    public static final int item_home_course_head = 0x7f0c009a;

    public static final int item_image_select = 0x7f0c009b;

    public static final int item_imageview = 0x7f0c009c;

    public static final int item_intention = 0x7f0c009d;

    public static final int item_news = 0x7f0c009e;

    public static final int item_opinion = 0x7f0c009f;

    public static final int item_play_list = 0x7f0c00a0;

    public static final int item_random_test_record = 0x7f0c00a1;

    public static final int item_set = 0x7f0c00a2;

    public static final int item_text = 0x7f0c00a3;

    public static final int item_year = 0x7f0c00a4;

    public static final int layout_punch_dialog = 0x7f0c00a5;

    public static final int layout_punch_result_dialog = 0x7f0c00a6;

    public static final int layout_tab = 0x7f0c00a7;

    public static final int layout_video = 0x7f0c00a8;

    public static final int live_pc_qa_answer = 0x7f0c00a9;

    public static final int live_pc_qa_single_line = 0x7f0c00aa;

    public static final int live_portrait_announce = 0x7f0c00ab;

    public static final int live_portrait_chat_layout = 0x7f0c00ac;

    public static final int live_portrait_chat_single = 0x7f0c00ad;

    public static final int live_portrait_more_function_com = 0x7f0c00ae;

    public static final int live_portrait_private_chat_com = 0x7f0c00af;

    public static final int live_portrait_qa_layout = 0x7f0c00b0;

    public static final int live_portrait_rtc_control = 0x7f0c00b1;

    public static final int live_portrait_rtc_video_com = 0x7f0c00b2;

    public static final int live_protrait_system_broadcast = 0x7f0c00b3;

    public static final int live_room_layout = 0x7f0c00b4;

    public static final int live_video_view_com = 0x7f0c00b5;

    public static final int load_dialog = 0x7f0c00b6;

    public static final int login_live = 0x7f0c00b7;

    public static final int login_replay = 0x7f0c00b8;

    public static final int lottery_layout = 0x7f0c00b9;

    public static final int mtrl_alert_dialog = 0x7f0c00ba;

    public static final int mtrl_alert_dialog_actions = 0x7f0c00bb;

    public static final int mtrl_alert_dialog_title = 0x7f0c00bc;

    public static final int mtrl_alert_select_dialog_item = 0x7f0c00bd;

    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c00be;

    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c00bf;

    public static final int mtrl_calendar_day = 0x7f0c00c0;

    public static final int mtrl_calendar_day_of_week = 0x7f0c00c1;

    public static final int mtrl_calendar_days_of_week = 0x7f0c00c2;

    public static final int mtrl_calendar_horizontal = 0x7f0c00c3;

    public static final int mtrl_calendar_month = 0x7f0c00c4;

    public static final int mtrl_calendar_month_labeled = 0x7f0c00c5;

    public static final int mtrl_calendar_month_navigation = 0x7f0c00c6;

    public static final int mtrl_calendar_months = 0x7f0c00c7;

    public static final int mtrl_calendar_vertical = 0x7f0c00c8;

    public static final int mtrl_calendar_year = 0x7f0c00c9;

    public static final int mtrl_layout_snackbar = 0x7f0c00ca;

    public static final int mtrl_layout_snackbar_include = 0x7f0c00cb;

    public static final int mtrl_picker_actions = 0x7f0c00cc;

    public static final int mtrl_picker_dialog = 0x7f0c00cd;

    public static final int mtrl_picker_fullscreen = 0x7f0c00ce;

    public static final int mtrl_picker_header_dialog = 0x7f0c00cf;

    public static final int mtrl_picker_header_fullscreen = 0x7f0c00d0;

    public static final int mtrl_picker_header_selection_text = 0x7f0c00d1;

    public static final int mtrl_picker_header_title_text = 0x7f0c00d2;

    public static final int mtrl_picker_header_toggle = 0x7f0c00d3;

    public static final int mtrl_picker_text_input_date = 0x7f0c00d4;

    public static final int mtrl_picker_text_input_date_range = 0x7f0c00d5;

    public static final int notification_action = 0x7f0c00d6;

    public static final int notification_action_tombstone = 0x7f0c00d7;

    public static final int notification_template_custom_big = 0x7f0c00d8;

    public static final int notification_template_icon_group = 0x7f0c00d9;

    public static final int notification_template_part_chronometer = 0x7f0c00da;

    public static final int notification_template_part_time = 0x7f0c00db;

    public static final int picture_activity_external_preview = 0x7f0c00dc;

    public static final int picture_activity_video_play = 0x7f0c00dd;

    public static final int picture_album_folder_item = 0x7f0c00de;

    public static final int picture_alert_dialog = 0x7f0c00df;

    public static final int picture_audio_dialog = 0x7f0c00e0;

    public static final int picture_bottom_bar = 0x7f0c00e1;

    public static final int picture_camera_view = 0x7f0c00e2;

    public static final int picture_custom_camera = 0x7f0c00e3;

    public static final int picture_dialog_camera_selected = 0x7f0c00e4;

    public static final int picture_empty = 0x7f0c00e5;

    public static final int picture_image_grid_item = 0x7f0c00e6;

    public static final int picture_image_preview = 0x7f0c00e7;

    public static final int picture_item_camera = 0x7f0c00e8;

    public static final int picture_new_bottom_bar = 0x7f0c00e9;

    public static final int picture_new_title_bar = 0x7f0c00ea;

    public static final int picture_play_audio = 0x7f0c00eb;

    public static final int picture_preview = 0x7f0c00ec;

    public static final int picture_prompt_dialog = 0x7f0c00ed;

    public static final int picture_selector = 0x7f0c00ee;

    public static final int picture_title_bar = 0x7f0c00ef;

    public static final int picture_wechat_preview_gallery = 0x7f0c00f0;

    public static final int picture_wechat_style_preview = 0x7f0c00f1;

    public static final int picture_wechat_style_selector = 0x7f0c00f2;

    public static final int picture_wind_base_dialog = 0x7f0c00f3;

    public static final int picture_window_folder = 0x7f0c00f4;

    public static final int popup_custom_image_viewer = 0x7f0c00f5;

    public static final int popup_custom_image_viewer2 = 0x7f0c00f6;

    public static final int popup_teach = 0x7f0c00f7;

    public static final int popup_window_video_source = 0x7f0c00f8;

    public static final int popupwindow = 0x7f0c00f9;

    public static final int portrait_intro_layout = 0x7f0c00fa;

    public static final int practice_land_layout = 0x7f0c00fb;

    public static final int practice_land_statis = 0x7f0c00fc;

    public static final int practice_layout = 0x7f0c00fd;

    public static final int practice_statis = 0x7f0c00fe;

    public static final int practice_submit_result_layout = 0x7f0c00ff;

    public static final int practice_summary_single = 0x7f0c0100;

    public static final int private_come = 0x7f0c0101;

    public static final int private_self = 0x7f0c0102;

    public static final int private_user_item = 0x7f0c0103;

    public static final int prize_land_layout = 0x7f0c0104;

    public static final int prize_layout = 0x7f0c0105;

    public static final int progress_dialog = 0x7f0c0106;

    public static final int progress_layout = 0x7f0c0107;

    public static final int qs_summary_single = 0x7f0c0108;

    public static final int questionnaire_edit_layout = 0x7f0c0109;

    public static final int questionnaire_item = 0x7f0c010a;

    public static final int questionnaire_layout = 0x7f0c010b;

    public static final int questionnaire_option_layout = 0x7f0c010c;

    public static final int questionnaire_statis_item = 0x7f0c010d;

    public static final int questionnaire_statis_layout = 0x7f0c010e;

    public static final int questionnaire_statis_option_layout = 0x7f0c010f;

    public static final int questionnaire_stop_layout = 0x7f0c0110;

    public static final int recyclerview_horizontal_item = 0x7f0c0111;

    public static final int recycleview_grid_item = 0x7f0c0112;

    public static final int replay_portrait_chat_layout = 0x7f0c0113;

    public static final int replay_room_layout = 0x7f0c0114;

    public static final int rollcall_layout = 0x7f0c0115;

    public static final int select_dialog_item_material = 0x7f0c0116;

    public static final int select_dialog_multichoice_material = 0x7f0c0117;

    public static final int select_dialog_singlechoice_material = 0x7f0c0118;

    public static final int simple_week_bar = 0x7f0c0119;

    public static final int socialize_share_menu_item = 0x7f0c011a;

    public static final int srl_classics_footer = 0x7f0c011b;

    public static final int srl_classics_header = 0x7f0c011c;

    public static final int support_simple_spinner_dropdown_item = 0x7f0c011d;

    public static final int test_action_chip = 0x7f0c011e;

    public static final int test_chip_zero_corner_radius = 0x7f0c011f;

    public static final int test_design_checkbox = 0x7f0c0120;

    public static final int test_design_radiobutton = 0x7f0c0121;

    public static final int test_reflow_chipgroup = 0x7f0c0122;

    public static final int test_toolbar = 0x7f0c0123;

    public static final int test_toolbar_custom_background = 0x7f0c0124;

    public static final int test_toolbar_elevation = 0x7f0c0125;

    public static final int test_toolbar_surface = 0x7f0c0126;

    public static final int text_view_with_line_height_from_appearance = 0x7f0c0127;

    public static final int text_view_with_line_height_from_layout = 0x7f0c0128;

    public static final int text_view_with_line_height_from_style = 0x7f0c0129;

    public static final int text_view_with_theme_line_height = 0x7f0c012a;

    public static final int text_view_without_line_height = 0x7f0c012b;

    public static final int ucrop_activity_photobox = 0x7f0c012c;

    public static final int ucrop_aspect_ratio = 0x7f0c012d;

    public static final int ucrop_controls = 0x7f0c012e;

    public static final int ucrop_layout_rotate_wheel = 0x7f0c012f;

    public static final int ucrop_layout_scale_wheel = 0x7f0c0130;

    public static final int ucrop_picture_gf_adapter_edit_list = 0x7f0c0131;

    public static final int ucrop_view = 0x7f0c0132;

    public static final int umeng_socialize_oauth_dialog = 0x7f0c0133;

    public static final int umeng_socialize_share = 0x7f0c0134;

    public static final int video_loading_view = 0x7f0c0135;

    public static final int view_analysis = 0x7f0c0136;

    public static final int view_exception = 0x7f0c0137;

    public static final int view_exercise_empty = 0x7f0c0138;

    public static final int view_learning_report = 0x7f0c0139;

    public static final int view_line = 0x7f0c013a;

    public static final int view_loading = 0x7f0c013b;

    public static final int view_title = 0x7f0c013c;

    public static final int view_title_collect_error = 0x7f0c013d;

    public static final int view_toast = 0x7f0c013e;

    public static final int vote_layout = 0x7f0c013f;
  }

  public static final class menu {
    public static final int ucrop_menu_activity = 0x7f0d0000;
  }

  public static final class mipmap {
    public static final int cs_icon_guanbi_shen = 0x7f0e0000;

    public static final int cs_icon_guanbi_white = 0x7f0e0001;

    public static final int cs_progress_dialog_gray_1 = 0x7f0e0002;

    public static final int cs_progress_dialog_gray_10 = 0x7f0e0003;

    public static final int cs_progress_dialog_gray_11 = 0x7f0e0004;

    public static final int cs_progress_dialog_gray_12 = 0x7f0e0005;

    public static final int cs_progress_dialog_gray_2 = 0x7f0e0006;

    public static final int cs_progress_dialog_gray_3 = 0x7f0e0007;

    public static final int cs_progress_dialog_gray_4 = 0x7f0e0008;

    public static final int cs_progress_dialog_gray_5 = 0x7f0e0009;

    public static final int cs_progress_dialog_gray_6 = 0x7f0e000a;

    public static final int cs_progress_dialog_gray_7 = 0x7f0e000b;

    public static final int cs_progress_dialog_gray_8 = 0x7f0e000c;

    public static final int cs_progress_dialog_gray_9 = 0x7f0e000d;

    public static final int ic_launcher = 0x7f0e000e;

    public static final int ic_launcher_round = 0x7f0e000f;
  }

  public static final class plurals {
    public static final int mtrl_badge_content_description = 0x7f0f0000;
  }

  public static final class raw {
    public static final int picture_music = 0x7f100000;
  }
}
