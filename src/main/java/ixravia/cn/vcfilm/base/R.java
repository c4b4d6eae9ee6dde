package ixravia.cn.vcfilm.base;

public final class R {

    public static final class anim {
        public static final int cycle_7 = 2130968577;
        public static final int shake = 2130968586;
    }

    public static final class attr {
        public static final int max = 2130771970;
        public static final int numberProgressBarStyle = 2130771979;
        public static final int progress = 2130771969;
        public static final int progress_reached_bar_height = 2130771973;
        public static final int progress_reached_color = 2130771972;
        public static final int progress_text_color = 2130771976;
        public static final int progress_text_offset = 2130771977;
        public static final int progress_text_size = 2130771975;
        public static final int progress_text_visibility = 2130771978;
        public static final int progress_unreached_bar_height = 2130771974;
        public static final int progress_unreached_color = 2130771971;
    }

    public static final class drawable {
        public static final int confirm_order_bottom_bg = 2130837671;
        public static final int confirm_order_edittext_bg = 2130837672;
        public static final int confirm_order_middle_bg = 2130837673;
        public static final int confirm_order_top_bg = 2130837675;
        public static final int ic_launcher = 2130837716;
        public static final int popwindow_bg1 = 2130837919;
    }

    public static final class id {
        public static final int action_settings = 2131428108;
        public static final int btn_submit = 2131428053;
        public static final int editText_1 = 2131428048;
        public static final int et_phone = 2131428052;
        public static final int invisible = 2131427328;
        public static final int linearLayout = 2131428054;
        public static final int rl_center = 2131428050;
        public static final int sl_center = 2131428049;
        public static final int textView1 = 2131427925;
        public static final int tv_cinema_name = 2131427363;
        public static final int tv_film_name = 2131427398;
        public static final int tv_play_time = 2131427679;
        public static final int tv_seat_name = 2131428051;
        public static final int tv_total_price = 2131427561;
        public static final int update_progress = 2131427959;
        public static final int visible = 2131427329;
        public static final int webview = 2131427801;
    }

    public static final class layout {
        public static final int activity_main = 2130903041;
        public static final int activity_main2 = 2130903042;
        public static final int activity_main3 = 2130903043;
        public static final int activity_main4 = 2130903044;
        public static final int bug_report = 2130903055;
        public static final int progressdi = 2130903179;
        public static final int softupdate_progress = 2130903193;
        public static final int user = 2130903207;
        public static final int user1 = 2130903208;
        public static final int user2 = 2130903209;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class string {
        public static final int action_settings = 2131296257;
        public static final int app_name = 2131296260;
        public static final int hello_world = 2131296371;
        public static final int weibosdk_demo_token_has_existed = 2131296684;
        public static final int weibosdk_demo_token_to_string_format_1 = 2131296685;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
        public static final int NumberProgressBar_Beauty_Red = 2131165187;
        public static final int NumberProgressBar_Default = 2131165188;
        public static final int NumberProgressBar_Funny_Orange = 2131165189;
        public static final int NumberProgressBar_Grace_Yellow = 2131165190;
        public static final int NumberProgressBar_Passing_Green = 2131165191;
        public static final int NumberProgressBar_Relax_Blue = 2131165192;
        public static final int NumberProgressBar_Twinkle_Night = 2131165193;
        public static final int NumberProgressBar_Warning_Red = 2131165194;
    }

    public static final class styleable {
        public static final int Themes_numberProgressBarStyle = 0;
        public static final int[] NumberProgressBar = {2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978};
        public static final int NumberProgressBar_progress = 0;
        public static final int NumberProgressBar_max = 1;
        public static final int NumberProgressBar_progress_unreached_color = 2;
        public static final int NumberProgressBar_progress_reached_color = 3;
        public static final int NumberProgressBar_progress_reached_bar_height = 4;
        public static final int NumberProgressBar_progress_unreached_bar_height = 5;
        public static final int NumberProgressBar_progress_text_size = 6;
        public static final int NumberProgressBar_progress_text_color = 7;
        public static final int NumberProgressBar_progress_text_offset = 8;
        public static final int NumberProgressBar_progress_text_visibility = 9;
        public static final int[] Themes = {2130771979};
    }
}
