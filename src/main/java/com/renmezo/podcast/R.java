package com.renmezo.podcast;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int about_text=0x7f040000;
        public static final int background=0x7f040001;
        public static final int border=0x7f040003;
        public static final int text=0x7f040002;
    }
    public static final class drawable {
        public static final int btn_close=0x7f020000;
        public static final int button_selector=0x7f020001;
        public static final int close=0x7f020002;
        public static final int episode_icon=0x7f020003;
        public static final int episode_view_header=0x7f020004;
        public static final int facebook_icon=0x7f020005;
        public static final int hov=0x7f020006;
        public static final int ic_action_search=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int ic_tab_episodes=0x7f020009;
        public static final int ic_tab_episodes_selected=0x7f02000a;
        public static final int ic_tab_episodes_unselected=0x7f02000b;
        public static final int ic_tab_news=0x7f02000c;
        public static final int ic_tab_news_selected=0x7f02000d;
        public static final int ic_tab_news_unselected=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int list_background=0x7f020010;
        public static final int list_selected=0x7f020011;
        public static final int nor=0x7f020012;
        public static final int pause=0x7f020013;
        public static final int pause_button=0x7f020014;
        public static final int play=0x7f020015;
        public static final int play_button=0x7f020016;
        public static final int play_notify=0x7f020017;
        public static final int reset=0x7f020018;
        public static final int selector=0x7f020019;
        public static final int share_facebook=0x7f02001a;
        public static final int share_mail=0x7f02001b;
        public static final int share_sms=0x7f02001c;
        public static final int share_twitter=0x7f02001d;
        public static final int spurs=0x7f02001e;
        public static final int stat_sample=0x7f02001f;
        public static final int stop=0x7f020020;
        public static final int test=0x7f020021;
        public static final int transparent=0x7f020022;
        public static final int white_arrow=0x7f020023;
    }
    public static final class id {
        public static final int about_text=0x7f070002;
        public static final int about_url=0x7f070003;
        public static final int adView=0x7f07000e;
        public static final int app_name=0x7f070000;
        public static final int app_version=0x7f070001;
        public static final int bind=0x7f07000c;
        public static final int btnShare=0x7f070021;
        public static final int buttonClose=0x7f070009;
        public static final int buttonPlay=0x7f070015;
        public static final int buttonShare=0x7f070013;
        public static final int description_text=0x7f070022;
        public static final int ffwd=0x7f07001a;
        public static final int icon=0x7f07000b;
        public static final int imageButtonShareEmail=0x7f070007;
        public static final int imageButtonShareFb=0x7f070005;
        public static final int imageButtonShareSms=0x7f070008;
        public static final int imageButtonShareTw=0x7f070006;
        public static final int linearLayoutShare=0x7f070004;
        public static final int mediacontroller_progress=0x7f07001d;
        public static final int my_controller=0x7f070016;
        public static final int next=0x7f07001b;
        public static final int pause=0x7f070019;
        public static final int playerControl=0x7f070012;
        public static final int podcastDescription=0x7f070011;
        public static final int podcastTitle=0x7f070010;
        public static final int prev=0x7f070017;
        public static final int relativeLayoutNews=0x7f07001f;
        public static final int rew=0x7f070018;
        public static final int scroll=0x7f07000f;
        public static final int time=0x7f07001e;
        public static final int time_current=0x7f07001c;
        public static final int title_text=0x7f07000a;
        public static final int unbind=0x7f07000d;
        public static final int videoThumbnail=0x7f070014;
        public static final int webViewNews=0x7f070020;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int dialog_share=0x7f030001;
        public static final int episodes_item=0x7f030002;
        public static final int local_service_binding=0x7f030003;
        public static final int local_service_controller=0x7f030004;
        public static final int local_service_video_controller=0x7f030005;
        public static final int main=0x7f030006;
        public static final int media_controller=0x7f030007;
        public static final int news=0x7f030008;
        public static final int news_details=0x7f030009;
        public static final int news_item=0x7f03000a;
    }
    public static final class string {
        public static final int about_text=0x7f050007;
        public static final int about_title=0x7f050004;
        public static final int activity_local_service_binding=0x7f050014;
        public static final int activity_local_service_controller=0x7f05000a;
        public static final int app_id=0x7f050006;
        public static final int app_name=0x7f050001;
        public static final int app_version=0x7f050002;
        public static final int bind_service=0x7f050016;
        public static final int email_share_message=0x7f05001c;
        public static final int episodes=0x7f050010;
        public static final int fb_share_message=0x7f05001a;
        public static final int hello=0x7f050000;
        public static final int local_service_binding=0x7f050015;
        public static final int local_service_controller=0x7f05000b;
        public static final int local_service_label=0x7f050005;
        public static final int local_service_started=0x7f050008;
        public static final int local_service_stopped=0x7f050009;
        public static final int play=0x7f05000e;
        public static final int remote_call_failed=0x7f050013;
        public static final int remote_service_connected=0x7f050018;
        public static final int remote_service_disconnected=0x7f050019;
        public static final int screen_name=0x7f050003;
        public static final int seek=0x7f05000d;
        public static final int skip_backward=0x7f050012;
        public static final int skip_forward=0x7f050011;
        public static final int sms_share_message=0x7f05001d;
        public static final int start_service=0x7f05000c;
        public static final int stop=0x7f05000f;
        public static final int tw_share_message=0x7f05001b;
        public static final int unbind_service=0x7f050017;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
        public static final int TransparentDialogTheme=0x7f060001;
    }
}
