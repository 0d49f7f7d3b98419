package hugh.android.app.zidian;

public final class R {

	public static final class drawable {

		public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;

		public static final int abc_btn_check_material = 0x7f020001;

		public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020002;

		public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020003;

		public static final int abc_btn_default_mtrl_shape = 0x7f020004;

		public static final int abc_btn_radio_material = 0x7f020005;

		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020006;

		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020007;

		public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020008;

		public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f020009;

		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000a;

		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000b;

		public static final int abc_cab_background_internal_bg = 0x7f02000c;

		public static final int abc_cab_background_top_material = 0x7f02000d;

		public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000e;

		public static final int abc_edit_text_material = 0x7f02000f;

		public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020010;

		public static final int abc_ic_clear_mtrl_alpha = 0x7f020011;

		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020012;

		public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020013;

		public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020014;

		public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020015;

		public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020016;

		public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020017;

		public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020018;

		public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020019;

		public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001a;

		public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001b;

		public static final int abc_item_background_holo_dark = 0x7f02001c;

		public static final int abc_item_background_holo_light = 0x7f02001d;

		public static final int abc_list_divider_mtrl_alpha = 0x7f02001e;

		public static final int abc_list_focused_holo = 0x7f02001f;

		public static final int abc_list_longpressed_holo = 0x7f020020;

		public static final int abc_list_pressed_holo_dark = 0x7f020021;

		public static final int abc_list_pressed_holo_light = 0x7f020022;

		public static final int abc_list_selector_background_transition_holo_dark = 0x7f020023;

		public static final int abc_list_selector_background_transition_holo_light = 0x7f020024;

		public static final int abc_list_selector_disabled_holo_dark = 0x7f020025;

		public static final int abc_list_selector_disabled_holo_light = 0x7f020026;

		public static final int abc_list_selector_holo_dark = 0x7f020027;

		public static final int abc_list_selector_holo_light = 0x7f020028;

		public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020029;

		public static final int abc_popup_background_mtrl_mult = 0x7f02002a;

		public static final int abc_ratingbar_full_material = 0x7f02002b;

		public static final int abc_spinner_mtrl_am_alpha = 0x7f02002c;

		public static final int abc_spinner_textfield_background_material = 0x7f02002d;

		public static final int abc_switch_thumb_material = 0x7f02002e;

		public static final int abc_switch_track_mtrl_alpha = 0x7f02002f;

		public static final int abc_tab_indicator_material = 0x7f020030;

		public static final int abc_tab_indicator_mtrl_alpha = 0x7f020031;

		public static final int abc_textfield_activated_mtrl_alpha = 0x7f020032;

		public static final int abc_textfield_default_mtrl_alpha = 0x7f020033;

		public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020034;

		public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020035;

		public static final int abc_textfield_search_material = 0x7f020036;

		public static final int ambilwarna_arrow_down = 0x7f020037;

		public static final int ambilwarna_arrow_right = 0x7f020038;

		public static final int ambilwarna_cursor = 0x7f020039;

		public static final int ambilwarna_hue = 0x7f02003a;

		public static final int ambilwarna_target = 0x7f02003b;

		public static final int appwall = 0x7f02003c;
		public static final int appwall_ = 0x7f02003d;

		public static final int back = 0x7f02003e;

		public static final int back_holo = 0x7f02003f;

		public static final int btn_ic_back = 0x7f020040;

		public static final int btn_ic_search = 0x7f020041;

		public static final int button_press = 0x7f020042;

		public static final int cab_background_bottom_holo_dark = 0x7f020043;

		public static final int cab_background_bottom_holo_light = 0x7f020044;

		public static final int card_background = 0x7f020045;

		public static final int clear = 0x7f020046;

		public static final int copy_holo = 0x7f020047;

		public static final int divider = 0x7f020048;

		public static final int edit = 0x7f020049;

		public static final int edit_copy = 0x7f02004a;

		public static final int filled_box = 0x7f02004b;

		public static final int history = 0x7f02004c;

		public static final int hugh = 0x7f02004d;

		public static final int hugh2 = 0x7f02004e;

		public static final int ic_lock_silent_mode_off = 0x7f02004f;

		public static final int ic_menu_copy_holo_dark = 0x7f020050;

		public static final int ic_menu_copy_holo_light = 0x7f020051;

		public static final int icon = 0x7f020052;

		public static final int install_button = 0x7f020053;

		public static final int install_button_disable = 0x7f020054;

		public static final int install_button_enable = 0x7f020055;

		public static final int interstitial_close_banner = 0x7f020056;

		public static final int interstitial_close_non_banner = 0x7f020057;

		public static final int item_grid_selector = 0x7f020058;

		public static final int line = 0x7f020059;

		public static final int list_divider = 0x7f02005a;

		public static final int list_itembg = 0x7f02005b;

		public static final int list_itempressed = 0x7f02005c;

		public static final int list_selector_background_disabled = 0x7f02005d;

		public static final int mail_holo = 0x7f02005e;

		public static final int mi = 0x7f02005f;
		public static final int mi2 = 0x7f020060;

		public static final int money_bag = 0x7f020061;

		public static final int more = 0x7f020062;

		public static final int perm_group_bookmarks = 0x7f020063;

		public static final int perm_group_user_dictionary_write = 0x7f020064;

		public static final int preview_button = 0x7f020065;

		public static final int rd = 0x7f020066;

		public static final int rp = 0x7f020067;

		public static final int rs = 0x7f020068;

		public static final int sc_left = 0x7f020069;

		public static final int sc_right = 0x7f02006a;

		public static final int search = 0x7f02006b;

		public static final int search_deldel = 0x7f02006c;

		public static final int selector = 0x7f02006d;

		public static final int selector_btn = 0x7f02006e;

		public static final int selector_btn_serach = 0x7f02006f;

		public static final int selector_button = 0x7f020070;

		public static final int selector_copy = 0x7f020071;

		public static final int selector_grid_item = 0x7f020072;

		public static final int selector_grid_item_fake = 0x7f020073;

		public static final int selector_item = 0x7f020074;

		public static final int selector_line = 0x7f020075;

		public static final int selector_listitem = 0x7f020076;

		public static final int selector_menuitem = 0x7f020077;

		public static final int selector_py = 0x7f020078;

		public static final int selector_py_bak = 0x7f020079;

		public static final int selector_radiobtn = 0x7f02007a;

		public static final int selector_text_search = 0x7f02007b;

		public static final int selector_title = 0x7f02007c;

		public static final int selector_titlebtn = 0x7f02007d;

		public static final int selector_txtview = 0x7f02007e;

		public static final int send_holo = 0x7f02007f;
		public static final int send_holo_ = 0x7f020080;

		public static final int shadow = 0x7f020081;
		public static final int shadowright = 0x7f020082;

		public static final int shape_grid_item_normal = 0x7f020083;

		public static final int shape_grid_item_press = 0x7f020084;

		public static final int shape_line = 0x7f020085;

		public static final int shape_line_search = 0x7f020086;

		public static final int shape_menu_item_press = 0x7f020087;

		public static final int shape_toolbar = 0x7f020088;

		public static final int tb_munion_icon = 0x7f020089;

		public static final int tb_munion_item_selector = 0x7f02008a;

		public static final int textfield_activated_holo_dark = 0x7f02008b;

		public static final int txt = 0x7f02008c;

		public static final int umeng_common_gradient_green = 0x7f02008d;

		public static final int umeng_common_gradient_orange = 0x7f02008e;

		public static final int umeng_common_gradient_red = 0x7f02008f;

		public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020090;

		public static final int umeng_update_btn_check_off_holo_light = 0x7f020091;

		public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020092;

		public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020093;

		public static final int umeng_update_btn_check_on_holo_light = 0x7f020094;

		public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020095;

		public static final int umeng_update_button_cancel_bg_focused = 0x7f020096;

		public static final int umeng_update_button_cancel_bg_normal = 0x7f020097;

		public static final int umeng_update_button_cancel_bg_selector = 0x7f020098;

		public static final int umeng_update_button_cancel_bg_tap = 0x7f020099;

		public static final int umeng_update_button_check_selector = 0x7f02009a;

		public static final int umeng_update_button_close_bg_selector = 0x7f02009b;

		public static final int umeng_update_button_ok_bg_focused = 0x7f02009c;

		public static final int umeng_update_button_ok_bg_normal = 0x7f02009d;

		public static final int umeng_update_button_ok_bg_selector = 0x7f02009e;

		public static final int umeng_update_button_ok_bg_tap = 0x7f02009f;

		public static final int umeng_update_close_bg_normal = 0x7f0200a0;

		public static final int umeng_update_close_bg_tap = 0x7f0200a1;

		public static final int umeng_update_dialog_bg = 0x7f0200a2;

		public static final int umeng_update_title_bg = 0x7f0200a3;

		public static final int umeng_update_wifi_disable = 0x7f0200a4;

		public static final int white_corner_background = 0x7f0200a5;

		public static final int wx = 0x7f0200a6;
	}

	public static final class id {

		public static final int CheckedTextView01 = 0x7f05005a;

		public static final int CheckedTextView02 = 0x7f050059;

		public static final int CheckedTextView03 = 0x7f05005b;

		public static final int HorizontalScrollView01 = 0x7f05007a;

		public static final int ImageView01 = 0x7f050070;

		public static final int ImageView03 = 0x7f0500f8;

		public static final int ImageView04 = 0x7f0500f3;

		public static final int ScrollView01 = 0x7f0500a1;

		public static final int TextView01 = 0x7f0500dd;

		public static final int action_bar = 0x7f050040;

		public static final int action_bar_activity_content = 0x7f050018;

		public static final int action_bar_container = 0x7f05003f;

		public static final int action_bar_root = 0x7f05003b;

		public static final int action_bar_spinner = 0x7f050017;

		public static final int action_bar_subtitle = 0x7f05002e;

		public static final int action_bar_title = 0x7f05002d;

		public static final int action_context_bar = 0x7f050041;

		public static final int action_menu_divider = 0x7f05001a;

		public static final int action_menu_presenter = 0x7f05001b;

		public static final int action_mode_bar = 0x7f05003d;

		public static final int action_mode_bar_stub = 0x7f05003c;

		public static final int action_mode_close_button = 0x7f05002f;

		public static final int activity_chooser_view_content = 0x7f050030;

		public static final int ad_image = 0x7f0500eb;

		public static final int always = 0x7f05000d;

		public static final int ambilwarna_cursor = 0x7f050065;

		public static final int ambilwarna_dialogView = 0x7f050061;

		public static final int ambilwarna_pref_widget_kotak = 0x7f05006a;

		public static final int ambilwarna_state = 0x7f050067;

		public static final int ambilwarna_target = 0x7f050066;

		public static final int ambilwarna_viewContainer = 0x7f050062;

		public static final int ambilwarna_viewHue = 0x7f050064;

		public static final int ambilwarna_viewSatBri = 0x7f050063;

		public static final int ambilwarna_warnaBaru = 0x7f050069;

		public static final int ambilwarna_warnaLama = 0x7f050068;

		public static final int back = 0x7f050050;

		public static final int back_button = 0x7f0500a3;

		public static final int barbtn1 = 0x7f0500f2;

		public static final int barbtn2 = 0x7f0500f4;

		public static final int barbtn3 = 0x7f0500f5;

		public static final int barbtn4 = 0x7f0500f9;

		public static final int barbtn5 = 0x7f0500f6;

		public static final int barbtn6 = 0x7f0500f7;

		public static final int basic_back = 0x7f05006c;

		public static final int basic_copy = 0x7f05006d;

		public static final int basic_report = 0x7f050071;

		public static final int basic_send = 0x7f05006f;

		public static final int basic_toolbar = 0x7f050077;

		public static final int beginning = 0x7f050012;

		public static final int bsg_title = 0x7f050092;

		public static final int btn_canceldown = 0x7f0500b7;

		public static final int btn_down = 0x7f0500b6;

		public static final int btn_next = 0x7f0500f0;

		public static final int btn_p = 0x7f05005e;

		public static final int btn_prev = 0x7f0500f1;

		public static final int bushou_list = 0x7f050096;

		public static final int button2 = 0x7f050060;

		public static final int button3 = 0x7f05005f;

		public static final int checkbox = 0x7f050038;

		public static final int checkedTextView1 = 0x7f050054;

		public static final int checkedTextView2 = 0x7f050055;

		public static final int checkedTextView3 = 0x7f050056;

		public static final int checkedTextView4 = 0x7f050057;

		public static final int checkedTextView5 = 0x7f050058;

		public static final int checkedTextView7 = 0x7f05008e;

		public static final int checkedTextView9 = 0x7f050090;

		public static final int collapseActionView = 0x7f05000f;

		public static final int decor_content_parent = 0x7f05003e;

		public static final int default_activity_button = 0x7f050033;

		public static final int detail = 0x7f05009e;

		public static final int detail_back = 0x7f05009c;

		public static final int detail_copy = 0x7f05009a;

		public static final int detail_send = 0x7f05009b;

		public static final int detail_tv_title = 0x7f05009d;

		public static final int dialog = 0x7f050010;

		public static final int dialog_bodytext = 0x7f0500a2;

		public static final int disableHome = 0x7f05000a;

		public static final int dropdown = 0x7f050011;

		public static final int edit_query = 0x7f050042;

		public static final int end = 0x7f050014;

		public static final int expand_activities_button = 0x7f050031;

		public static final int expanded_menu = 0x7f050037;

		public static final int fake_root = 0x7f0500a4;

		public static final int favorite_back = 0x7f0500a6;

		public static final int favorite_btn_cancel = 0x7f0500ae;

		public static final int favorite_btn_clear = 0x7f0500af;

		public static final int favorite_btn_del = 0x7f0500ad;

		public static final int favorite_edit = 0x7f0500a7;

		public static final int favorite_iv_menu = 0x7f0500a8;

		public static final int favorite_lv_favorite = 0x7f0500aa;

		public static final int favorite_lv_menu = 0x7f0500ac;

		public static final int favorite_menu = 0x7f0500ab;

		public static final int favorite_rl_bg = 0x7f0500a5;

		public static final int favorite_rl_btns = 0x7f0500a9;

		public static final int fitem_cb_sel = 0x7f0500b3;

		public static final int fitem_tv_cimu = 0x7f0500b1;

		public static final int fitem_tv_date = 0x7f0500b2;

		public static final int fitem_tv_shiyi = 0x7f0500b4;

		public static final int fl_txt = 0x7f0500fb;

		public static final int gridview = 0x7f050093;

		public static final int home = 0x7f050015;

		public static final int homeAsUp = 0x7f050007;

		public static final int horizontalScrollView1 = 0x7f050083;

		public static final int horizontalScrollView2 = 0x7f05008c;

		public static final int ibtn_clear = 0x7f0500bb;

		public static final int icon = 0x7f050035;

		public static final int ifRoom = 0x7f05000c;

		public static final int image = 0x7f050032;

		public static final int imageView1 = 0x7f050073;

		public static final int imageView2 = 0x7f05006e;

		public static final int imageView3 = 0x7f0500fa;

		public static final int item_bihua = 0x7f050095;

		public static final int item_bushou = 0x7f050094;

		public static final int item_grid = 0x7f0500b8;

		public static final int iv_close_customdialog = 0x7f050098;

		public static final int iv_f = 0x7f0500c9;

		public static final int iv_menu = 0x7f0500ca;

		public static final int iv_wx = 0x7f05005d;

		public static final int key = 0x7f0500b9;

		public static final int limit = 0x7f050110;

		public static final int linearLayout1 = 0x7f050053;

		public static final int listMode = 0x7f050002;

		public static final int list_item = 0x7f050034;

		public static final int listitem_grid_grid = 0x7f0500bf;

		public static final int ll_bg = 0x7f05004e;

		public static final int ll_bph = 0x7f050078;

		public static final int ll_btn = 0x7f0500bc;

		public static final int ll_item = 0x7f0500b0;

		public static final int ll_option = 0x7f0500ff;

		public static final int ll_set = 0x7f0500e2;

		public static final int lll_out = 0x7f050074;

		public static final int lll_toolbar = 0x7f050075;

		public static final int loading = 0x7f0500ef;

		public static final int lv_grid_bph = 0x7f0500cf;

		public static final int lv_menu = 0x7f0500d8;

		public static final int lv_zi = 0x7f0500d0;

		public static final int menu = 0x7f0500d7;

		public static final int middle = 0x7f050013;

		public static final int never = 0x7f05000b;

		public static final int none = 0x7f050004;

		public static final int normal = 0x7f050001;

		public static final int pb_done = 0x7f0500b5;

		public static final int progress_circular = 0x7f05001c;

		public static final int progress_frame = 0x7f0500ed;

		public static final int progress_horizontal = 0x7f05001d;

		public static final int progress_large = 0x01010000;

		public static final int promoter_frame = 0x7f0500ec;

		public static final int radio = 0x7f05003a;

		public static final int rb_bh = 0x7f0500d4;

		public static final int rb_bn = 0x7f0500d6;

		public static final int rb_bs = 0x7f0500d3;

		public static final int rb_py = 0x7f0500d2;

		public static final int rb_wb = 0x7f0500d5;

		public static final int rb_zi = 0x7f0500d1;

		public static final int relativeLayout1 = 0x7f05004f;

		public static final int rg_searchtype = 0x7f0500cc;

		public static final int rl_option = 0x7f0500fd;

		public static final int sb_fontsize = 0x7f0500dc;

		public static final int scrollView1 = 0x7f050052;

		public static final int search = 0x7f0500ba;

		public static final int search_badge = 0x7f050044;

		public static final int search_bar = 0x7f050043;

		public static final int search_button = 0x7f050045;

		public static final int search_close_btn = 0x7f05004a;

		public static final int search_edit_frame = 0x7f050046;

		public static final int search_go_btn = 0x7f05004c;

		public static final int search_mag_icon = 0x7f050047;

		public static final int search_plate = 0x7f050048;

		public static final int search_src_text = 0x7f050049;

		public static final int search_voice_btn = 0x7f05004d;

		public static final int search_web = 0x7f0500bd;

		public static final int set_d_black = 0x7f0500e4;

		public static final int set_d_blue = 0x7f0500e6;

		public static final int set_d_green = 0x7f0500e8;

		public static final int set_d_grey = 0x7f0500e5;

		public static final int set_d_pink = 0x7f0500e7;

		public static final int set_iv_back = 0x7f0500da;

		public static final int shortcut = 0x7f050039;

		public static final int showCustom = 0x7f050009;

		public static final int showHome = 0x7f050006;

		public static final int showTitle = 0x7f050008;

		public static final int split_action_bar = 0x7f050019;

		public static final int status_msg = 0x7f0500ee;

		public static final int submit_area = 0x7f05004b;

		public static final int sv_info = 0x7f0500cd;

		public static final int tabMode = 0x7f050003;

		public static final int tb_auto = 0x7f0500de;

		public static final int tb_st = 0x7f0500e0;

		public static final int text1 = 0x7f0500c0;

		public static final int textView1 = 0x7f0500e9;

		public static final int textView2 = 0x7f0500ea;

		public static final int title = 0x7f050036;

		public static final int tv_allapp = 0x7f05005c;

		public static final int tv_bh = 0x7f05008f;

		public static final int tv_bs = 0x7f05008d;

		public static final int tv_customdialog = 0x7f050099;

		public static final int tv_fontsize = 0x7f0500db;

		public static final int tv_info = 0x7f0500ce;

		public static final int tv_out_basic = 0x7f050076;

		public static final int tv_py1 = 0x7f05007b;

		public static final int tv_py2 = 0x7f05007c;

		public static final int tv_py3 = 0x7f05007d;

		public static final int tv_py4 = 0x7f05007e;

		public static final int tv_py5 = 0x7f05007f;

		public static final int tv_py6 = 0x7f050080;

		public static final int tv_py7 = 0x7f050081;

		public static final int tv_py8 = 0x7f050082;

		public static final int tv_sample = 0x7f0500e3;

		public static final int tv_seled = 0x7f0500fe;

		public static final int tv_sort = 0x7f0500be;

		public static final int tv_st = 0x7f0500df;

		public static final int tv_tipst = 0x7f0500e1;

		public static final int tv_title_basic = 0x7f050072;

		public static final int tv_title_customdialog = 0x7f050097;

		public static final int tv_tpx = 0x7f050051;

		public static final int tv_wb = 0x7f050091;

		public static final int tv_zi = 0x7f050079;

		public static final int tv_ziitem = 0x7f0500c2;

		public static final int tv_ziitem1 = 0x7f0500c3;

		public static final int tv_ziitem2 = 0x7f0500c4;

		public static final int tv_zy1 = 0x7f050084;

		public static final int tv_zy2 = 0x7f050085;

		public static final int tv_zy3 = 0x7f050086;

		public static final int tv_zy4 = 0x7f050087;

		public static final int tv_zy5 = 0x7f050088;

		public static final int tv_zy6 = 0x7f050089;

		public static final int tv_zy7 = 0x7f05008a;

		public static final int tv_zy8 = 0x7f05008b;

		public static final int txtview1 = 0x7f0500fc;

		public static final int umeng_common_icon_view = 0x7f050100;

		public static final int umeng_common_notification = 0x7f050104;

		public static final int umeng_common_notification_controller = 0x7f050101;

		public static final int umeng_common_progress_bar = 0x7f050107;

		public static final int umeng_common_progress_text = 0x7f050106;

		public static final int umeng_common_rich_notification_cancel = 0x7f050103;

		public static final int umeng_common_rich_notification_continue = 0x7f050102;

		public static final int umeng_common_title = 0x7f050105;

		public static final int umeng_update_content = 0x7f05010b;

		public static final int umeng_update_frame = 0x7f050108;

		public static final int umeng_update_id_cancel = 0x7f05010e;

		public static final int umeng_update_id_check = 0x7f05010c;

		public static final int umeng_update_id_close = 0x7f05010a;

		public static final int umeng_update_id_ignore = 0x7f05010f;

		public static final int umeng_update_id_ok = 0x7f05010d;

		public static final int umeng_update_wifi_indicator = 0x7f050109;

		public static final int up = 0x7f050016;

		public static final int useLogo = 0x7f050005;

		public static final int viewFlipper1 = 0x7f0500cb;

		public static final int wdj_ad_cancel = 0x7f05001e;

		public static final int wdj_ad_close = 0x7f05001f;

		public static final int wdj_ad_description = 0x7f050020;

		public static final int wdj_ad_editor_comment = 0x7f050021;

		public static final int wdj_ad_editor_comment_container = 0x7f050022;

		public static final int wdj_ad_icon = 0x7f050023;

		public static final int wdj_ad_install = 0x7f050024;

		public static final int wdj_ad_interstitial_banner = 0x7f050025;

		public static final int wdj_ad_interstitial_banner_img = 0x7f050026;

		public static final int wdj_ad_interstitial_non_banner = 0x7f050027;

		public static final int wdj_ad_notification_progress_bar = 0x7f050028;

		public static final int wdj_ad_notification_root = 0x7f050029;

		public static final int wdj_ad_screen_shot_container = 0x7f05002a;

		public static final int wdj_ad_sub_title = 0x7f05002b;

		public static final int wdj_ad_title = 0x7f05002c;

		public static final int wdj_ads_activity_root = 0x7f05006b;

		public static final int widget27 = 0x7f05009f;

		public static final int widget28 = 0x7f0500a0;

		public static final int widget33 = 0x7f0500c1;

		public static final int withText = 0x7f05000e;

		public static final int wrap_content = 0x7f050000;

		public static final int youmi = 0x7f0500d9;

		public static final int zi_list = 0x7f050111;

		public static final int ziitem1 = 0x7f050112;

		public static final int ziitem_bihua = 0x7f0500c5;

		public static final int ziitem_bushou = 0x7f0500c7;

		public static final int ziitem_pinyin = 0x7f0500c6;

		public static final int ziitem_wubi = 0x7f0500c8;
	}

	public static final class integer {

		public static final int abc_config_activityDefaultDur = 0x7f090001;

		public static final int abc_config_activityShortDur = 0x7f090000;

		public static final int abc_max_action_buttons = 0x7f090002;
	}
}
