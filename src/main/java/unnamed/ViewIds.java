/*
 * Maps several hundred names, in lowercase, mixed case and uppercase, to fixed int values, so
 * other code can refer to each value by name instead of by its hexadecimal literal. The class has
 * no methods and no instance state, and every member is a public static final int. Most fields get
 * their value in their own declaration, which makes them compile-time constants that calling
 * classes inline when they are compiled. The rest are blank finals that get their values in the
 * static block at the end, so callers read them from this class at run time, and the first such
 * read runs that block.
 */
package unnamed;

/**
 * Declared final so no subclass can add or hide names, and because every member is static, callers
 * reach each value as ViewIds.NAME without an instance. Nothing here checks that two names hold
 * different values, so keeping them distinct is up to whoever assigns them.
 */
public final class ViewIds {
  /**
   * BOTH is set by a constant expression, so it is a constant variable. Its value is copied into
   * every class that uses it when that class is compiled, and reading it does not initialise
   * ViewIds. Changing this literal has no effect on callers that were already compiled until they
   * are rebuilt.
   */
  public static final int BOTH = 0x7f090002;
  /**
   * Java names are case-sensitive, so BOTTOM (0x7f090003) and the lowercase bottom further down
   * (0x7f09007c) are separate fields with different values. Using one where the other is meant
   * compiles without any warning.
   */
  public static final int BOTTOM = 0x7f090003;
  /**
   * GONE and INVISIBLE appear only in uppercase. TOP, NONE, VISIBLE and BOTTOM each also have a
   * lowercase field that holds a different number.
   */
  public static final int GONE = 0x7f09000f;
  public static final int INVISIBLE = 0x7f090010;
  /**
   * NONE is 0x7f090013 and none is 0x7f09029a. A switch that must accept both needs two case
   * labels, which is allowed only because both are constant variables.
   */
  public static final int NONE = 0x7f090013;
  /**
   * TOP (0x7f09001e) and top (0x7f0903de) differ. All of the uppercase fields sit at the low end
   * of the numbering, below about_version_code at 0x7f090024.
   */
  public static final int TOP = 0x7f09001e;
  /**
   * VISIBLE, at 0x7f090023, is the largest of the uppercase values and is 0x21 above BOTH. The
   * lowercase visible near the end of the list is 0x7f0904a5.
   */
  public static final int VISIBLE = 0x7f090023;
  public static final int about_version_code = 0x7f090024;
  public static final int action_bar = 0x7f090047;
  public static final int action_bar_activity_content = 0x7f090048;
  public static final int action_bar_container = 0x7f090049;
  public static final int action_bar_root = 0x7f09004a;
  public static final int action_bar_spinner = 0x7f09004b;
  public static final int action_bar_subtitle = 0x7f09004c;
  public static final int action_bar_title = 0x7f09004d;
  public static final int action_container = 0x7f09004e;
  public static final int action_context_bar = 0x7f09004f;
  public static final int action_divider = 0x7f090050;
  public static final int action_image = 0x7f090051;
  public static final int action_menu_divider = 0x7f090052;
  public static final int action_menu_presenter = 0x7f090053;
  public static final int action_mode_bar = 0x7f090054;
  public static final int action_mode_bar_stub = 0x7f090055;
  public static final int action_mode_close_button = 0x7f090056;
  public static final int action_text = 0x7f090057;
  public static final int actions = 0x7f090058;
  public static final int activity_chooser_view_content = 0x7f090059;
  public static final int add = 0x7f09005b;
  public static final int alertTitle = 0x7f09005c;
  /**
   * announce has no initialiser, so it is a blank final that the static block must assign exactly
   * once, and it has no constant value at compile time. Code that reads it loads the field at run
   * time, which forces ViewIds to initialise. It cannot be used as a case label or an annotation
   * element, because both require constant expressions.
   */
  public static final int announce;
  public static final int announce_layout;
  public static final int async = 0x7f090065;
  /**
   * Its value, 0x7f090067, is set in the static block and falls between async at 0x7f090065 and
   * auto at 0x7f090068. The blank finals share one number sequence with the inline constants
   * rather than using a range of their own.
   */
  public static final int audio_rtc_choose;
  public static final int auto = 0x7f090068;
  public static final int auto_focus = 0x7f09006c;
  public static final int auto_scroll_view;
  public static final int bar_btn_send = 0x7f09006f;
  public static final int bar_edit_text = 0x7f090070;
  public static final int bar_emotion_btn = 0x7f090071;
  public static final int bar_image_add_btn = 0x7f090072;
  public static final int blank_layer = 0x7f090078;
  public static final int blocking = 0x7f090079;
  public static final int bottom = 0x7f09007c;
  public static final int box_cancel = 0x7f090081;
  /**
   * btn_banchat_ok gets 0x7f090088 in the static block, which places it between box_cancel at
   * 0x7f090081 and btn_go at 0x7f0900a1.
   */
  public static final int btn_banchat_ok;
  public static final int btn_go = 0x7f0900a1;
  public static final int btn_login_live = 0x7f0900aa;
  public static final int btn_login_replay = 0x7f0900ab;
  public static final int btn_qs_minimize = 0x7f0900b8;
  public static final int btn_qs_submit = 0x7f0900b9;
  public static final int btn_rollcall = 0x7f0900bd;
  public static final int btn_submit = 0x7f0900c6;
  public static final int buttonPanel = 0x7f0900d4;
  public static final int cancel_rtc_apply;
  /**
   * cb_multi_0 through cb_multi_5 take 0x7f0900dc to 0x7f0900e1, one apart in index order, so
   * index 3 gives 0x7f0900dc + 3 = 0x7f0900df. The class has no lookup by index, so code that
   * picks one by position must either name each field or rely on that spacing.
   */
  public static final int cb_multi_0 = 0x7f0900dc;
  public static final int cb_multi_1 = 0x7f0900dd;
  public static final int cb_multi_2 = 0x7f0900de;
  public static final int cb_multi_3 = 0x7f0900df;
  public static final int cb_multi_4 = 0x7f0900e0;
  public static final int cb_multi_5 = 0x7f0900e1;
  public static final int center = 0x7f0900e3;
  /**
   * chat_container and chat_item_layout are blank finals set to the neighbouring values 0x7f0900e9
   * and 0x7f0900ea. Their declarations sit in the same alphabetical list as the constants, while
   * their values appear only in the static block.
   */
  public static final int chat_container;
  public static final int chat_item_layout;
  public static final int checkbox = 0x7f0900ed;
  public static final int choose_type_desc = 0x7f0900f4;
  public static final int chronometer = 0x7f0900f5;
  public static final int circle = 0x7f0900f6;
  public static final int close = 0x7f0900fc;
  public static final int close_announce;
  public static final int confirm_stop = 0x7f090104;
  public static final int container = 0x7f090105;
  public static final int content = 0x7f090106;
  public static final int contentPanel = 0x7f090107;
  public static final int coordinator = 0x7f09010a;
  public static final int cup_img = 0x7f09010c;
  public static final int custom = 0x7f09010d;
  public static final int customPanel = 0x7f09010e;
  public static final int decode = 0x7f090115;
  public static final int decode_failed = 0x7f090116;
  public static final int decode_succeeded = 0x7f090117;
  public static final int decor_content_parent = 0x7f090118;
  public static final int default_activity_button = 0x7f090119;
  /**
   * default_fab_id gets 0x7f09011a in the static block, right after default_activity_button at
   * 0x7f090119 and before design_bottom_sheet at 0x7f09011d.
   */
  public static final int default_fab_id;
  public static final int design_bottom_sheet = 0x7f09011d;
  public static final int design_menu_item_action_area = 0x7f09011e;
  public static final int design_menu_item_action_area_stub = 0x7f09011f;
  public static final int design_menu_item_text = 0x7f090120;
  public static final int design_navigation_view = 0x7f090121;
  public static final int dialog_progress_layout_ib_close = 0x7f090123;
  public static final int dialog_progress_layout_pb_message = 0x7f090124;
  public static final int dialog_progress_layout_tv_message = 0x7f090125;
  public static final int dialog_tv_content = 0x7f090126;
  public static final int dialog_tv_layout_btn = 0x7f090127;
  public static final int dialog_tv_layout_btn_left = 0x7f090128;
  public static final int dialog_tv_layout_btn_ll = 0x7f090129;
  public static final int dialog_tv_layout_btn_ll_double = 0x7f09012a;
  public static final int dialog_tv_layout_btn_right = 0x7f09012b;
  public static final int dialog_tv_title = 0x7f09012c;
  public static final int divide = 0x7f090133;
  public static final int doc_scale_type;
  public static final int edit_query = 0x7f090148;
  public static final int emotion_button = 0x7f090149;
  public static final int encode_failed = 0x7f09014a;
  public static final int encode_succeeded = 0x7f09014b;
  public static final int end = 0x7f09014c;
  public static final int expand_activities_button = 0x7f09015a;
  public static final int expanded_menu = 0x7f09015b;
  public static final int fab_top;
  public static final int fill = 0x7f09015e;
  public static final int filled = 0x7f090164;
  public static final int fixed = 0x7f09016b;
  public static final int forever = 0x7f090171;
  public static final int ghost_view = 0x7f090174;
  public static final int gridview = 0x7f09017a;
  public static final int group_divider = 0x7f09017b;
  public static final int heart_layout;
  public static final int home = 0x7f09017f;
  public static final int hung_up_rtc;
  public static final int icon = 0x7f090185;
  public static final int icon_group = 0x7f090186;
  /**
   * The three id_choose_dialog fields and id_count_down_time are plain constants running from
   * 0x7f090187 to 0x7f09018a. From id_error_layout onward, most id_ fields are blank finals.
   */
  public static final int id_choose_dialog_cancel = 0x7f090187;
  public static final int id_choose_dialog_line = 0x7f090188;
  public static final int id_choose_dialog_ok = 0x7f090189;
  public static final int id_count_down_time = 0x7f09018a;
  public static final int id_error_layout;
  public static final int id_item_emoji;
  public static final int id_msg_tips;
  public static final int id_popup_window_anim_view;
  public static final int id_popup_window_outside_view;
  /**
   * In the id_popup_window group only this member is a constant, and its two siblings above are
   * blank finals. A switch may use id_popup_window_view as a case label, but it must test
   * id_popup_window_anim_view and id_popup_window_outside_view with if statements.
   */
  public static final int id_popup_window_view = 0x7f090190;
  public static final int id_private_chat_back;
  public static final int id_private_chat_close;
  public static final int id_private_chat_list;
  public static final int id_private_chat_msg_layout;
  public static final int id_private_chat_title;
  /**
   * This is the only inline constant among the id_private_chat fields. Its value, 0x7f090196, sits
   * between id_private_chat_title (0x7f090195) and id_private_chat_user_close (0x7f090197), both
   * of which are assigned in the static block.
   */
  public static final int id_private_chat_top_layout = 0x7f090196;
  public static final int id_private_chat_user_close;
  public static final int id_private_chat_user_layout;
  public static final int id_private_chat_user_list;
  public static final int id_private_head;
  public static final int id_private_msg;
  public static final int id_private_time;
  public static final int id_private_user_head;
  public static final int id_private_user_name;
  public static final int id_push_chat_emoji;
  public static final int id_push_chat_input;
  public static final int id_push_chat_layout;
  /**
   * id_push_chat_send is a constant at 0x7f0901a2, one above id_push_chat_layout (0x7f0901a1) and
   * one below id_push_emoji_grid (0x7f0901a3). Both of those neighbours are blank finals.
   */
  public static final int id_push_chat_send = 0x7f0901a2;
  public static final int id_push_emoji_grid;
  public static final int id_qa_input;
  public static final int id_qa_send;
  public static final int id_submit_btn = 0x7f0901a7;
  public static final int id_text_msg = 0x7f0901a8;
  public static final int id_try;
  public static final int image = 0x7f0901ae;
  public static final int image_btn = 0x7f0901af;
  public static final int include_emotion_view = 0x7f0901bd;
  public static final int info = 0x7f0901bf;
  public static final int intro_webview;
  public static final int italic = 0x7f0901c2;
  public static final int item_touch_helper_previous_elevation = 0x7f0901c3;
  public static final int iv_emotion = 0x7f0901d5;
  public static final int iv_lottery_loading = 0x7f0901e3;
  public static final int iv_lottery_nav = 0x7f0901e4;
  public static final int iv_pc_portrait_prepare;
  public static final int iv_portrait_live_close;
  public static final int iv_portrait_live_full;
  public static final int iv_punch_result = 0x7f0901f2;
  /**
   * The iv_qs sign fields form one unbroken run from 0x7f0901f3 to 0x7f090200: two double, six
   * multi and six single entries. That is 14 values, and 0x1f3 + 13 = 0x200.
   */
  public static final int iv_qs_double_select_sign_0 = 0x7f0901f3;
  public static final int iv_qs_double_select_sign_1 = 0x7f0901f4;
  public static final int iv_qs_multi_select_sign_0 = 0x7f0901f5;
  public static final int iv_qs_multi_select_sign_1 = 0x7f0901f6;
  public static final int iv_qs_multi_select_sign_2 = 0x7f0901f7;
  public static final int iv_qs_multi_select_sign_3 = 0x7f0901f8;
  public static final int iv_qs_multi_select_sign_4 = 0x7f0901f9;
  public static final int iv_qs_multi_select_sign_5 = 0x7f0901fa;
  public static final int iv_qs_single_select_sign_0 = 0x7f0901fb;
  public static final int iv_qs_single_select_sign_1 = 0x7f0901fc;
  public static final int iv_qs_single_select_sign_2 = 0x7f0901fd;
  public static final int iv_qs_single_select_sign_3 = 0x7f0901fe;
  public static final int iv_qs_single_select_sign_4 = 0x7f0901ff;
  public static final int iv_qs_single_select_sign_5 = 0x7f090200;
  public static final int iv_send_flowers;
  public static final int labeled = 0x7f09020b;
  public static final int largeLabel = 0x7f09020c;
  public static final int launch_product_query = 0x7f09020f;
  public static final int layout_tip;
  public static final int left = 0x7f09022b;
  public static final int line1 = 0x7f090230;
  public static final int line3 = 0x7f090231;
  public static final int listMode = 0x7f090235;
  public static final int list_item = 0x7f090236;
  public static final int listview = 0x7f090237;
  public static final int live_video_container;
  public static final int ll_answer;
  public static final int ll_emotion_layout = 0x7f09023e;
  public static final int ll_jump;
  public static final int ll_login_live_root = 0x7f090241;
  public static final int ll_lottery_lose = 0x7f090242;
  public static final int ll_lottery_win = 0x7f090243;
  public static final int ll_point_group = 0x7f090246;
  public static final int ll_qa_single_layout;
  public static final int ll_qs_checkboxs = 0x7f09024a;
  public static final int ll_replay_login_layout = 0x7f09024b;
  /**
   * The lll_login_live fields take 0x7f090251 to 0x7f090254. The six lll_login_replay fields then
   * continue from 0x7f090255 to 0x7f09025a.
   */
  public static final int lll_login_live_name = 0x7f090251;
  public static final int lll_login_live_password = 0x7f090252;
  public static final int lll_login_live_roomid = 0x7f090253;
  public static final int lll_login_live_uid = 0x7f090254;
  public static final int lll_login_replay_liveid = 0x7f090255;
  public static final int lll_login_replay_name = 0x7f090256;
  public static final int lll_login_replay_password = 0x7f090257;
  public static final int lll_login_replay_recordid = 0x7f090258;
  public static final int lll_login_replay_roomid = 0x7f090259;
  public static final int lll_login_replay_uid = 0x7f09025a;
  public static final int loading = 0x7f090260;
  public static final int lottery_close = 0x7f090265;
  public static final int lottery_code = 0x7f090266;
  public static final int lottery_nav_tips = 0x7f090267;
  public static final int lottery_winnner_name = 0x7f090268;
  public static final int masked = 0x7f09026a;
  public static final int message = 0x7f09026d;
  public static final int mini = 0x7f090270;
  public static final int mtrl_child_content_container = 0x7f090285;
  public static final int mtrl_internal_children_alpha_tag = 0x7f090286;
  public static final int multiply = 0x7f090292;
  public static final int navigation_header_container = 0x7f090294;
  public static final int network_error = 0x7f090296;
  public static final int none = 0x7f09029a;
  public static final int normal = 0x7f09029b;
  public static final int notification_background = 0x7f09029c;
  public static final int notification_main_column = 0x7f09029d;
  public static final int notification_main_column_container = 0x7f09029e;
  public static final int option = 0x7f0902a4;
  public static final int option_checkbox;
  public static final int option_container = 0x7f0902a6;
  public static final int option_content;
  public static final int option_desc;
  public static final int option_radio;
  public static final int other_prize = 0x7f0902aa;
  public static final int outline = 0x7f0902ac;
  public static final int parallax = 0x7f0902af;
  public static final int parentPanel = 0x7f0902b1;
  public static final int parent_matrix = 0x7f0902b3;
  public static final int pc_chat_img;
  public static final int pc_chat_single_msg;
  public static final int pc_chat_single_name = 0x7f0902bb;
  public static final int pc_chat_system_broadcast;
  public static final int pin = 0x7f0902cb;
  public static final int popuplayout = 0x7f0902ce;
  public static final int portrait_live_bottom;
  public static final int practice_answer_desc = 0x7f0902d2;
  public static final int practice_people_num = 0x7f0902d3;
  public static final int practice_result_desc = 0x7f0902d4;
  public static final int practice_result_emoji = 0x7f0902d5;
  public static final int practiceing_desc = 0x7f0902d6;
  public static final int practiceing_over_desc = 0x7f0902d7;
  public static final int private_chat_layout;
  public static final int prize_viewer_name = 0x7f0902dc;
  public static final int progress = 0x7f0902dd;
  public static final int progressBar = 0x7f0902de;
  public static final int progress_circular = 0x7f0902e0;
  public static final int progress_horizontal = 0x7f0902e1;
  public static final int punch_error = 0x7f0902e6;
  public static final int qa_answer;
  public static final int qa_separate_line;
  public static final int qs_close = 0x7f0902e9;
  public static final int qs_line = 0x7f0902ea;
  public static final int qs_select_layout = 0x7f0902eb;
  public static final int qs_select_nav = 0x7f0902ec;
  public static final int qs_summary_count = 0x7f0902ed;
  public static final int qs_summary_layout = 0x7f0902ee;
  public static final int qs_summary_list = 0x7f0902ef;
  public static final int qs_summary_nav = 0x7f0902f0;
  public static final int qs_summary_order = 0x7f0902f1;
  public static final int qs_summary_progressBar = 0x7f0902f2;
  public static final int qs_vote_people_number = 0x7f0902f3;
  public static final int questionnaire_list = 0x7f0902f4;
  public static final int questionnaire_title = 0x7f0902f5;
  public static final int quit = 0x7f0902f6;
  public static final int radio = 0x7f0902f7;
  /**
   * rb_double_0 and rb_double_1 are 0x7f0902fa and 0x7f0902fb. rb_multi_0 to rb_multi_5 follow
   * from 0x7f0902fc to 0x7f090301, so the multi index n maps to 0x7f0902fc + n.
   */
  public static final int rb_double_0 = 0x7f0902fa;
  public static final int rb_double_1 = 0x7f0902fb;
  public static final int rb_multi_0 = 0x7f0902fc;
  public static final int rb_multi_1 = 0x7f0902fd;
  public static final int rb_multi_2 = 0x7f0902fe;
  public static final int rb_multi_3 = 0x7f0902ff;
  public static final int rb_multi_4 = 0x7f090300;
  public static final int rb_multi_5 = 0x7f090301;
  public static final int recyclerview_horizontal = 0x7f090306;
  public static final int replay_current_time;
  public static final int replay_duration;
  public static final int replay_play_icon;
  public static final int replay_progressbar;
  public static final int replay_speed;
  public static final int replay_switch = 0x7f09030c;
  public static final int restart_preview = 0x7f09030d;
  public static final int result_layout = 0x7f09030e;
  public static final int return_scan_result = 0x7f09030f;
  /**
   * rg_qs_double (0x7f090312) and rg_qs_multi (0x7f090313) are adjacent and differ only in the
   * word after rg_qs_.
   */
  public static final int rg_qs_double = 0x7f090312;
  public static final int rg_qs_multi = 0x7f090313;
  public static final int right = 0x7f090314;
  public static final int right_icon = 0x7f090316;
  public static final int right_side = 0x7f090317;
  public static final int right_summary_progressBar = 0x7f090318;
  public static final int rl_editbar_bg = 0x7f09031b;
  public static final int rl_lottery_nav = 0x7f09031c;
  public static final int rl_pc_portrait_layout = 0x7f09031d;
  public static final int rl_portrait_live_bottom_layout;
  public static final int rl_portrait_live_top_layout;
  public static final int rl_qa_input_layout;
  /**
   * The rl_qs select fields run from 0x7f090323 to 0x7f090330 across double, mulit and single,
   * which is 2 + 6 + 6 = 14 values. The middle six are spelled rl_qs_mulit_select and must be
   * referenced with that spelling.
   */
  public static final int rl_qs_double_select_0 = 0x7f090323;
  public static final int rl_qs_double_select_1 = 0x7f090324;
  public static final int rl_qs_mulit_select_0 = 0x7f090325;
  public static final int rl_qs_mulit_select_1 = 0x7f090326;
  public static final int rl_qs_mulit_select_2 = 0x7f090327;
  public static final int rl_qs_mulit_select_3 = 0x7f090328;
  public static final int rl_qs_mulit_select_4 = 0x7f090329;
  public static final int rl_qs_mulit_select_5 = 0x7f09032a;
  public static final int rl_qs_single_select_0 = 0x7f09032b;
  public static final int rl_qs_single_select_1 = 0x7f09032c;
  public static final int rl_qs_single_select_2 = 0x7f09032d;
  public static final int rl_qs_single_select_3 = 0x7f09032e;
  public static final int rl_qs_single_select_4 = 0x7f09032f;
  public static final int rl_qs_single_select_5 = 0x7f090330;
  public static final int rl_vote = 0x7f090331;
  public static final int rollcall_end = 0x7f090332;
  public static final int rollcall_reverse_time = 0x7f090333;
  public static final int round_rect = 0x7f090339;
  public static final int rtc_applying;
  public static final int rtc_applying_desc;
  public static final int rtc_choose_layout;
  public static final int rtc_ing;
  public static final int rtc_ing_time;
  public static final int rtc_layout;
  public static final int rv_qa_container;
  public static final int save_non_transition_alpha = 0x7f09034b;
  public static final int screen = 0x7f090352;
  public static final int scrollIndicatorDown = 0x7f090354;
  public static final int scrollIndicatorUp = 0x7f090355;
  public static final int scrollView = 0x7f090356;
  public static final int scrollable = 0x7f090358;
  public static final int search_badge = 0x7f090359;
  public static final int search_bar = 0x7f09035a;
  public static final int search_book_contents_failed = 0x7f09035b;
  public static final int search_book_contents_succeeded = 0x7f09035c;
  public static final int search_button = 0x7f09035d;
  public static final int search_close_btn = 0x7f09035e;
  public static final int search_edit_frame = 0x7f09035f;
  public static final int search_go_btn = 0x7f090360;
  public static final int search_mag_icon = 0x7f090361;
  public static final int search_plate = 0x7f090362;
  public static final int search_src_text = 0x7f090363;
  public static final int search_voice_btn = 0x7f090364;
  public static final int seek_root;
  public static final int select_count;
  public static final int select_dialog_listview = 0x7f09036a;
  public static final int select_precent;
  public static final int select_proportion;
  public static final int selected = 0x7f09036d;
  public static final int self_prize = 0x7f09036e;
  public static final int self_qa_invisible;
  public static final int shortcut = 0x7f090370;
  public static final int smallLabel = 0x7f090379;
  public static final int snackbar_action = 0x7f09037b;
  public static final int snackbar_text = 0x7f09037c;
  public static final int spacer = 0x7f090384;
  public static final int split = 0x7f090387;
  public static final int split_action_bar = 0x7f090388;
  public static final int spr_scale_type;
  public static final int src_atop = 0x7f09038d;
  public static final int src_in = 0x7f09038e;
  public static final int src_over = 0x7f09038f;
  public static final int start = 0x7f090398;
  public static final int statis_list = 0x7f0903a0;
  public static final int stretch = 0x7f0903a2;
  public static final int subject_content = 0x7f0903a3;
  public static final int subject_edit;
  public static final int subject_index = 0x7f0903a5;
  public static final int subject_type = 0x7f0903a6;
  public static final int submenuarrow = 0x7f0903a7;
  public static final int submit_area = 0x7f0903a8;
  public static final int svr_local_render;
  public static final int svr_remote_render;
  public static final int tabMode = 0x7f0903ad;
  public static final int tag_transition_group = 0x7f0903b9;
  public static final int tag_unhandled_key_event_manager = 0x7f0903ba;
  public static final int tag_unhandled_key_listeners = 0x7f0903bb;
  public static final int text = 0x7f0903c1;
  public static final int text2 = 0x7f0903c2;
  public static final int textSpacerNoButtons = 0x7f0903c4;
  public static final int textSpacerNoTitle = 0x7f0903c5;
  public static final int text_switcher;
  public static final int textinput_counter = 0x7f0903cd;
  public static final int textinput_error = 0x7f0903ce;
  public static final int textinput_helper_text = 0x7f0903cf;
  public static final int time = 0x7f0903d3;
  public static final int timer = 0x7f0903d4;
  public static final int tip = 0x7f0903d5;
  public static final int title = 0x7f0903d6;
  public static final int titleDividerNoCustom = 0x7f0903d8;
  public static final int title_template = 0x7f0903da;
  public static final int top = 0x7f0903de;
  public static final int topPanel = 0x7f0903df;
  public static final int touch_outside = 0x7f0903e1;
  public static final int transition_current_scene = 0x7f0903e4;
  public static final int transition_layout_save = 0x7f0903e5;
  public static final int transition_position = 0x7f0903e6;
  public static final int transition_scene_layoutid_cache = 0x7f0903e7;
  public static final int transition_transform = 0x7f0903e8;
  /**
   * true_flag is a blank final assigned 0x7f0903ea, between transition_transform at 0x7f0903e8 and
   * tv at 0x7f0903eb. Like the other blank finals, it is read at run time rather than inlined.
   */
  public static final int true_flag;
  public static final int tv = 0x7f0903eb;
  public static final int tv_audio;
  public static final int tv_banchat_content;
  public static final int tv_cancel = 0x7f0903f8;
  public static final int tv_content = 0x7f0903fd;
  public static final int tv_day;
  public static final int tv_flowers;
  public static final int tv_intro_title;
  public static final int tv_jump;
  public static final int tv_lastPosition;
  public static final int tv_login_tip;
  public static final int tv_name;
  public static final int tv_net;
  public static final int tv_portrait_live_title;
  public static final int tv_portrait_live_user_count_bottom;
  public static final int tv_portrait_live_user_count_top;
  public static final int tv_portrait_vote = 0x7f090447;
  public static final int tv_punch_result = 0x7f09044b;
  public static final int tv_punch_tip = 0x7f09044c;
  public static final int tv_question;
  public static final int tv_question_name;
  public static final int tv_question_time;
  public static final int tv_seek_time;
  public static final int tv_sum_time;
  public static final int tv_time;
  public static final int tv_user_result = 0x7f09046a;
  public static final int tv_video_loadingtext;
  public static final int tv_video_no_play_tip;
  public static final int uniform = 0x7f090486;
  public static final int unlabeled = 0x7f090487;
  public static final int up = 0x7f090488;
  public static final int user_head_view;
  public static final int v_marge = 0x7f09048b;
  public static final int video_doc_switch;
  public static final int video_progressBar;
  /**
   * video_quality_index_0 to video_quality_index_2 are 0x7f090491 to 0x7f090493. The blank final
   * video_rtc_choose takes 0x7f090494, and the constants video_source_audio and
   * video_source_index_0 to video_source_index_2 continue from 0x7f090495 to 0x7f090498, so the
   * two kinds of field alternate inside one numeric run.
   */
  public static final int video_quality_index_0 = 0x7f090491;
  public static final int video_quality_index_1 = 0x7f090492;
  public static final int video_quality_index_2 = 0x7f090493;
  public static final int video_rtc_choose;
  public static final int video_source_audio = 0x7f090495;
  public static final int video_source_index_0 = 0x7f090496;
  public static final int video_source_index_1 = 0x7f090497;
  public static final int video_source_index_2 = 0x7f090498;
  public static final int view_offset_helper = 0x7f09049f;
  public static final int visible = 0x7f0904a5;
  public static final int vote_fab_id = 0x7f0904a7;
  public static final int vp_complate_emotion_layout = 0x7f0904a8;
  public static final int vp_emotionview_layout = 0x7f0904a9;
  public static final int webview = 0x7f0904ad;
  public static final int wrap_content = 0x7f0904b1;
  /**
   * wrong_summary_progressBar, at 0x7f0904b7, is the last inline constant and holds the highest
   * value in the class. Every value assigned in the static block is lower.
   */
  public static final int wrong_summary_progressBar = 0x7f0904b7;

  static {
    // The static block runs once, when ViewIds is first initialised, and it is the only place the
    // blank finals receive values. Java's definite-assignment rules reject the class if any blank
    // final is left unassigned here or assigned twice, so a new blank final needs a line in this
    // block. Each statement assigns a literal and reads no other field, so the order of these
    // lines does not affect the results.
    announce = 0x7f090062;
    announce_layout = 0x7f090063;
    audio_rtc_choose = 0x7f090067;
    auto_scroll_view = 0x7f09006d;
    btn_banchat_ok = 0x7f090088;
    cancel_rtc_apply = 0x7f0900d9;
    chat_container = 0x7f0900e9;
    chat_item_layout = 0x7f0900ea;
    close_announce = 0x7f0900fd;
    default_fab_id = 0x7f09011a;
    doc_scale_type = 0x7f090134;
    fab_top = 0x7f09015c;
    heart_layout = 0x7f09017d;
    hung_up_rtc = 0x7f090183;
    id_error_layout = 0x7f09018b;
    id_item_emoji = 0x7f09018c;
    id_msg_tips = 0x7f09018d;
    id_popup_window_anim_view = 0x7f09018e;
    id_popup_window_outside_view = 0x7f09018f;
    // The id_private_chat assignments run from 0x7f090191 to 0x7f090199 but skip 0x7f090196, which
    // belongs to the inline id_private_chat_top_layout. Assigning that number here would give two
    // names the same value, and nothing would flag it.
    id_private_chat_back = 0x7f090191;
    id_private_chat_close = 0x7f090192;
    id_private_chat_list = 0x7f090193;
    id_private_chat_msg_layout = 0x7f090194;
    id_private_chat_title = 0x7f090195;
    id_private_chat_user_close = 0x7f090197;
    id_private_chat_user_layout = 0x7f090198;
    id_private_chat_user_list = 0x7f090199;
    id_private_head = 0x7f09019a;
    id_private_msg = 0x7f09019b;
    id_private_time = 0x7f09019c;
    id_private_user_head = 0x7f09019d;
    id_private_user_name = 0x7f09019e;
    id_push_chat_emoji = 0x7f09019f;
    id_push_chat_input = 0x7f0901a0;
    id_push_chat_layout = 0x7f0901a1;
    // id_push_emoji_grid gets 0x7f0901a3, one past the inline id_push_chat_send. id_qa_input and
    // id_qa_send continue the run at 0x7f0901a4 and 0x7f0901a5.
    id_push_emoji_grid = 0x7f0901a3;
    id_qa_input = 0x7f0901a4;
    id_qa_send = 0x7f0901a5;
    id_try = 0x7f0901a9;
    // intro_webview gets 0x7f0901c0, between the inline info (0x7f0901bf) and italic (0x7f0901c2).
    intro_webview = 0x7f0901c0;
    iv_pc_portrait_prepare = 0x7f0901e7;
    iv_portrait_live_close = 0x7f0901ee;
    iv_portrait_live_full = 0x7f0901ef;
    iv_send_flowers = 0x7f090204;
    layout_tip = 0x7f090229;
    // live_video_container (0x7f090238) and ll_answer (0x7f090239) follow the inline listview at
    // 0x7f090237.
    live_video_container = 0x7f090238;
    ll_answer = 0x7f090239;
    ll_jump = 0x7f09023f;
    ll_qa_single_layout = 0x7f090249;
    // The option_ values alternate between the two kinds of field. option (0x7f0902a4) and
    // option_container (0x7f0902a6) are constants, while option_checkbox (0x7f0902a5) and
    // option_content, option_desc and option_radio (0x7f0902a7 to 0x7f0902a9) are set here.
    option_checkbox = 0x7f0902a5;
    option_content = 0x7f0902a7;
    option_desc = 0x7f0902a8;
    option_radio = 0x7f0902a9;
    pc_chat_img = 0x7f0902b9;
    pc_chat_single_msg = 0x7f0902ba;
    pc_chat_system_broadcast = 0x7f0902bc;
    portrait_live_bottom = 0x7f0902cf;
    private_chat_layout = 0x7f0902db;
    qa_answer = 0x7f0902e7;
    qa_separate_line = 0x7f0902e8;
    // replay_current_time through replay_speed take 0x7f090307 to 0x7f09030b. The inline constant
    // replay_switch follows at 0x7f09030c.
    replay_current_time = 0x7f090307;
    replay_duration = 0x7f090308;
    replay_play_icon = 0x7f090309;
    replay_progressbar = 0x7f09030a;
    replay_speed = 0x7f09030b;
    rl_portrait_live_bottom_layout = 0x7f09031f;
    rl_portrait_live_top_layout = 0x7f090320;
    rl_qa_input_layout = 0x7f090322;
    // The six rtc_ fields take consecutive values from 0x7f09033f (rtc_applying) to 0x7f090344
    // (rtc_layout), all assigned in this block.
    rtc_applying = 0x7f09033f;
    rtc_applying_desc = 0x7f090340;
    rtc_choose_layout = 0x7f090341;
    rtc_ing = 0x7f090342;
    rtc_ing_time = 0x7f090343;
    rtc_layout = 0x7f090344;
    rv_qa_container = 0x7f090348;
    seek_root = 0x7f090366;
    select_count = 0x7f090369;
    select_precent = 0x7f09036b;
    select_proportion = 0x7f09036c;
    self_qa_invisible = 0x7f09036f;
    spr_scale_type = 0x7f090389;
    subject_edit = 0x7f0903a4;
    // svr_local_render and svr_remote_render get 0x7f0903ab and 0x7f0903ac, just below the inline
    // tabMode at 0x7f0903ad.
    svr_local_render = 0x7f0903ab;
    svr_remote_render = 0x7f0903ac;
    text_switcher = 0x7f0903c9;
    true_flag = 0x7f0903ea;
    tv_audio = 0x7f0903f5;
    tv_banchat_content = 0x7f0903f6;
    tv_day = 0x7f090405;
    tv_flowers = 0x7f090416;
    tv_intro_title = 0x7f090422;
    tv_jump = 0x7f090423;
    tv_lastPosition = 0x7f090425;
    tv_login_tip = 0x7f090429;
    tv_name = 0x7f090431;
    tv_net = 0x7f090432;
    tv_portrait_live_title = 0x7f090443;
    // tv_portrait_live_user_count_bottom and tv_portrait_live_user_count_top are 0x7f090444 and
    // 0x7f090445. Both sit between tv_portrait_live_title (0x7f090443) and the inline
    // tv_portrait_vote (0x7f090447).
    tv_portrait_live_user_count_bottom = 0x7f090444;
    tv_portrait_live_user_count_top = 0x7f090445;
    tv_question = 0x7f09044d;
    tv_question_name = 0x7f09044e;
    tv_question_time = 0x7f09044f;
    tv_seek_time = 0x7f090452;
    tv_sum_time = 0x7f090457;
    tv_time = 0x7f09045c;
    tv_video_loadingtext = 0x7f09046d;
    tv_video_no_play_tip = 0x7f09046f;
    user_head_view = 0x7f09048a;
    video_doc_switch = 0x7f09048d;
    video_progressBar = 0x7f090490;
    // video_rtc_choose gets 0x7f090494, between the inline video_quality_index_2 (0x7f090493) and
    // video_source_audio (0x7f090495). Once the block ends, every blank final holds its value, and
    // each later read sees the same number.
    video_rtc_choose = 0x7f090494;
  }
}
