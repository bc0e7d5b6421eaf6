package com.oblelio.jyfusion2sdk;

public final class R {
    private R() {}

    public static final class color {
        public static final int jy_black = 2130771968;
        public static final int jy_blueviolet = 2130771969;
        public static final int jy_comm_black = 2130771970;
        public static final int jy_comm_gray = 2130771971;
        public static final int jy_lightslategrey = 2130771972;
        public static final int jy_link_gray = 2130771973;
        public static final int jy_mediumslateblue = 2130771974;
        public static final int jy_red = 2130771975;
        public static final int jy_royalblue = 2130771976;
        public static final int jy_skyblue = 2130771977;
        public static final int jy_slateblue = 2130771978;
        public static final int jy_white = 2130771979;
        public static final int jy_whitesmoke = 2130771980;
        public static final int lw_61_account_login = 2130771981;
        public static final int lw_gray_bg_color = 2130771982;
        public static final int lw_link_click_color = 2130771983;
        public static final int lw_link_default_color = 2130771984;
        public static final int lw_popwin_font_color = 2130771985;
        public static final int lw_recharge_record_title_bg = 2130771986;
        public static final int lw_white = 2130771987;

        private color() {}
    }

    public static final class dimen {
        public static final int account_win_height_size = 2130837504;
        public static final int account_win_width_size = 2130837505;
        public static final int float_menu_height_size = 2130837508;
        public static final int float_menu_width_bg_size = 2130837509;
        public static final int float_menu_width_size = 2130837510;
        public static final int oblelio_margin_lef = 2130837511;
        public static final int jy_24_margin = 2130837512;
        public static final int jy_big_margin = 2130837513;
        public static final int jy_big_text_font_size = 2130837514;
        public static final int jy_login_height_size = 2130837515;
        public static final int jy_login_reg_bt_size = 2130837516;
        public static final int jy_margin_top = 2130837517;
        public static final int jy_payactivity_content_padding = 2130837518;
        public static final int login_layout_width_size = 2130837519;
        public static final int lw_button_font_size = 2130837520;
        public static final int lw_custom_dialog_width_height_size = 2130837521;
        public static final int lw_exit_width_size = 2130837522;
        public static final int lw_float_all_layout_size = 2130837523;
        public static final int lw_input_padding_left = 2130837524;
        public static final int lw_margin = 2130837525;
        public static final int lw_margin_right = 2130837526;
        public static final int lw_popwin_item_height = 2130837527;
        public static final int lw_reg_tv_font_size = 2130837528;
        public static final int lw_small_font_size = 2130837529;
        public static final int lw_tab_top_fontsize = 2130837530;
        public static final int lw_text_font_size = 2130837531;
        public static final int lw_title_bg_height_size = 2130837532;
        public static final int lw_title_buttin_width_szie = 2130837533;
        public static final int lw_title_button_height_size = 2130837534;

        private dimen() {}
    }

    public static final class drawable {
        public static final int shape_10dp_corners = 2130903077;

        private drawable() {}
    }

    public static final class id {
        public static final int action_settings = 2130968577;
        public static final int jy_content_ly = 2130968591;
        public static final int jy_content_wv = 2130968592;
        public static final int jy_loading_ly = 2130968593;
        public static final int permission_dialog = 2130968641;
        public static final int permission_dialog_confirm = 2130968642;
        public static final int permission_dialog_goto = 2130968643;
        public static final int permission_dialog_msg = 2130968644;
        public static final int privacy_confirm_btn = 2130968648;
        public static final int privacy_content = 2130968649;
        public static final int privacy_first_loading_btn = 2130968650;
        public static final int privacy_refuse_btn = 2130968651;
        public static final int privacy_title_layout = 2130968652;
        public static final int privacy_title_tv = 2130968653;
        public static final int privacy_webview = 2130968654;

        private id() {}
    }

    public static final class layout {
        public static final int jy_act_jy_layout = 2131034114;
        public static final int jy_privacy_confirm_layout = 2131034115;
        public static final int jy_privacy_confirm_webview_layout = 2131034116;
        public static final int jy_privacy_confirm_webview_layout2 = 2131034117;
        public static final int mr_permission_dialog = 2131034119;

        private layout() {}
    }

    public static final class menu {
        public static final int main = 2131099648;

        private menu() {}
    }

    public static final class string {
        public static final int TIP_CHECK_SDK = 2131165184;
        public static final int TIP_LOGIN = 2131165185;
        public static final int TIP_NETWORK_ERR_CANCEL = 2131165186;
        public static final int TIP_PAY = 2131165187;
        public static final int TIP_PAY_NOTIFY = 2131165188;
        public static final int action_settings = 2131165189;
        public static final int app_name = 2131165191;
        public static final int confirm_commit = 2131165192;
        public static final int doing_init = 2131165193;
        public static final int forget_pew = 2131165194;
        public static final int init_finished_now_login = 2131165196;
        public static final int init_fusion_sdk_failed = 2131165197;
        public static final int init_sdk_adapter_failed = 2131165198;
        public static final int oblelio = 2131165199;
        public static final int oblelio_reg_account = 2131165200;
        public static final int jy_account_reg = 2131165201;
        public static final int jy_back = 2131165202;
        public static final int jy_game_player = 2131165203;
        public static final int jy_gift_get = 2131165204;
        public static final int jy_input_6_16_num_or_english_account = 2131165205;
        public static final int jy_input_6_16_num_or_english_pwd = 2131165206;
        public static final int jy_modify_pass = 2131165207;
        public static final int jy_noparams_tv_info = 2131165208;
        public static final int jy_pay_msg_down = 2131165209;
        public static final int jy_pay_msg_up = 2131165210;
        public static final int jy_pay_type_alipay = 2131165211;
        public static final int jy_pay_type_bank = 2131165212;
        public static final int jy_pay_type_card = 2131165213;
        public static final int jy_pay_type_title = 2131165214;
        public static final int jy_pay_type_wx = 2131165215;
        public static final int jy_progressbar_text = 2131165216;
        public static final int jy_recharge_reorder = 2131165217;
        public static final int jy_sure = 2131165218;
        public static final int kkuu_sdk_ver_name = 2131165219;
        public static final int login_cancel = 2131165220;
        public static final int logout = 2131165221;
        public static final int lw_account = 2131165222;
        public static final int lw_account_login = 2131165223;
        public static final int lw_close = 2131165224;
        public static final int lw_copy = 2131165225;
        public static final int lw_current_pwd = 2131165226;
        public static final int lw_enter_game = 2131165227;
        public static final int lw_forum = 2131165228;
        public static final int lw_game_name2 = 2131165229;
        public static final int lw_gift = 2131165230;
        public static final int lw_gift_center = 2131165231;
        public static final int lw_gift_get_success = 2131165232;
        public static final int lw_gift_name = 2131165233;
        public static final int lw_help = 2131165234;
        public static final int lw_help_center = 2131165235;
        public static final int lw_hide = 2131165236;
        public static final int lw_input_account = 2131165237;
        public static final int lw_input_pwd = 2131165238;
        public static final int lw_new_pwd = 2131165239;
        public static final int lw_no_reg_account = 2131165240;
        public static final int lw_one_key_register = 2131165241;
        public static final int lw_order_num = 2131165242;
        public static final int lw_pay_money = 2131165243;
        public static final int lw_pay_time = 2131165244;
        public static final int lw_platform = 2131165245;
        public static final int lw_recomemnd_center = 2131165246;
        public static final int lw_recommended = 2131165247;
        public static final int lw_your_account = 2131165248;
        public static final int no_permission_to_play_game = 2131165249;
        public static final int not_found_fssdk_config = 2131165250;
        public static final int now_is_debug_mode = 2131165251;
        public static final int pay_customer_care = 2131165253;
        public static final int request_fail = 2131165254;
        public static final int show_floatviwe_before_create = 2131165255;
        public static final int txtALiZhifu = 2131165256;
        public static final int txtChongZhiJiner = 2131165257;
        public static final int txtChuXuKaZhifu = 2131165258;
        public static final int txtLianxiKefuQQ = 2131165259;
        public static final int txtLijiZhifu = 2131165260;
        public static final int txtXinYongKaZhifu = 2131165261;
        public static final int txtweixinzhifu = 2131165262;
        public static final int warning = 2131165263;

        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int CustomWindowTitleBackground = 2131230722;
        public static final int JyStyle = 2131230723;

        private style() {}
    }
}
