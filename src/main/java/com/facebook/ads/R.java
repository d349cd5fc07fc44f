package com.facebook.ads;

public final class R {
  public final static class styleable {
    public final static int RecyclerView[] = {
      android.R.attr.orientation,
      android.R.attr.descendantFocusability,
      2130837639,
      2130837640,
      2130837641,
      2130837642,
      2130837643,
      com.facebook.ads.R.attr.layoutManager,
      com.facebook.ads.R.attr.reverseLayout,
      com.facebook.ads.R.attr.spanCount,
      com.facebook.ads.R.attr.stackFromEnd
    };

    public final static int AdsAttrs[] = {
      com.facebook.ads.R.attr.adSize,
      com.facebook.ads.R.attr.adSizes,
      com.facebook.ads.R.attr.adUnitId
    };

    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;

    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
  }

  public final static class attr {
    public static final int adSize
        = 0x7f020022;

    public static final int adSizes
        = 0x7f020023;

    public static final int adUnitId
        = 0x7f020024;

    public static final int layoutManager
        = 0x7f0200a7;

    public static final int reverseLayout
        = 0x7f020108;

    public static final int spanCount
        = 0x7f020114;

    public static final int stackFromEnd
        = 0x7f02011a;
  }

  public final static class id {
    public static final int center
        = 0x7f070024;

    public static final int item_touch_helper_previous_elevation
        = 0x7f070048;

    public static final int none
        = 0x7f070059;

    public static final int normal
        = 0x7f07005a;

    public static final int radio
        = 0x7f070064;

    public static final int standard
        = 0x7f070083;

    public static final int text
        = 0x7f070089;

    public static final int text2
        = 0x7f07008a;

    public static final int toolbar
        = 0x7f070091;

    public static final int wrap_content
        = 0x7f07009d;
  }

  public final static class raw {
    public static final int gtm_analytics
        = 0x7f0b0003;
  }

  public final static class style {
    public static final int Theme_IAPTheme
        = 0x7f0d0108;
  }

  public final static class integer {
    public static final int google_play_services_version
        = 0x7f080004;
  }

  public final static class string {
    public static final int accept
        = 0x7f0c0024;

    public static final int common_google_play_services_enable_button
        = 0x7f0c002a;

    public static final int common_google_play_services_enable_text
        = 0x7f0c002b;

    public static final int common_google_play_services_enable_title
        = 0x7f0c002c;

    public static final int common_google_play_services_install_button
        = 0x7f0c002d;

    public static final int common_google_play_services_install_text
        = 0x7f0c002e;

    public static final int common_google_play_services_install_title
        = 0x7f0c002f;

    public static final int common_google_play_services_notification_ticker
        = 0x7f0c0030;

    public static final int common_google_play_services_unknown_issue
        = 0x7f0c0031;

    public static final int common_google_play_services_unsupported_text
        = 0x7f0c0032;

    public static final int common_google_play_services_update_button
        = 0x7f0c0033;

    public static final int common_google_play_services_update_text
        = 0x7f0c0034;

    public static final int common_google_play_services_update_title
        = 0x7f0c0035;

    public static final int common_google_play_services_updating_text
        = 0x7f0c0036;

    public static final int common_google_play_services_wear_update_text
        = 0x7f0c0037;

    public static final int common_open_on_phone
        = 0x7f0c0038;

    public static final int common_signin_button_text
        = 0x7f0c0039;

    public static final int common_signin_button_text_long
        = 0x7f0c003a;

    public static final int create_calendar_message
        = 0x7f0c003c;

    public static final int create_calendar_title
        = 0x7f0c003d;

    public static final int debug_menu_ad_information
        = 0x7f0c003e;

    public static final int debug_menu_creative_preview
        = 0x7f0c003f;

    public static final int debug_menu_title
        = 0x7f0c0040;

    public static final int debug_menu_troubleshooting
        = 0x7f0c0041;

    public static final int decline
        = 0x7f0c0042;

    public static final int store_picture_message
        = 0x7f0c0062;

    public static final int store_picture_title
        = 0x7f0c0063;
  }

  public final static class dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame
        = 0x7f05005f;

    public static final int item_touch_helper_swipe_escape_max_velocity
        = 0x7f050060;

    public static final int item_touch_helper_swipe_escape_velocity
        = 0x7f050061;
  }

}
