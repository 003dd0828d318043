package com.google.firebase.firebase_common;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 0x7f0300dd;

    public static final int fontProviderAuthority = 0x7f0300df;

    public static final int fontProviderCerts = 0x7f0300e0;

    public static final int fontProviderFetchStrategy = 0x7f0300e1;

    public static final int fontProviderFetchTimeout = 0x7f0300e2;

    public static final int fontProviderPackage = 0x7f0300e3;

    public static final int fontProviderQuery = 0x7f0300e4;

    public static final int fontStyle = 0x7f0300e5;

    public static final int fontWeight = 0x7f0300e7;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 0x7f040000;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 0x7f05007c;

    public static final int notification_icon_bg_color = 0x7f05007d;

    public static final int notification_material_background_media_default_color = 0x7f05007e;

    public static final int primary_text_default_material_dark = 0x7f050083;

    public static final int ripple_material_light = 0x7f05008a;

    public static final int secondary_text_default_material_dark = 0x7f05008b;

    public static final int secondary_text_default_material_light = 0x7f05008c;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f060051;

    public static final int compat_button_inset_vertical_material = 0x7f060052;

    public static final int compat_button_padding_horizontal_material = 0x7f060053;

    public static final int compat_button_padding_vertical_material = 0x7f060054;

    public static final int compat_control_corner_material = 0x7f060055;

    public static final int notification_action_icon_size = 0x7f0600c6;

    public static final int notification_action_text_size = 0x7f0600c7;

    public static final int notification_big_circle_margin = 0x7f0600c8;

    public static final int notification_content_margin_start = 0x7f0600c9;

    public static final int notification_large_icon_height = 0x7f0600ca;

    public static final int notification_large_icon_width = 0x7f0600cb;

    public static final int notification_main_column_padding_top = 0x7f0600cc;

    public static final int notification_media_narrow_margin = 0x7f0600cd;

    public static final int notification_right_icon_size = 0x7f0600ce;

    public static final int notification_right_side_padding_top = 0x7f0600cf;

    public static final int notification_small_icon_background_padding = 0x7f0600d0;

    public static final int notification_small_icon_size_as_large = 0x7f0600d1;

    public static final int notification_subtext_size = 0x7f0600d2;

    public static final int notification_top_pad = 0x7f0600d3;

    public static final int notification_top_pad_large_text = 0x7f0600d4;
  }

  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 0x7f0700a3;

    public static final int notification_bg = 0x7f0700a4;

    public static final int notification_bg_low = 0x7f0700a5;

    public static final int notification_bg_low_normal = 0x7f0700a6;

    public static final int notification_bg_low_pressed = 0x7f0700a7;

    public static final int notification_bg_normal = 0x7f0700a8;

    public static final int notification_bg_normal_pressed = 0x7f0700a9;

    public static final int notification_icon_background = 0x7f0700aa;

    public static final int notification_template_icon_bg = 0x7f0700ab;

    public static final int notification_template_icon_low_bg = 0x7f0700ac;

    public static final int notification_tile_bg = 0x7f0700ad;

    public static final int notify_panel_notification_icon_bg = 0x7f0700b0;
  }

  public static final class id {
    private id() {}

    public static final int action0 = 0x7f090006;

    public static final int action_container = 0x7f09000e;

    public static final int action_divider = 0x7f090010;

    public static final int action_image = 0x7f090011;

    public static final int action_text = 0x7f090017;

    public static final int actions = 0x7f090018;

    public static final int async = 0x7f090022;

    public static final int blocking = 0x7f090027;

    public static final int cancel_action = 0x7f09002a;

    public static final int chronometer = 0x7f090032;

    public static final int end_padder = 0x7f09004c;

    public static final int forever = 0x7f090057;

    public static final int icon = 0x7f090063;

    public static final int icon_group = 0x7f090064;

    public static final int info = 0x7f090068;

    public static final int italic = 0x7f09006a;

    public static final int line1 = 0x7f090085;

    public static final int line3 = 0x7f090086;

    public static final int media_actions = 0x7f0900a0;

    public static final int normal = 0x7f0900b3;

    public static final int notification_background = 0x7f0900b4;

    public static final int notification_main_column = 0x7f0900b5;

    public static final int notification_main_column_container = 0x7f0900b6;

    public static final int right_icon = 0x7f0900c9;

    public static final int right_side = 0x7f0900ca;

    public static final int status_bar_latest_event_content = 0x7f0900fb;

    public static final int text = 0x7f090103;

    public static final int text2 = 0x7f090104;

    public static final int time = 0x7f09010c;

    public static final int title = 0x7f09010d;
  }

  public static final class integer {
    private integer() {}

    public static final int cancel_button_image_alpha = 0x7f0a0004;

    public static final int google_play_services_version = 0x7f0a0008;

    public static final int status_bar_notification_info_maxnum = 0x7f0a000f;
  }

  public static final class layout {
    private layout() {}

    public static final int notification_action = 0x7f0c0045;

    public static final int notification_action_tombstone = 0x7f0c0046;

    public static final int notification_media_action = 0x7f0c0047;

    public static final int notification_media_cancel_action = 0x7f0c0048;

    public static final int notification_template_big_media = 0x7f0c0049;

    public static final int notification_template_big_media_custom = 0x7f0c004a;

    public static final int notification_template_big_media_narrow = 0x7f0c004b;

    public static final int notification_template_big_media_narrow_custom = 0x7f0c004c;

    public static final int notification_template_custom_big = 0x7f0c004d;

    public static final int notification_template_icon_group = 0x7f0c004e;

    public static final int notification_template_lines_media = 0x7f0c004f;

    public static final int notification_template_media = 0x7f0c0050;

    public static final int notification_template_media_custom = 0x7f0c0051;

    public static final int notification_template_part_chronometer = 0x7f0c0052;

    public static final int notification_template_part_time = 0x7f0c0053;
  }

  public static final class string {
    private string() {}

    public static final int common_google_play_services_unknown_issue = 0x7f0f0035;

    public static final int status_bar_notification_info_overflow = 0x7f0f005e;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f10011d;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f10011e;

    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f10011f;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f100120;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f100121;

    public static final int TextAppearance_Compat_Notification_Media = 0x7f100122;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f100123;

    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f100124;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f100125;

    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f100126;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f1001cf;

    public static final int Widget_Compat_NotificationActionText = 0x7f1001d0;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = new int[] {
        0x7f0300df, 0x7f0300e0, 0x7f0300e1, 0x7f0300e2, 0x7f0300e3, 0x7f0300e4
      };

    public static final int[] FontFamilyFont = new int[] {
        0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0300dd, 0x7f0300e5, 0x7f0300e6,
        0x7f0300e7, 0x7f030217
      };

    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;
  }
}
