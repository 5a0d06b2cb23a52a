package renvavik.com.video;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int quit_fullscreen = 2130771997;

    public static final int start_fullscreen = 2130772000;
  }

  public static final class dimen {
    private dimen() {}

    public static final int jc_start_button_w_h_fullscreen = 2131165330;

    public static final int jc_start_button_w_h_normal = 2131165331;
  }

  public static final class drawable {
    private drawable() {}

    public static final int jc_add_volume = 2131230873;

    public static final int jc_back_normal = 2131230875;

    public static final int jc_back_pressed = 2131230876;

    public static final int jc_back_tiny_normal = 2131230877;

    public static final int jc_back_tiny_pressed = 2131230878;

    public static final int jc_backward_icon = 2131230879;

    public static final int jc_battery_level_10 = 2131230880;

    public static final int jc_battery_level_100 = 2131230881;

    public static final int jc_battery_level_30 = 2131230882;

    public static final int jc_battery_level_50 = 2131230883;

    public static final int jc_battery_level_70 = 2131230884;

    public static final int jc_battery_level_90 = 2131230885;

    public static final int jc_bottom_bg = 2131230886;

    public static final int jc_bottom_progress = 2131230887;

    public static final int jc_bottom_seek_progress = 2131230888;

    public static final int jc_bottom_seek_thumb = 2131230889;

    public static final int jc_brightness_video = 2131230890;

    public static final int jc_clarity_popwindow_bg = 2131230891;

    public static final int jc_click_back_selector = 2131230892;

    public static final int jc_click_back_tiny_selector = 2131230893;

    public static final int jc_click_error_selector = 2131230894;

    public static final int jc_click_pause_selector = 2131230895;

    public static final int jc_click_play_selector = 2131230896;

    public static final int jc_click_replay_selector = 2131230897;

    public static final int jc_click_share_selector = 2131230898;

    public static final int jc_close_volume = 2131230899;

    public static final int jc_dialog_progress = 2131230900;

    public static final int jc_dialog_progress_bg = 2131230901;

    public static final int jc_enlarge = 2131230902;

    public static final int jc_error_normal = 2131230903;

    public static final int jc_error_pressed = 2131230904;

    public static final int jc_forward_icon = 2131230905;

    public static final int jc_loading = 2131230906;

    public static final int jc_loading_bg = 2131230907;

    public static final int jc_pause_normal = 2131230908;

    public static final int jc_pause_pressed = 2131230909;

    public static final int jc_play_normal = 2131230910;

    public static final int jc_play_pressed = 2131230911;

    public static final int jc_restart_normal = 2131230913;

    public static final int jc_restart_pressed = 2131230914;

    public static final int jc_seek_thumb_normal = 2131230917;

    public static final int jc_seek_thumb_pressed = 2131230918;

    public static final int jc_share_normal = 2131230919;

    public static final int jc_share_pressed = 2131230920;

    public static final int jc_shrink = 2131230921;

    public static final int jc_title_bg = 2131230922;

    public static final int jc_volume_icon = 2131230923;

    public static final int jc_volume_progress_bg = 2131230924;

    public static final int share_selector = 2131231119;
  }

  public static final class id {
    private id() {}

    public static final int back = 2131296327;

    public static final int back_tiny = 2131296329;

    public static final int battery_level = 2131296343;

    public static final int battery_time_layout = 2131296344;

    public static final int bottom_progress = 2131296354;

    public static final int bottom_progressbar = 2131296355;

    public static final int bottom_seek_progress = 2131296356;

    public static final int brightness_progressbar = 2131296357;

    public static final int clarity = 2131296668;

    public static final int current = 2131296695;

    public static final int duration_image_tip = 2131296735;

    public static final int duration_progressbar = 2131296736;

    public static final int fullscreen = 2131296874;

    public static final int layout_bottom = 2131297142;

    public static final int layout_top = 2131297147;

    public static final int loading = 2131297286;

    public static final int progress = 2131297616;

    public static final int retry_text = 2131297728;

    public static final int share = 2131297847;

    public static final int start = 2131297885;

    public static final int start_layout = 2131297887;

    public static final int surface_container = 2131297896;

    public static final int thumb = 2131298090;

    public static final int title = 2131298101;

    public static final int total = 2131298115;

    public static final int tv_brightness = 2131298210;

    public static final int tv_current = 2131298237;

    public static final int tv_duration = 2131298252;

    public static final int tv_volume = 2131298425;

    public static final int video_current_time = 2131298711;

    public static final int video_item = 2131298713;

    public static final int video_quality_wrapper_area = 2131298723;

    public static final int volume_image_tip = 2131298760;

    public static final int volume_progressbar = 2131298761;
  }

  public static final class layout {
    private layout() {}

    public static final int jc_dialog_brightness = 2131427716;

    public static final int jc_dialog_progress = 2131427717;

    public static final int jc_dialog_volume = 2131427718;

    public static final int jc_layout_base = 2131427719;

    public static final int jc_layout_clarity = 2131427720;

    public static final int jc_layout_clarity_item = 2131427721;

    public static final int jc_layout_standard = 2131427722;

    public static final int layout_standard_fresco = 2131427739;

    public static final int layout_standard_with_share_button = 2131427740;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131558568;

    public static final int share_normal = 2131558807;

    public static final int share_pressed = 2131558808;
  }

  public static final class string {
    private string() {}

    public static final int no_url = 2131755132;

    public static final int replay = 2131755157;

    public static final int tips_not_wifi = 2131755176;

    public static final int tips_not_wifi_cancel = 2131755177;

    public static final int tips_not_wifi_confirm = 2131755178;
  }

  public static final class style {
    private style() {}

    public static final int jc_popup_toast_anim = 2131821184;

    public static final int jc_style_dialog_progress = 2131821185;
  }
}
