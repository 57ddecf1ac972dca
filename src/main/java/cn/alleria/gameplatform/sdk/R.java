package cn.alleria.gameplatform.sdk;

public final class R {

	public static final class anim {
		public static final int hd_sdk_dialog_loading_anim=0x7f040000;
		/** 悬浮菜单切换动画  从左往右进入的动画  **/
		public static final int hd_sdk_float_window_anim_left=0x7f040001;
		/** 悬浮菜单切换动画	从右往左进入的动画**/
		public static final int hd_sdk_float_window_anim_right=0x7f040002;
		public static final int hd_sdk_toast_enter=0x7f040003;
		public static final int hd_sdk_toast_exit=0x7f040004;
		/** 下载进度条的进度框动画**/
		public static final int hd_sdk_update_loading_progressbar_anim=0x7f040005;
	}

	public static final class array {
		public static final int groupAccountList=0x7f050000;
		public static final int groupPayList=0x7f050001;
		public static final int groupOtherList=0x7f050002;
		public static final int umeng_fb_contact_key_array=0x7f050004;
		public static final int umeng_fb_contact_type_array=0x7f050003;
	}

	public static final class color {
		public static final int hd_sdk_d71e1e=0x7f060000;
		public static final int hd_sdk_961515=0x7f060001;
		public static final int hd_sdk_2ab4e9=0x7f060002;
		public static final int hd_sdk_1d7ea3=0x7f060003;
		public static final int hd_sdk_01c6d2=0x7f060004;
		public static final int hd_sdk_929292=0x7f060005;
		public static final int hd_sdk_626262=0x7f060006;
		public static final int hd_sdk_93e1ff=0x7f060007;
		public static final int hd_sdk_e2e2e2=0x7f060008;
		public static final int hd_sdk_fecc2c=0x7f060009;
		public static final int hd_sdk_005bc7=0x7f06000a;
		public static final int hd_sdk_f5f5f5=0x7f06000b;
		public static final int hd_white=0x7f06000c;
		public static final int hd_red=0x7f06000d;
		public static final int hd_green=0x7f06000e;
	}

	public static final class dimen {
		public static final int mgp_drop_down_list_header_padding_top=0x7f07000a;
		public static final int mgp_drop_down_list_header_padding_bottom=0x7f07000b;
		public static final int mgp_drop_down_list_header_release_min_distance=0x7f07000c;
		public static final int mgp_drop_down_list_header_progress_bar_height=0x7f07000d;
		public static final int mgp_drop_down_list_footer_progress_bar_height=0x7f07000e;
		public static final int mgp_drop_down_list_footer_button_margin_left=0x7f07000f;
		public static final int hd_sdk_drop_down_list_footer_button_height=0x7f070010;
		public static final int hd_sdk_net_error_tv1_margin_top=0x7f070011;
		public static final int hd_sdk_net_error_tv2_margin_top=0x7f070012;
		public static final int hd_sdk_net_error_btn_padding_left_right=0x7f070013;
		public static final int hd_sdk_net_error_btn_padding_top_bottom=0x7f070014;
		public static final int hd_sdk_net_error_btn_margin_top=0x7f070015;
		public static final int hd_sdk_text_size_sp15=0x7f070000;
		public static final int hd_sdk_text_size_sp12=0x7f070001;
		public static final int hd_sdk_text_size_sp13=0x7f070002;
		public static final int hd_sdk_text_size_sp10=0x7f070003;
		public static final int hd_sdk_text_size_sp9=0x7f070004;
		public static final int hd_sdk_text_size_sp8=0x7f070005;
		public static final int hd_sdk_text_size_sp17=0x7f070006;
		public static final int hd_sdk_text_size_sp16=0x7f070007;
		public static final int hd_sdk_text_size_sp20=0x7f070008;
		public static final int hd_sdk_text_size_sp32=0x7f070009;
		public static final int hd_sdk_dialog_EditText_layout_height=0x7f07001a;
		public static final int hd_sdk_dialog_EditText_layout_width=0x7f07001b;
		public static final int hd_sdk_dialog_title_layout_height=0x7f070019;
		public static final int hd_sdk_user_centre_title_height=0x7f070016;
		public static final int hd_sdk_dialog_root_layout_width=0x7f070017;
		public static final int hd_sdk_dialog_root_layout_height=0x7f070018;
		public static final int hd_sdk_dialog_Button_layout_height=0x7f07001c;
		public static final int hd_sdk_dialog_Button_layout_width=0x7f07001d;
		public static final int hd_sdk_dialog_loading_dialog_layout_width=0x7f07001e;
		public static final int hd_sdk_dialog_loading_dialog_layout_height=0x7f07001f;
		public static final int hd_sdk_dialog_loading_dialog_img_layout_width=0x7f070020;
		public static final int hd_sdk_dialog_loading_dialog_img_layout_height=0x7f070021;
		public static final int hd_sdk_dialog_login_toast_layout_width=0x7f070022;
		public static final int hd_sdk_dialog_login_toast_layout_height=0x7f070023;
		public static final int hd_sdk_dialog_login_toast_img_layout_height=0x7f070024;
		public static final int hd_sdk_dialog_login_toast_tv_layout_width=0x7f070025;
		public static final int hd_sdk_quick_into_kuaisu_btn_layout_height=0x7f070026;
		public static final int hd_sdk_quick_into_kuaisu_btn_layout_width=0x7f070027;
		public static final int hd_sdk_float_window_button_FrameLayout_wh=0x7f070028;
		public static final int pciture_view_pager_margin=0x7f070029;
		public static final int picture_action_bar_button_margin=0x7f07002a;
		public static final int picture_action_bar_height=0x7f07002b;
		public static final int picture_reload_text_size=0x7f07002c;
		public static final int picture_album_title_text_size=0x7f07002d;
		public static final int picture_count_text_size=0x7f07002e;
		public static final int picture_album_view_margin=0x7f07002f;
		public static final int picture_album_view_margin_bottom=0x7f070030;
		public static final int picture_album_text_margin=0x7f070031;
		public static final int picture_album_column_margin=0x7f070032;
		public static final int picture_album_top_margin=0x7f070033;
		public static final int picture_album_item_title_height=0x7f070034;
		public static final int picture_action_bar_page_index_text_size=0x7f070035;
		public static final int picture_loading_text_top_margin=0x7f070037;
		public static final int picture_user_guide_margin=0x7f070036;
		public static final int picture_pull_to_refresh_loading_text_size=0x7f070038;
		public static final int picture_pull_to_refresh_last_update_time_text_size=0x7f070039;
		public static final int picture_pull_to_refresh_last_update_time_top_margin=0x7f07003a;
		public static final int picture_pull_to_refresh_footer_height=0x7f07003b;
	}

	public static final class drawable {
		public static final int hd_sdk_photo_touming=0x7f020032;
		public static final int hd_sdk_umeng_msg_error_pic=0x7f020037;
		public static final int hd_sdk_common_net_error_pic=0x7f020003;
		public static final int hd_sdk_common_drop_down_list_arrow=0x7f020002;
		public static final int hd_sdk_dialog_fillet=0x7f02000d;
		public static final int hd_sdk_dialog_back=0x7f020009;
		public static final int hd_sdk_dialog_close=0x7f02000a;
		public static final int hd_sdk_dialog_close_p=0x7f02000b;
		public static final int hd_sdk_dialog_logo=0x7f020018;
		public static final int hd_sdk_dialog_right_angle_bg=0x7f02001f;
		public static final int hd_sdk_dialog_edittext_bg=0x7f02000c;
		public static final int hd_sdk_dialog_alert_bg=0x7f020008;
		public static final int hd_sdk_dialog_account=0x7f020005;
		public static final int hd_sdk_dialog_account_add_bg=0x7f020006;
		public static final int hd_sdk_dialog_account_password_ok_bg=0x7f020007;
		public static final int hd_sdk_swith_accout_down=0x7f020036;
		public static final int hd_sdk_dialog_password=0x7f02001a;
		public static final int hd_sdk_dialog_pass_word_phone=0x7f020019;
		public static final int hd_sdk_dialog_phone_register_bg=0x7f02001c;
		public static final int hd_sdk_dialog_phone_code_bg=0x7f02001b;
		public static final int hd_sdk_dialog_forget_password_bg=0x7f02000e;
		public static final int hd_sdk_dialog_forget_password_service=0x7f020010;
		public static final int hd_sdk_dialog_forget_password_phone=0x7f02000f;
		public static final int hd_sdk_dialog_warning_right_bg=0x7f020021;
		public static final int hd_sdk_dialog_warning_right=0x7f020020;
		public static final int hd_sdk_user_centre_title_back_n_bg=0x7f02004e;
		public static final int hd_sdk_user_centre_title_back_p_bg=0x7f02004f;
		public static final int hd_sdk_user_centre_title_close_n_bg=0x7f020051;
		public static final int hd_sdk_user_centre_title_close_p_bg=0x7f020052;
		public static final int hd_sdk_user_centre_title_back_bg=0x7f02004d;
		public static final int hd_sdk_user_centre_title_close_bg=0x7f020050;
		public static final int hd_sdk_user_centre_nick_bg=0x7f02003a;
		public static final int hd_sdk_user_centre_name_bg=0x7f020039;
		public static final int hd_sdk_user_centre_password_bg=0x7f02003c;
		public static final int hd_sdk_user_centre_password_add_bg=0x7f02003b;
		public static final int hd_sdk_user_centre_logout_bg=0x7f020038;
		public static final int hd_sdk_user_centre_paylist_bg=0x7f02003d;
		public static final int hd_sdk_user_centre_service_icon_bg=0x7f020045;
		public static final int hd_sdk_user_centre_service_answer_bg=0x7f02003f;
		public static final int hd_sdk_user_centre_service_question_bg=0x7f02004c;
		public static final int hd_sdk_user_centre_service_addition_bg=0x7f02003e;
		public static final int hd_sdk_user_centre_service_qq_bg=0x7f02004b;
		public static final int hd_sdk_user_centre_service_btn=0x7f020040;
		public static final int hd_sdk_user_centre_service_edittext_bg=0x7f020042;
		public static final int hd_sdk_user_centre_service_close_btn=0x7f020041;
		public static final int hd_sdk_user_centre_service_photo_btn=0x7f020049;
		public static final int hd_sdk_user_centre_service_home_l_bg=0x7f020043;
		public static final int hd_sdk_user_centre_service_home_p_bg=0x7f020044;
		public static final int hd_sdk_user_centre_service_icon_user=0x7f020046;
		public static final int hd_sdk_user_centre_service_point_bg=0x7f02004a;
		public static final int hd_sdk_user_centre_service_minus_bg=0x7f020047;
		public static final int hd_sdk_user_centre_service_phone_bg=0x7f020048;
		public static final int hd_sdk_photo_divider=0x7f020031;
		public static final int hd_sdk_search_loading=0x7f020033;
		public static final int hd_sdk_search_msg_pull_arrow_down=0x7f020034;
		public static final int hd_sdk_dialog_loading_1=0x7f020011;
		public static final int hd_sdk_dialog_loading_2=0x7f020012;
		public static final int hd_sdk_dialog_loading_3=0x7f020013;
		public static final int hd_sdk_dialog_loading_4=0x7f020014;
		public static final int hd_sdk_dialog_loading_5=0x7f020015;
		public static final int hd_sdk_dialog_loading_fillet=0x7f020016;
		public static final int hd_sdk_dialog_login_toast_icon=0x7f020017;
		public static final int hd_sdk_dialog_quick_into_account_btn_bg=0x7f02001d;
		public static final int hd_sdk_dialog_quick_into_kuaisu_btn_bg=0x7f02001e;
		public static final int hd_sdk_switch_account_icon=0x7f020035;
		public static final int hd_sdk_default_ptr_rotate=0x7f020004;
		public static final int hd_sdk_logo=0x7f02002f;
		public static final int hd_sdk_float_window_btn_bg=0x7f020024;
		public static final int hd_sdk_float_window_user_service_bg=0x7f02002a;
		public static final int hd_sdk_float_window_user_center_bg=0x7f020029;
		public static final int hd_sdk_float_window_close_bg=0x7f020025;
		public static final int hd_sdk_float_window_within_btn_bg=0x7f02002c;
		public static final int hd_sdk_float_window_within_n__btn_bg=0x7f02002d;
		public static final int hd_sdk_float_red_small_bg=0x7f020023;
		public static final int hd_sdk_float_window_n_btn_bg=0x7f020028;
		public static final int hd_sdk_float_window_welfare_bg=0x7f02002b;
		public static final int hd_sdk_float_red_big_bg=0x7f020022;
		public static final int hd_sdk_float_window_launcher_imageview=0x7f020026;
		public static final int hd_sdk_float_window_menu_bg=0x7f020027;
		public static final int hd_sdk_pay_way_zfb_bg=0x7f020030;
		public static final int hd_sdk_welfare_code_bg=0x7f020055;
		public static final int hd_sdk_welfare_bg=0x7f020053;
		public static final int hd_sdk_welfare_binding_p_btn=0x7f020054;
		public static final int hd_sdk_welfare_p_btn=0x7f02005a;
		public static final int hd_sdk_welfare_n_btn=0x7f020059;
		public static final int hd_sdk_welfare_my_bg=0x7f020056;
		public static final int hd_sdk_welfare_my_p_btn=0x7f020058;
		public static final int hd_sdk_welfare_my_n_btn=0x7f020057;
		public static final int hd_sdk_welfare_share_p_btn=0x7f02005c;
		public static final int hd_sdk_welfare_share_n_btn=0x7f02005b;
		public static final int hd_sdk_group_icon_selector=0x7f02002e;
	}

	public static final class layout {
	    public static final int hd_sdk_dialog_forget_password = 0x7f030000;
	    public static final int hd_sdk_dialog_forget_password_hint = 0x7f030001;
	    public static final int hd_sdk_dialog_forget_password_phone = 0x7f030002;
	    public static final int hd_sdk_dialog_forget_password_phone_hint = 0x7f030003;
	    public static final int hd_sdk_dialog_loading_dialog = 0x7f030004;
	    public static final int hd_sdk_dialog_login = 0x7f030005;
	    public static final int hd_sdk_dialog_login_toast = 0x7f030006;
	    public static final int hd_sdk_dialog_quick_into = 0x7f030007;
	    public static final int hd_sdk_dialog_quick_into_hint = 0x7f030008;
	    public static final int hd_sdk_dialog_register_for_account = 0x7f030009;
	    public static final int hd_sdk_dialog_register_for_phone = 0x7f03000a;
	    public static final int hd_sdk_dialog_register_for_phone_password = 0x7f03000b;
	    public static final int hd_sdk_dialog_register_for_phone_verification = 0x7f03000c;
	    public static final int hd_sdk_dialog_register_protocol = 0x7f03000d;
	    public static final int hd_sdk_dialog_switch_account = 0x7f03000e;
	    public static final int hd_sdk_dialog_switch_account_drop_down_pop = 0x7f03000f;
	    public static final int hd_sdk_dialog_switch_account_drop_down_pop_item = 0x7f030010;
	    public static final int hd_sdk_dialog_warning = 0x7f030011;
	    public static final int hd_sdk_float_window_button = 0x7f030012;
	    public static final int hd_sdk_float_window_launcher = 0x7f030013;
	    public static final int hd_sdk_float_window_menu = 0x7f030014;
	    public static final int hd_sdk_item_user_centre_paylist = 0x7f030015;
	    public static final int hd_sdk_pay_centre_home = 0x7f030016;
	    public static final int hd_sdk_pay_centre_home_port = 0x7f030017;
	    public static final int hd_sdk_pay_centret_root = 0x7f030018;
	    public static final int hd_sdk_pay_succeed = 0x7f030019;
	    public static final int hd_sdk_pull_to_load_footer = 0x7f03001a;
	    public static final int hd_sdk_pull_to_refresh_header = 0x7f03001b;
	    public static final int hd_sdk_pull_to_refresh_header_two = 0x7f03001c;
	    public static final int hd_sdk_umeng_fb_dev_reply = 0x7f03001d;
	    public static final int hd_sdk_umeng_fb_msg_time = 0x7f03001e;
	    public static final int hd_sdk_umeng_fb_user_reply = 0x7f03001f;
	    public static final int hd_sdk_user_centre_binding_phone = 0x7f030020;
	    public static final int hd_sdk_user_centre_change_nick = 0x7f030021;
	    public static final int hd_sdk_user_centre_change_password = 0x7f030022;
	    public static final int hd_sdk_user_centre_home = 0x7f030023;
	    public static final int hd_sdk_user_centre_home_port = 0x7f030024;
	    public static final int hd_sdk_user_centre_paylist = 0x7f030025;
	    public static final int hd_sdk_user_centre_root = 0x7f030026;
	    public static final int hd_sdk_user_centre_service_dialog = 0x7f030027;
	    public static final int hd_sdk_user_centre_service_home = 0x7f030028;
	    public static final int hd_sdk_user_centre_service_home_port = 0x7f030029;
	    public static final int hd_sdk_user_centre_service_online = 0x7f03002a;
	    public static final int hd_sdk_user_centre_service_online_head = 0x7f03002b;
	    public static final int hd_sdk_user_centre_service_root = 0x7f03002c;
	    public static final int hd_sdk_user_centre_title = 0x7f03002d;
	    public static final int hd_sdk_weflare_share_list = 0x7f03002e;
	    public static final int hd_sdk_welfare_binding_list = 0x7f03002f;
	    public static final int hd_sdk_welfare_dialog_binding_phone = 0x7f030030;
	    public static final int hd_sdk_welfare_dialog_hint = 0x7f030031;
	    public static final int hd_sdk_welfare_dialog_share = 0x7f030032;
	    public static final int hd_sdk_welfare_list = 0x7f030033;
	    public static final int hd_sdk_welfare_list_item = 0x7f030034;
	    public static final int hd_sdk_welfare_main_root = 0x7f030035;
	    public static final int hd_sdk_welfare_record_list = 0x7f030036;
	    public static final int hd_sdk_welfare_record_list_item = 0x7f030037;
	}
	
	public static final class id{
	    public static final int msg_Time_TextView = 0x7f0a0084;
	    public static final int repley_layout = 0x7f0a0085;
	    public static final int photoMsg_imageView = 0x7f0a0086;
	    public static final int msg_error_imageView = 0x7f0a0087;
	    public static final int msg_senting_progressBar = 0x7f0a0088;
	    public static final int pull_to_refresh_last_update_time_text = 0x7f0a007d;
	    public static final int pull_to_refresh_header_hint_textview = 0x7f0a007c;
	    public static final int pull_to_refresh_header_arrow = 0x7f0a007f;
	    public static final int head_imageView = 0x7f0a0081;
	    public static final int time_view_stub = 0x7f0a0083;
	    public static final int hd_sdk_dialog_forget_password_hint_back = 0x7f0a0008;
	    public static final int hd_sdk_dialog_forget_password_hint_qq = 0x7f0a0007;
	    public static final int hd_sdk_dialog_forget_password_phone_hint_ok = 0x7f0a0012;
	    public static final int hd_sdk_dialog_loading_dialog_ImageView = 0x7f0a0013;
	    public static final int hd_sdk_dialog_loading_dialog_TextView = 0x7f0a0014;
	    public static final int hd_sdk_dialog_login_toast_account_TextView = 0x7f0a0022;
	    public static final int hd_sdk_dialog_login_toast_linear = 0x7f0a0021;
	    public static final int hd_sdk_dialog_quick_into_hint_back_Button = 0x7f0a0026;
	    public static final int hd_sdk_dialog_quick_into_hint_into_Button = 0x7f0a0027;
	    public static final int hd_sdk_dialog_switch_account_drop_down_pop_ListView = 0x7f0a0044;
	    public static final int hd_sdk_dialog_switch_account_drop_down_pop_item_account_TextView = 0x7f0a0046;
	    public static final int hd_sdk_dialog_switch_account_drop_down_pop_item_del_ImageView = 0x7f0a0047;
	    public static final int hd_sdk_dialog_switch_account_drop_down_pop_item_logo_ImageView = 0x7f0a0045;
	    public static final int hd_sdk_dialog_warning_cancel = 0x7f0a004b;
	    public static final int hd_sdk_dialog_warning_content = 0x7f0a0049;
	    public static final int hd_sdk_dialog_warning_line = 0x7f0a004c;
	    public static final int hd_sdk_dialog_warning_message = 0x7f0a004a;
	    public static final int hd_sdk_dialog_warning_ok = 0x7f0a004d;
	    public static final int hd_sdk_dialog_warning_title = 0x7f0a0048;
	    public static final int hd_sdk_float_window_button_FrameLayout = 0x7f0a004e;
	    public static final int hd_sdk_float_window_button_ImageView = 0x7f0a0050;
	    public static final int hd_sdk_float_window_image_red_ImageView = 0x7f0a004f;
	    public static final int hd_sdk_float_window_launcher_imageView = 0x7f0a0052;
	    public static final int hd_sdk_float_window_launcher_linear = 0x7f0a0051;
	    public static final int hd_sdk_float_window_launcher_textView = 0x7f0a0053;
	    public static final int hd_sdk_float_window_menu_LinearLayout = 0x7f0a0054;
	    public static final int hd_sdk_float_window_menu_user_center_Button = 0x7f0a0055;
	    public static final int hd_sdk_float_window_menu_user_service_Button = 0x7f0a0056;
	    public static final int hd_sdk_float_window_menu_user_service_red_imageView = 0x7f0a0057;
	    public static final int hd_sdk_float_window_menu_welfare_Button = 0x7f0a0058;
	    public static final int hd_sdk_forget_password_back_ImageButton = 0x7f0a0000;
	    public static final int hd_sdk_forget_password_close_ImageButton = 0x7f0a0001;
	    public static final int hd_sdk_forget_password_phone_back_ImageButton = 0x7f0a0009;
	    public static final int hd_sdk_forget_password_phone_code_EditText = 0x7f0a000e;
	    public static final int hd_sdk_forget_password_phone_commit_Button = 0x7f0a0011;
	    public static final int hd_sdk_forget_password_phone_linear = 0x7f0a0003;
	    public static final int hd_sdk_forget_password_phone_munber_EditText = 0x7f0a000a;
	    public static final int hd_sdk_forget_password_phone_password_EditText = 0x7f0a000f;
	    public static final int hd_sdk_forget_password_phone_password_affirm_EditText = 0x7f0a0010;
	    public static final int hd_sdk_forget_password_phone_send_code_Button = 0x7f0a000b;
	    public static final int hd_sdk_forget_password_phone_send_code_s_Textview = 0x7f0a000c;
	    public static final int hd_sdk_forget_password_phone_send_code_t_Textview = 0x7f0a000d;
	    public static final int hd_sdk_forget_password_service_linear = 0x7f0a0006;
	    public static final int hd_sdk_item_paylsit_gamename_TextView = 0x7f0a0059;
	    public static final int hd_sdk_item_paylsit_gameprice_TextView = 0x7f0a005d;
	    public static final int hd_sdk_item_paylsit_order_TextView = 0x7f0a005a;
	    public static final int hd_sdk_item_paylsit_paymode_TextView = 0x7f0a005e;
	    public static final int hd_sdk_item_paylsit_price_TextView = 0x7f0a005b;
	    public static final int hd_sdk_item_paylsit_state_TextView = 0x7f0a005c;
	    public static final int hd_sdk_item_paylsit_time1_TextView = 0x7f0a005f;
	    public static final int hd_sdk_item_paylsit_time2_TextView = 0x7f0a0060;
	    public static final int hd_sdk_login_account_Button = 0x7f0a001c;
	    public static final int hd_sdk_login_account_EditText = 0x7f0a0018;
	    public static final int hd_sdk_login_back_ImageButton = 0x7f0a0015;
	    public static final int hd_sdk_login_close_ImageButton = 0x7f0a0016;
	    public static final int hd_sdk_login_forget_Button = 0x7f0a001b;
	    public static final int hd_sdk_login_login_Button = 0x7f0a001a;
	    public static final int hd_sdk_login_password_EditText = 0x7f0a0019;
	    public static final int hd_sdk_login_phone_Button = 0x7f0a001e;
	    public static final int hd_sdk_pay_centre_home_title = 0x7f0a0061;
	    public static final int hd_sdk_pay_centre_succeed_back_Button = 0x7f0a0076;
	    public static final int hd_sdk_pay_centre_succeed_text_TextView = 0x7f0a0075;
	    public static final int hd_sdk_pay_centre_succeed_title = 0x7f0a0074;
	    public static final int hd_sdk_pay_home_account_TextView = 0x7f0a0066;
	    public static final int hd_sdk_pay_home_alipay_Button = 0x7f0a006e;
	    public static final int hd_sdk_pay_home_game_name_TextView = 0x7f0a0068;
	    public static final int hd_sdk_pay_home_goods_name_TextView = 0x7f0a006a;
	    public static final int hd_sdk_pay_home_goods_price_TextView = 0x7f0a006c;
	    public static final int hd_sdk_pay_home_qq_TextView = 0x7f0a006d;
	    public static final int hd_sdk_pay_home_uid_TextView = 0x7f0a0063;
	    public static final int hd_sdk_pay_root_layout = 0x7f0a0073;
	    public static final int hd_sdk_pull_listView = 0x7f0a00af;
	    public static final int hd_sdk_quick_into_account_Button = 0x7f0a0025;
	    public static final int hd_sdk_quick_into_close_ImageButton = 0x7f0a0023;
	    public static final int hd_sdk_quick_into_kuaisu_Button = 0x7f0a0024;
	    public static final int hd_sdk_register_account_account_EditText = 0x7f0a0029;
	    public static final int hd_sdk_register_account_back_ImageButton = 0x7f0a0028;
	    public static final int hd_sdk_register_account_password_EditText = 0x7f0a002a;
	    public static final int hd_sdk_register_account_password_affirm_EditText = 0x7f0a002c;
	    public static final int hd_sdk_register_account_password_state_Button = 0x7f0a002b;
	    public static final int hd_sdk_register_account_phone_EditText = 0x7f0a0030;
	    public static final int hd_sdk_register_account_sumbit_Button = 0x7f0a002e;
	    public static final int hd_sdk_register_phone_acquire_code_TextView = 0x7f0a003d;
	    public static final int hd_sdk_register_phone_acquire_code_again_TextView = 0x7f0a003c;
	    public static final int hd_sdk_register_phone_back_ImageButton = 0x7f0a002f;
	    public static final int hd_sdk_register_phone_code_Button = 0x7f0a0031;
	    public static final int hd_sdk_register_phone_code_EditText = 0x7f0a003a;
	    public static final int hd_sdk_register_phone_commit_code_Button = 0x7f0a003b;
	    public static final int hd_sdk_register_phone_password_EditText = 0x7f0a0033;
	    public static final int hd_sdk_register_phone_password_affirm_EditText = 0x7f0a0035;
	    public static final int hd_sdk_register_phone_password_back_ImageButton = 0x7f0a0032;
	    public static final int hd_sdk_register_phone_password_state_Button = 0x7f0a0034;
	    public static final int hd_sdk_register_phone_sumbit_Button = 0x7f0a0037;
	    public static final int hd_sdk_register_phone_user_protocol = 0x7f0a0036;
	    public static final int hd_sdk_register_phone_verification_back_ImageButton = 0x7f0a0038;
	    public static final int hd_sdk_register_phone_verification_phone_TextView = 0x7f0a0039;
	    public static final int hd_sdk_register_protocol_WebView = 0x7f0a003f;
	    public static final int hd_sdk_register_protocol_back_ImageButton = 0x7f0a003e;
	    public static final int hd_sdk_register_user_protocol = 0x7f0a002d;
	    public static final int hd_sdk_switch_account_close_ImageButton = 0x7f0a0040;
	    public static final int hd_sdk_switch_account_login_Button = 0x7f0a0042;
	    public static final int hd_sdk_switch_account_name_TextView = 0x7f0a0041;
	    public static final int hd_sdk_switch_account_other_login_Button = 0x7f0a0043;
	    public static final int hd_sdk_umeng_reply_textView = 0x7f0a0082;
	    public static final int hd_sdk_user_centre_binding_phone_Linear = 0x7f0a008c;
	    public static final int hd_sdk_user_centre_binding_phone_code = 0x7f0a008d;
	    public static final int hd_sdk_user_centre_binding_phone_code_EditText = 0x7f0a008e;
	    public static final int hd_sdk_user_centre_binding_phone_hint_TextView = 0x7f0a008b;
	    public static final int hd_sdk_user_centre_binding_phone_nick_name_TextView = 0x7f0a008a;
	    public static final int hd_sdk_user_centre_binding_phone_ok_Button = 0x7f0a0094;
	    public static final int hd_sdk_user_centre_binding_phone_password_EditText = 0x7f0a0091;
	    public static final int hd_sdk_user_centre_binding_phone_password_affirm_EditText = 0x7f0a0093;
	    public static final int hd_sdk_user_centre_binding_phone_password_affirm_Linear = 0x7f0a0092;
	    public static final int hd_sdk_user_centre_binding_phone_password_relative = 0x7f0a008f;
	    public static final int hd_sdk_user_centre_binding_phone_password_state_Button = 0x7f0a0090;
	    public static final int hd_sdk_user_centre_binding_phone_phone_TextView = 0x7f0a0096;
	    public static final int hd_sdk_user_centre_binding_phone_title = 0x7f0a0089;
	    public static final int hd_sdk_user_centre_home_Logout = 0x7f0a00ad;
	    public static final int hd_sdk_user_centre_home_account_Linear = 0x7f0a00a6;
	    public static final int hd_sdk_user_centre_home_account_TextView = 0x7f0a00a7;
	    public static final int hd_sdk_user_centre_home_binding_phone = 0x7f0a00ab;
	    public static final int hd_sdk_user_centre_home_change_nickname = 0x7f0a00a9;
	    public static final int hd_sdk_user_centre_home_change_password = 0x7f0a00aa;
	    public static final int hd_sdk_user_centre_home_name_TextView = 0x7f0a00a8;
	    public static final int hd_sdk_user_centre_home_pay_lsit = 0x7f0a00ac;
	    public static final int hd_sdk_user_centre_home_phone_Linear = 0x7f0a00a4;
	    public static final int hd_sdk_user_centre_home_phone_TextView = 0x7f0a00a5;
	    public static final int hd_sdk_user_centre_home_title = 0x7f0a00a2;
	    public static final int hd_sdk_user_centre_home_uid_TextView = 0x7f0a00a3;
	    public static final int hd_sdk_user_centre_nick_name_Button = 0x7f0a009a;
	    public static final int hd_sdk_user_centre_nick_name_EditText = 0x7f0a0099;
	    public static final int hd_sdk_user_centre_nick_name_TextView = 0x7f0a0098;
	    public static final int hd_sdk_user_centre_nick_name_title = 0x7f0a0097;
	    public static final int hd_sdk_user_centre_no_binding_phone_Linear = 0x7f0a0095;
	    public static final int hd_sdk_user_centre_password_affirm_EditText = 0x7f0a00a0;
	    public static final int hd_sdk_user_centre_password_new_EditText = 0x7f0a009f;
	    public static final int hd_sdk_user_centre_password_nick_name_TextView = 0x7f0a009c;
	    public static final int hd_sdk_user_centre_password_ok_Button = 0x7f0a00a1;
	    public static final int hd_sdk_user_centre_password_old_EditText = 0x7f0a009d;
	    public static final int hd_sdk_user_centre_password_state_Button = 0x7f0a009e;
	    public static final int hd_sdk_user_centre_password_title = 0x7f0a009b;
	    public static final int hd_sdk_user_centre_paylist_title = 0x7f0a00ae;
	    public static final int hd_sdk_user_centre_root_framelayout = 0x7f0a00b0;
	    public static final int hd_sdk_user_centre_service_account_btn = 0x7f0a00bb;
	    public static final int hd_sdk_user_centre_service_account_textView = 0x7f0a00ba;
	    public static final int hd_sdk_user_centre_service_dialog_camera_btn = 0x7f0a00b1;
	    public static final int hd_sdk_user_centre_service_dialog_cancel_btn = 0x7f0a00b4;
	    public static final int hd_sdk_user_centre_service_dialog_photo_btn = 0x7f0a00b2;
	    public static final int hd_sdk_user_centre_service_edittext = 0x7f0a00c7;
	    public static final int hd_sdk_user_centre_service_imageButton = 0x7f0a00b7;
	    public static final int hd_sdk_user_centre_service_listView = 0x7f0a00b9;
	    public static final int hd_sdk_user_centre_service_online_edittext_layout = 0x7f0a00c4;
	    public static final int hd_sdk_user_centre_service_online_image_btn = 0x7f0a00c6;
	    public static final int hd_sdk_user_centre_service_online_imageview = 0x7f0a00c2;
	    public static final int hd_sdk_user_centre_service_online_listview = 0x7f0a00c5;
	    public static final int hd_sdk_user_centre_service_online_send_btn = 0x7f0a00c8;
	    public static final int hd_sdk_user_centre_service_online_swipeRefresh = 0x7f0a00c3;
	    public static final int hd_sdk_user_centre_service_online_title = 0x7f0a00c0;
	    public static final int hd_sdk_user_centre_service_online_title_two = 0x7f0a00c1;
	    public static final int hd_sdk_user_centre_service_other_btn = 0x7f0a00bf;
	    public static final int hd_sdk_user_centre_service_other_textView = 0x7f0a00be;
	    public static final int hd_sdk_user_centre_service_pay_btn = 0x7f0a00bd;
	    public static final int hd_sdk_user_centre_service_pay_textView = 0x7f0a00bc;
	    public static final int hd_sdk_user_centre_service_phone_textView = 0x7f0a00b5;
	    public static final int hd_sdk_user_centre_service_qq_textView = 0x7f0a00b6;
	    public static final int hd_sdk_user_centre_service_red_imageview = 0x7f0a00b8;
	    public static final int hd_sdk_user_centre_service_root_framelayout = 0x7f0a00c9;
	    public static final int hd_sdk_user_centre_title_back = 0x7f0a00ca;
	    public static final int hd_sdk_user_centre_title_close = 0x7f0a00cc;
	    public static final int hd_sdk_user_centre_title_textview = 0x7f0a00cb;
	    public static final int hd_sdk_welfare_Button = 0x7f0a00e0;
	    public static final int hd_sdk_welfare_ListView = 0x7f0a00d9;
	    public static final int hd_sdk_welfare_binding_Button = 0x7f0a00e4;
	    public static final int hd_sdk_welfare_binding_ListView = 0x7f0a00cf;
	    public static final int hd_sdk_welfare_binding_no_TextView = 0x7f0a00d0;
	    public static final int hd_sdk_welfare_dialog_binding_Button = 0x7f0a00d1;
	    public static final int hd_sdk_welfare_dialog_binding_ok_Button = 0x7f0a00d2;
	    public static final int hd_sdk_welfare_dialog_code_TextView = 0x7f0a00d3;
	    public static final int hd_sdk_welfare_dialog_copy_Button = 0x7f0a00d4;
	    public static final int hd_sdk_welfare_dialog_exchange_TextView = 0x7f0a00d5;
	    public static final int hd_sdk_welfare_dialog_ok_Button = 0x7f0a00d6;
	    public static final int hd_sdk_welfare_dialog_share_Button = 0x7f0a00d7;
	    public static final int hd_sdk_welfare_dialog_share_ok_Button = 0x7f0a00d8;
	    public static final int hd_sdk_welfare_frameLayout = 0x7f0a00e2;
	    public static final int hd_sdk_welfare_get_Button = 0x7f0a00e3;
	    public static final int hd_sdk_welfare_list_item_content = 0x7f0a00dd;
	    public static final int hd_sdk_welfare_list_item_name = 0x7f0a00db;
	    public static final int hd_sdk_welfare_list_item_time = 0x7f0a00dc;
	    public static final int hd_sdk_welfare_my_Button = 0x7f0a00e6;
	    public static final int hd_sdk_welfare_no_TextView = 0x7f0a00da;
	    public static final int hd_sdk_welfare_number = 0x7f0a00df;
	    public static final int hd_sdk_welfare_record_list_item_code = 0x7f0a00eb;
	    public static final int hd_sdk_welfare_record_list_item_copy_Button = 0x7f0a00ec;
	    public static final int hd_sdk_welfare_record_list_item_name = 0x7f0a00e9;
	    public static final int hd_sdk_welfare_record_list_item_source = 0x7f0a00ed;
	    public static final int hd_sdk_welfare_record_list_item_time = 0x7f0a00ea;
	    public static final int hd_sdk_welfare_record_pull_listView = 0x7f0a00e7;
	    public static final int hd_sdk_welfare_record_pull_listView_textview = 0x7f0a00e8;
	    public static final int hd_sdk_welfare_share_Button = 0x7f0a00e5;
	    public static final int hd_sdk_welfare_share_ListView = 0x7f0a00cd;
	    public static final int hd_sdk_welfare_share_no_TextView = 0x7f0a00ce;
	    public static final int hd_sdk_welfare_title = 0x7f0a00e1;
	    public static final int imageView1 = 0x7f0a0017;
	    public static final int imageView2 = 0x7f0a0004;
	    public static final int imageView3 = 0x7f0a001d;
	    public static final int imageView4 = 0x7f0a001f;
	    public static final int linear_mode = 0x7f0a0071;
	    public static final int linearfive = 0x7f0a006b;
	    public static final int linearfour = 0x7f0a0069;
	    public static final int linearimage = 0x7f0a006f;
	    public static final int linearone = 0x7f0a0062;
	    public static final int linearthree = 0x7f0a0067;
	    public static final int lineartwo = 0x7f0a0064;
	    public static final int payment_root_iv = 0x7f0a0072;
	    public static final int pull_to_load_footer_content = 0x7f0a0077;
	    public static final int pull_to_load_footer_hint_textview = 0x7f0a0079;
	    public static final int pull_to_load_footer_progressbar = 0x7f0a0078;
	    public static final int pull_to_refresh_header_content = 0x7f0a007a;
	    public static final int pull_to_refresh_header_progressbar = 0x7f0a0080;
	    public static final int pull_to_refresh_header_text = 0x7f0a007b;
	    public static final int pull_to_refresh_header_time = 0x7f0a007e;
	    public static final int textView1 = 0x7f0a0002;
	    public static final int textView2 = 0x7f0a0005;
	    public static final int textView3 = 0x7f0a0020;
	    public static final int textView4 = 0x7f0a0065;
	    public static final int textView5 = 0x7f0a00de;
	    public static final int textView6 = 0x7f0a00b3;
	    public static final int textview_line = 0x7f0a0070;
	}
	
	//-----------------------------SDK----------------------------------//
	/**
	 * SDK样式 
	 */
	public static final class style {
		/**
		 * 根Theme
		 */
		public static final int AppBaseTheme=0x7f090000;
		/**
		 * 根Theme
		 */
		public static final int AppTheme=0x7f090001;
		/**
		 * SDK根布局样式
		 */
		public static final int hd_sdk_dialog_root_layout_style=0x7f090002;
		/**
		 * 用户登录界面
		 */
		public static final int hd_sdk_dialog_login_layout_style=0x7f090003;
		/**
		 * 切换账号界面
		 */
		public static final int hd_sdk_dialog_switch_account_layout_style=0x7f090004;
		/**
		 * 账号注册界面
		 */
		public static final int hd_sdk_dialog_register_account_layout_style=0x7f090005;
		/**
		 * 手机注册界面
		 */
		public static final int hd_sdk_dialog_register_phone_layout_style=0x7f090006;
		/**
		 * 手机注册验证界面
		 */
		public static final int hd_sdk_dialog_register_phone_verification_layout_style=0x7f090007;
		/**
		 * 找回密码--手机密码数据
		 */
		public static final int hd_sdk_dialog_forget_password_phone_layout_style=0x7f090008;
		/**
		 * 找回密码数据
		 */
		public static final int hd_sdk_dialog_forget_password_layout_style=0x7f090009;
		/**
		 * 标题样式
		 */
		public static final int hd_sdk_dialog_title_layout_style=0x7f09000a;
		/**
		 * 标题左边角部分
		 */
		public static final int hd_sdk_dialog_title_left_layout_style=0x7f09000b;
		/**
		 * 标题右边角部分
		 */
		public static final int hd_sdk_dialog_title_right_layout_style=0x7f09000c;
		/**
		 * dialog输入框样式
		 */
		public static final int hd_sdk_dialog_edittext_style=0x7f09000d;
		/**
		 * dialog button样式
		 */
		public static final int hd_sdk_dialog_button_style=0x7f09000e;
		/**
		 * 关闭按钮的style
		 */
		public static final int hd_sdk_dialog_close_btn_style=0x7f09000f;
		/**
		 * 主要样式
		 */
		public static final int hd_sdk_mian_dialog=0x7f090010;
		/**
		 * 加载弹出框
		 */
		public static final int hd_sdk_loading_dialog=0x7f090011;
		public static final int Dialog=0x7f090012;
		public static final int AnimationToast=0x7f090013;
		public static final int list_view_style=0x7f090014;
	}

	public static final class string {
		public static final int pushmsg_center_no_more_msg_1 = 0x7f080000;
		public static final int pushmsg_center_no_more_msg_2 = 0x7f080001;
		public static final int pushmsg_center_pull_up_text = 0x7f080002;
		public static final int pushmsg_center_pull_down_text = 0x7f080003;
		public static final int pushmsg_center_pull_release_text = 0x7f080004;
		public static final int pushmsg_center_pull_down_update_time = 0x7f080005;
		public static final int pushmsg_center_load_more_ongoing_text = 0x7f080006;
		public static final int xsearch_loading = 0x7f080007;
		public static final int picture_load_image_failed = 0x7f080008;
		public static final int picture_image_loading = 0x7f080009;
		public static final int pull_to_refresh_header_hint_normal = 0x7f08000a;
		public static final int pull_to_refresh_header_hint_normal2 = 0x7f08000b;
		public static final int pull_to_refresh_header_hint_ready = 0x7f08000c;
		public static final int pull_to_refresh_header_hint_loading = 0x7f08000d;
		public static final int pull_to_refresh_header_last_time = 0x7f08000e;
		public static final int pull_to_refresh_footer_hint_ready = 0x7f08000f;
		public static final int pull_to_refresh_network_error = 0x7f080010;
		public static final int picture_save_succeed = 0x7f080011;
		public static final int picture_save_fail = 0x7f080012;
		public static final int picture_previous_album = 0x7f080014;
		public static final int picture_next_album = 0x7f080013;
		public static final int hd_sdk_loading = 0x7f080015;
		public static final int hd_sdk_back = 0x7f080016;
		public static final int hd_sdk_ok = 0x7f080017;
		public static final int hd_sdk_cancel = 0x7f080018;
		public static final int hd_sdk_close = 0x7f080019;
		public static final int hd_sdk_into_game = 0x7f08001a;
		public static final int hd_sdk_finish = 0x7f08001b;
		public static final int hd_sdk_loading_login = 0x7f08001c;
		public static final int hd_sdk_phone = 0x7f08001d;
		public static final int hd_sdk_success = 0x7f08001e;
		public static final int hd_sdk_net_error_hint1 = 0x7f08001f;
		public static final int hd_sdk_net_error_hint2 = 0x7f080020;
		public static final int hd_sdk_net_error_hint3 = 0x7f080021;
		public static final int hd_sdk_refresh = 0x7f080022;
		public static final int hd_sdk_user_centre_home_str_1 = 0x7f080027;
		public static final int hd_sdk_user_centre_home_str_2 = 0x7f080028;
		public static final int hd_sdk_user_centre_home_str_3 = 0x7f080029;
		public static final int hd_sdk_user_centre_home_str_4 = 0x7f08002a;
		public static final int hd_sdk_user_centre_home_str_5 = 0x7f08002b;
		public static final int hd_sdk_user_centre_home_str_6 = 0x7f08002c;
		public static final int hd_sdk_user_centre_home_str_7 = 0x7f08002d;
		public static final int hd_sdk_user_centre_home_str_8 = 0x7f08002e;
		public static final int hd_sdk_user_centre_home_str_9 = 0x7f08002f;
		public static final int hd_sdk_user_centre_home_str_10 = 0x7f080030;
		public static final int hd_sdk_user_centre_home_str_11 = 0x7f080031;
		public static final int hd_sdk_user_centre_nick_str_1 = 0x7f080032;
		public static final int hd_sdk_user_centre_nick_str_2 = 0x7f080033;
		public static final int hd_sdk_user_centre_nick_str_3 = 0x7f080034;
		public static final int hd_sdk_user_centre_nick_str_4 = 0x7f080035;
		public static final int hd_sdk_user_centre_nick_str_5 = 0x7f080036;
		public static final int hd_sdk_user_centre_password_str_1 = 0x7f080037;
		public static final int hd_sdk_user_centre_password_str_2 = 0x7f080038;
		public static final int hd_sdk_user_centre_password_str_3 = 0x7f080039;
		public static final int hd_sdk_user_centre_password_str_4 = 0x7f08003a;
		public static final int hd_sdk_user_centre_password_str_5 = 0x7f08003b;
		public static final int hd_sdk_user_centre_password_str_6 = 0x7f08003c;
		public static final int hd_sdk_user_centre_binding_phone_str_1 = 0x7f08003d;
		public static final int hd_sdk_user_centre_binding_phone_str_2 = 0x7f08003e;
		public static final int hd_sdk_user_centre_binding_phone_str_3 = 0x7f08003f;
		public static final int hd_sdk_user_centre_binding_phone_str_4 = 0x7f080040;
		public static final int hd_sdk_user_centre_binding_phone_str_6 = 0x7f080041;
		public static final int hd_sdk_error_login_account = 0x7f080042;
		public static final int hd_sdk_error_login_Password = 0x7f080043;
		public static final int hd_sdk_error_login_space = 0x7f080044;
		public static final int hd_sdk_error_login_sign = 0x7f080045;
		public static final int hd_sdk_login_main_srt_1 = 0x7f080046;
		public static final int hd_sdk_login_main_srt_2 = 0x7f080047;
		public static final int hd_sdk_login_main_srt_3 = 0x7f080048;
		public static final int hd_sdk_login_main_srt_4 = 0x7f080049;
		public static final int hd_sdk_login_main_srt_5 = 0x7f08004a;
		public static final int hd_sdk_login_main_srt_6 = 0x7f08004b;
		public static final int hd_sdk_login_main_srt_7 = 0x7f08004c;
		public static final int hd_sdk_dialog_login_toast_str_1 = 0x7f08004d;
		public static final int hd_sdk_quick_into_str_1 = 0x7f08004e;
		public static final int hd_sdk_quick_into_str_2 = 0x7f08004f;
		public static final int hd_sdk_quick_into_str_3 = 0x7f080050;
		public static final int hd_sdk_quick_into_str_4 = 0x7f080051;
		public static final int hd_sdk_quick_into_str_5 = 0x7f080052;
		public static final int hd_sdk_loading_quick_into = 0x7f080053;
		public static final int hd_sdk_forget_password_str_1 = 0x7f080054;
		public static final int hd_sdk_forget_password_str_2 = 0x7f080055;
		public static final int hd_sdk_forget_password_str_3 = 0x7f080056;
		public static final int hd_sdk_forget_password_str_4 = 0x7f080057;
		public static final int hd_sdk_forget_password_str_5 = 0x7f080059;
		public static final int hd_sdk_forget_password_str_6 = 0x7f080058;
		public static final int hd_sdk_register_for_phone_str_1 = 0x7f08005a;
		public static final int hd_sdk_register_for_phone_str_2 = 0x7f08005b;
		public static final int hd_sdk_register_for_phone_str_3 = 0x7f08005c;
		public static final int hd_sdk_register_for_phone_str_4 = 0x7f08005d;
		public static final int hd_sdk_register_for_phone_str_5 = 0x7f08005e;
		public static final int hd_sdk_register_for_phone_str_6 = 0x7f08005f;
		public static final int hd_sdk_register_for_phone_str_7 = 0x7f080060;
		public static final int hd_sdk_register_for_phone_str_8 = 0x7f080061;
		public static final int hd_sdk_register_for_phone_str_9 = 0x7f080062;
		public static final int hd_sdk_register_for_account_str_1 = 0x7f080063;
		public static final int hd_sdk_register_for_account_str_2 = 0x7f080064;
		public static final int hd_sdk_register_for_account_str_3 = 0x7f080065;
		public static final int hd_sdk_register_for_account_str_4 = 0x7f080066;
		public static final int hd_sdk_register_for_account_str_5 = 0x7f080067;
		public static final int hd_sdk_register_for_account_str_6 = 0x7f080068;
		public static final int hd_sdk_register_for_account_str_7 = 0x7f080069;
		public static final int hd_sdk_register_for_account_str_8 = 0x7f08006a;
		public static final int hd_sdk_register_for_account_str_9 = 0x7f08006b;
		public static final int hd_sdk_register_for_account_str_10 = 0x7f08006c;
		public static final int hd_sdk_error_phone_register_account_1 = 0x7f08006f;
		public static final int hd_sdk_error_phone_register_account_2 = 0x7f080070;
		public static final int hd_sdk_error_register_account_1 = 0x7f08006e;
		public static final int hd_sdk_error_register_account_2 = 0x7f080072;
		public static final int hd_sdk_error_register_account_3 = 0x7f080071;
		public static final int hd_sdk_error_register_Password_1 = 0x7f080073;
		public static final int hd_sdk_error_register_Password_2 = 0x7f080074;
		public static final int hd_sdk_error_register_space = 0x7f080075;
		public static final int hd_sdk_error_common_net = 0x7f080076;
		public static final int hd_sdk_loading_register = 0x7f08006d;
		public static final int hd_sdk_pay_main_str_1 = 0x7f080077;
		public static final int hd_sdk_pay_main_str_2 = 0x7f080078;
		public static final int hd_sdk_pay_main_str_3 = 0x7f080079;
		public static final int hd_sdk_pay_main_str_4 = 0x7f08007a;
		public static final int hd_sdk_pay_main_str_5 = 0x7f08007b;
		public static final int hd_sdk_pay_main_str_6 = 0x7f08007c;
		public static final int hd_sdk_pay_main_str_7 = 0x7f08007d;
		public static final int hd_sdk_pay_main_str_8 = 0x7f08007e;
		public static final int hd_sdk_pay_main_str_9 = 0x7f08007f;
		public static final int hd_sdk_pay_main_str_10 = 0x7f080080;
		public static final int hd_sdk_pay_main_str_11 = 0x7f080081;
		public static final int hd_sdk_pay_main_str_12 = 0x7f080082;
		public static final int hd_sdk_pay_main_str_13 = 0x7f080083;
		public static final int hd_sdk_pay_main_str_14 = 0x7f080084;
		public static final int hd_sdk_pay_main_str_15 = 0x7f080085;
		public static final int hd_sdk_pay_main_str_16 = 0x7f080086;
		public static final int hd_sdk_pay_main_str_17 = 0x7f080087;
		public static final int hd_sdk_pay_main_str_18 = 0x7f080088;
		public static final int hd_payment_mode_alipay = 0x7f080089;
		public static final int hd_sdk_welfare_str_1 = 0x7f08008a;
		public static final int hd_sdk_welfare_str_2 = 0x7f08008b;
		public static final int hd_sdk_welfare_str_3 = 0x7f08008c;
		public static final int hd_sdk_welfare_str_4 = 0x7f08008d;
		public static final int hd_sdk_welfare_str_5 = 0x7f08008e;
		public static final int hd_sdk_welfare_str_6 = 0x7f08008f;
		public static final int hd_sdk_welfare_str_7 = 0x7f080090;
		public static final int hd_sdk_welfare_str_8 = 0x7f080091;
		public static final int hd_sdk_welfare_str_9 = 0x7f080092;
		public static final int hd_sdk_welfare_str_10 = 0x7f080093;
		public static final int hd_sdk_welfare_str_11 = 0x7f080094;
		public static final int hd_sdk_welfare_str_12 = 0x7f080095;
		public static final int hd_sdk_welfare_str_13 = 0x7f080096;
		public static final int hd_sdk_welfare_str_14 = 0x7f080097;
		public static final int hd_sdk_welfare_str_15 = 0x7f080098;
		public static final int hd_sdk_welfare_str_16 = 0x7f080099;
		public static final int hd_sdk_welfare_str_17 = 0x7f08009a;
		public static final int hd_sdk_welfare_str_18 = 0x7f08009b;
		public static final int hd_sdk_welfare_str_19 = 0x7f08009c;
		public static final int hd_sdk_welfare_str_20 = 0x7f08009d;
		public static final int hd_sdk_welfare_str_21 = 0x7f08009e;
		public static final int hd_sdk_welfare_str_22 = 0x7f08009f;
		public static final int hd_sdk_welfare_str_23 = 0x7f0800a0;
		public static final int hd_sdk_welfare_str_24 = 0x7f0800a1;
		public static final int hd_sdk_welfare_str_25 = 0x7f0800a2;
		public static final int hd_sdk_welfare_str_26 = 0x7f0800a3;
		public static final int hd_sdk_welfare_str_27 = 0x7f0800a4;
		public static final int hd_sdk_welfare_str_28 = 0x7f0800a5;
		public static final int hd_sdk_welfare_str_29 = 0x7f0800a6;
		public static final int hd_sdk_welfare_str_30 = 0x7f0800a7;
		public static final int hd_sdk_welfare_str_31 = 0x7f0800a8;
		public static final int hd_sdk_welfare_str_32 = 0x7f0800a9;
		public static final int hd_sdk_welfare_str_33 = 0x7f0800aa;
		public static final int hd_sdk_welfare_str_34 = 0x7f0800ab;
		public static final int hd_sdk_welfare_str_35 = 0x7f0800ac;
		public static final int hd_sdk_flow_string_1 = 0x7f080026;
		public static final int hd_sdk_flow_string_user_center = 0x7f080023;
		public static final int hd_sdk_flow_string_user_service = 0x7f080024;
		public static final int hd_sdk_flow_string_user_welfare = 0x7f080025;
		public static final int hd_sdk_service_str_1 = 0x7f0800ad;
		public static final int hd_sdk_service_str_2 = 0x7f0800ae;
		public static final int hd_sdk_service_str_3 = 0x7f0800af;
		public static final int hd_sdk_service_str_4 = 0x7f0800b0;
		public static final int hd_sdk_service_str_5 = 0x7f0800b1;
		public static final int hd_sdk_service_str_6 = 0x7f0800b2;
		public static final int hd_sdk_service_str_7 = 0x7f0800b3;
		public static final int hd_sdk_service_str_8 = 0x7f0800b4;
		public static final int hd_sdk_service_str_9 = 0x7f0800b5;
		public static final int hd_sdk_service_str_10 = 0x7f0800b6;
		public static final int hd_sdk_service_str_11 = 0x7f0800b7;
		public static final int hd_sdk_service_str_12 = 0x7f0800b8;
		public static final int hd_sdk_service_str_13 = 0x7f0800b9;
		public static final int hd_sdk_service_str_14 = 0x7f0800ba;
		public static final int hd_sdk_service_str_15 = 0x7f0800bb;
		public static final int hd_sdk_service_str_16 = 0x7f0800bc;
		public static final int hd_sdk_service_str_17 = 0x7f0800bd;
		public static final int hd_sdk_service_str_18 = 0x7f0800be;
		public static final int hd_sdk_service_str_19 = 0x7f0800bf;
		public static final int hd_sdk_service_str_20 = 0x7f0800c0;
		public static final int UMUpdateTitle = 0x7f0800eb;
		public static final int UMNewVersion = 0x7f0800ec;
		public static final int UMUpdateContent = 0x7f0800ed;
		public static final int UMUpdateSize = 0x7f0800ee;
		public static final int UMTargetSize = 0x7f0800ef;
		public static final int UMGprsCondition = 0x7f0800f0;
		public static final int UMUpdateNow = 0x7f0800f1;
		public static final int UMNotNow = 0x7f0800f3;
		public static final int UMIgnore = 0x7f0800f4;
		public static final int UMToast_IsUpdating = 0x7f0800f5;
		public static final int UMDialog_InstallAPK = 0x7f0800f6;
		public static final int UMAppUpdate = 0x7f0800f2;
		public static final int UMBreak_Network = 0x7f0800ea;
		public static final int umeng_common_action_cancel = 0x7f0800c5;
		public static final int umeng_common_action_continue = 0x7f0800c4;
		public static final int umeng_common_action_pause = 0x7f0800c3;
		public static final int umeng_common_action_info_exist = 0x7f0800c1;
		public static final int umeng_common_info_interrupt = 0x7f0800c2;
		public static final int umeng_common_download_notification_prefix = 0x7f0800c6;
		public static final int umeng_common_pause_notification_prefix = 0x7f0800c7;
		public static final int umeng_common_start_download_notification = 0x7f0800c8;
		public static final int umeng_common_start_patch_notification = 0x7f0800c9;
		public static final int umeng_common_network_break_alert = 0x7f0800ca;
		public static final int umeng_common_download_failed = 0x7f0800cb;
		public static final int umeng_common_download_finish = 0x7f0800cc;
		public static final int umeng_common_patch_finish = 0x7f0800cd;
		public static final int umeng_common_silent_download_finish = 0x7f0800ce;
		public static final int umeng_fb_contact_info_hint = 0x7f0800cf;
		public static final int umeng_fb_title = 0x7f0800d1;
		public static final int umeng_fb_back = 0x7f0800d0;
		public static final int umeng_fb_write_contact_title = 0x7f0800d2;
		public static final int umeng_fb_change_contact_title = 0x7f0800d3;
		public static final int umeng_fb_contact_info = 0x7f0800d4;
		public static final int umeng_fb_send = 0x7f0800d5;
		public static final int umeng_fb_reply_content_default = 0x7f0800d6;
		public static final int umeng_fb_notification_ticker_text = 0x7f0800d7;
		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0800d8;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0800d9;
		public static final int umeng_fb_feedback = 0x7f0800da;
		public static final int umeng_fb_contact_save = 0x7f0800db;
		public static final int umeng_fb_time_right_now = 0x7f0800dc;
		public static final int umeng_fb_time_minutes_ago = 0x7f0800dd;
		public static final int umeng_fb_time_pre_year_format = 0x7f0800df;
		public static final int umeng_fb_time_this_year_format = 0x7f0800de;
		public static final int umeng_fb_contact_qq = 0x7f0800e0;
		public static final int umeng_fb_contact_email = 0x7f0800e1;
		public static final int umeng_fb_contact_phone = 0x7f0800e2;
		public static final int umeng_fb_contact_other = 0x7f0800e3;
		public static final int umeng_fb_send_fail = 0x7f0800e4;
		public static final int umeng_fb_sending = 0x7f0800e5;
		public static final int umeng_fb_contact_key_qq = 0x7f0800e6;
		public static final int umeng_fb_contact_key_email = 0x7f0800e7;
		public static final int umeng_fb_contact_key_phone = 0x7f0800e8;
		public static final int umeng_fb_contact_key_other = 0x7f0800e9;
	}
}
