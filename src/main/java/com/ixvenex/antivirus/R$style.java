/*
 * Maps each style name to a fixed int identifier through public static fields. Nothing here
 * computes anything, so other code only reads these numbers by name. The fields are not final, so
 * their values are not folded into callers as compile-time constants. A write to one field would
 * change what every later reader sees.
 */
package com.ixvenex.antivirus;

/**
 * Each of the 42 names holds a distinct value, so a value identifies exactly one style name.
 */
public final class R$style {
   public static int AppTheme = 2131951654;
   public static int AppTranslucentTheme = 2131951655;
   public static int CustomThem_NoDim = 2131951817;
   public static int Custom_Dialog = 2131951816;
   public static int DialogCustom = 2131951818;
   public static int DialogWarn = 2131951819;
   public static int Material = 2131951836;
   public static int Material_Drawable = 2131951837;
   public static int Material_Drawable_Ripple = 2131951838;
   /**
    * Values do not follow source order: Touch_Center holds 2131951840 while Touch_More on the next
    * line holds 2131951839, so callers must look values up by name rather than assume a sequence.
    */
   public static int Material_Drawable_Ripple_Touch_Center = 2131951840;
   public static int Material_Drawable_Ripple_Touch_More = 2131951839;
   public static int Material_Drawable_Ripple_Wave = 2131951841;
   public static int Material_Drawable_Ripple_Wave_Light = 2131951842;
   public static int PopAnimation = 2131951867;
   public static int Reward_Main = 2131951868;
   public static int SlideBottom_Animation = 2131951886;
   public static int Theme_NoBackground = 2131951981;
   public static int Theme_NoBackground_NoTitle = 2131951982;
   public static int TranslucentTheme = 2131951983;
   public static int booster_listview_style = 2131952060;
   public static int charging_status_image_style = 2131952061;
   public static int charging_status_progress_style = 2131952062;
   public static int charging_status_text_style = 2131952063;
   public static int custom_dialog2 = 2131952100;
   public static int custom_loading_prograssBar_blue = 2131952101;
   public static int dialog_btn = 2131952102;
   public static int dialog_style = 2131952103;
   public static int dialog_title = 2131952104;
   public static int guide_layout_guide3_textsize = 2131952105;
   public static int loading_style = 2131952106;
   public static int mainTitle = 2131952107;
   public static int main_home_part_item_textstyle = 2131952108;
   public static int menu_setting_divider_common_style = 2131952109;
   public static int menu_setting_text_common_style = 2131952110;
   public static int notification_text = 2131952111;
   public static int protection_main_list_text_style = 2131952112;
   public static int scan_virus_describe = 2131952113;
   public static int single_line_textview_style = 2131952114;
   public static int title_size = 2131952118;
   public static int translucent = 2131952120;
   public static int translucent_notitle = 2131952121;
   public static int triggerStyle = 2131952122;

   /**
    * The private constructor stops code outside the class from creating instances, so the class
    * serves only as a holder of static fields.
    */
   private R$style() {
   }
}
