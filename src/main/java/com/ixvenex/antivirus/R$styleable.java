/*
 * Describes attribute sets for custom views. Each int[] lists the identifiers of one set, and each
 * int field named Set_attr gives the position of attr inside the array named Set. A reader takes
 * the array, then indexes into it, or into values fetched in the same order, with the matching
 * position field, so the two halves must stay in step. Every array lists its values in ascending
 * order, and positions count from zero in that order, not in the order the names are written. The
 * fields are not final, so readers see their current values rather than compile-time copies.
 */
package com.ixvenex.antivirus;

public final class R$styleable {
   /**
    * CircleImageView positions 0 to 2 match the three entries of the CircleImageView array:
    * border_color selects the first value, 2130968693, and border_width selects the third,
    * 2130968695.
    */
   public static int CircleImageView_border_color = 0;
   public static int CircleImageView_border_overlay = 1;
   public static int CircleImageView_border_width = 2;
   /**
    * The nine FloatingActionButton positions, 0 to 8, cover every entry of its nine-value array,
    * so fab_size at position 6 selects 2130968851.
    */
   public static int FloatingActionButton_fab_colorDisabled = 0;
   public static int FloatingActionButton_fab_colorNormal = 1;
   public static int FloatingActionButton_fab_colorPressed = 2;
   public static int FloatingActionButton_fab_icon = 3;
   public static int FloatingActionButton_fab_icon_size = 4;
   public static int FloatingActionButton_fab_innerIcon_size = 5;
   public static int FloatingActionButton_fab_size = 6;
   public static int FloatingActionButton_fab_stroke_visible = 7;
   public static int FloatingActionButton_fab_title = 8;
   /**
    * FlowLayout_LayoutParams and FlowLayout are separate sets with separate arrays, so both start
    * at 0. layout_newLine at position 1 reads 2130968997 from the FlowLayout_LayoutParams array,
    * never from FlowLayout.
    */
   public static int FlowLayout_LayoutParams_layout_horizontalSpacing = 0;
   public static int FlowLayout_LayoutParams_layout_newLine = 1;
   public static int FlowLayout_LayoutParams_layout_verticalSpacing = 2;
   /**
    * Within FlowLayout, orientation at position 2 selects 2130969074, the third of its four
    * values.
    */
   public static int FlowLayout_debugDraw = 0;
   public static int FlowLayout_horizontalSpacing = 1;
   public static int FlowLayout_orientation = 2;
   public static int FlowLayout_verticalSpacing = 3;
   /**
    * QuickSearchBar positions run opposite to the source order. textSize is 0 because 16842901 is
    * the smallest value in its array, and text is 2 because 16843087 is the largest.
    */
   public static int QuickSearchBar_android_text = 2;
   public static int QuickSearchBar_android_textColor = 1;
   public static int QuickSearchBar_android_textSize = 0;
   public static int RippleButton_rb_color = 0;
   public static int RippleButton_rb_duration = 1;
   public static int RippleButton_rb_radius = 2;
   public static int RippleButton_rb_rippleAmount = 3;
   public static int RippleButton_rb_scale = 4;
   public static int RippleButton_rb_strokeWidth = 5;
   public static int RippleButton_rb_type = 6;
   /**
    * RippleDrawable has 21 positions for its 21 values. Its array skips 2130969128 and 2130969139,
    * which appear in RippleView instead. As a result, a position past a gap is not the value minus
    * a fixed base: rd_inInterpolator at position 7 reads 2130969129, not 2130969128.
    */
   public static int RippleDrawable_rd_backgroundAnimDuration = 0;
   public static int RippleDrawable_rd_backgroundColor = 1;
   public static int RippleDrawable_rd_bottomLeftCornerRadius = 2;
   public static int RippleDrawable_rd_bottomPadding = 3;
   public static int RippleDrawable_rd_bottomRightCornerRadius = 4;
   public static int RippleDrawable_rd_cornerRadius = 5;
   public static int RippleDrawable_rd_delayClick = 6;
   public static int RippleDrawable_rd_inInterpolator = 7;
   public static int RippleDrawable_rd_leftPadding = 8;
   public static int RippleDrawable_rd_maskType = 9;
   public static int RippleDrawable_rd_maxRippleRadius = 10;
   public static int RippleDrawable_rd_outInterpolator = 11;
   public static int RippleDrawable_rd_padding = 12;
   public static int RippleDrawable_rd_rightPadding = 13;
   public static int RippleDrawable_rd_rippleAnimDuration = 14;
   public static int RippleDrawable_rd_rippleColor = 15;
   public static int RippleDrawable_rd_rippleType = 16;
   public static int RippleDrawable_rd_topLeftCornerRadius = 17;
   public static int RippleDrawable_rd_topPadding = 18;
   public static int RippleDrawable_rd_topRightCornerRadius = 19;
   public static int RippleDrawable_rd_widgetBackgroundColor = 20;
   /**
    * RippleView mixes rd_ and rv_ names in one set. rd_enable at position 0 reads 2130969128 and
    * rd_style at position 1 reads 2130969139, the two values absent from RippleDrawable.
    */
   public static int RippleView_rd_enable = 0;
   public static int RippleView_rd_style = 1;
   public static int RippleView_rv_color = 2;
   public static int RippleView_rv_maxRadius = 3;
   public static int RippleView_rv_offsetCX = 4;
   public static int RippleView_rv_offsetCY = 5;
   public static int RoundImageView_borderRadius = 0;
   public static int RoundImageView_imageRoundType = 1;
   /**
    * RoundProgressBarNew, RoundProgressBar and RoundProgress are three distinct sets, each indexed
    * from 0 into its own array. For example, style at position 8 here reads 2130969209 from the
    * RoundProgressBarNew array.
    */
   public static int RoundProgressBarNew_isroundpoint = 0;
   public static int RoundProgressBarNew_maxProgress = 1;
   public static int RoundProgressBarNew_roundColor = 2;
   public static int RoundProgressBarNew_roundParts = 3;
   public static int RoundProgressBarNew_roundProgressColor = 4;
   public static int RoundProgressBarNew_roundProgressTextColor = 5;
   public static int RoundProgressBarNew_roundProgressTextSize = 6;
   public static int RoundProgressBarNew_roundWidthProgress = 7;
   public static int RoundProgressBarNew_style = 8;
   public static int RoundProgressBarNew_textIsDisplayable = 9;
   public static int RoundProgressBar_fill = 0;
   public static int RoundProgressBar_inside_interval = 1;
   public static int RoundProgressBar_max = 2;
   public static int RoundProgressBar_paint_bottom_color = 3;
   public static int RoundProgressBar_paint_color = 4;
   public static int RoundProgressBar_paint_width = 5;
   public static int RoundProgressBar_show_bottom = 6;
   public static int RoundProgress_roundWidth = 0;
   public static int RoundProgress_roundcolor = 1;
   public static int RoundProgress_roundoutcolor = 2;
   /**
    * TemplateView has a single attribute, so 0 is its only valid position.
    */
   public static int TemplateView_gnt_template_type = 0;
   public static int TextProgressBar_bg_color = 0;
   public static int TextProgressBar_forground_color = 1;
   public static int TextProgressBar_progress_max = 2;
   public static int TextProgressBar_text_color = 3;
   public static int TextProgressBar_text_size = 4;
   /**
    * The com_facebook_ sets follow the same rule, but their arrays interleave values. For example,
    * 2130968759 belongs to the login set, while 2130968758 and 2130968760 belong to the like set.
    */
   public static int com_facebook_like_view_com_facebook_auxiliary_view_position = 0;
   public static int com_facebook_like_view_com_facebook_foreground_color = 1;
   public static int com_facebook_like_view_com_facebook_horizontal_alignment = 2;
   public static int com_facebook_like_view_com_facebook_object_id = 3;
   public static int com_facebook_like_view_com_facebook_object_type = 4;
   public static int com_facebook_like_view_com_facebook_style = 5;
   public static int com_facebook_login_view_com_facebook_confirm_logout = 0;
   public static int com_facebook_login_view_com_facebook_login_text = 1;
   public static int com_facebook_login_view_com_facebook_logout_text = 2;
   public static int com_facebook_login_view_com_facebook_tooltip_mode = 3;
   public static int com_facebook_profile_picture_view_com_facebook_is_cropped = 0;
   public static int com_facebook_profile_picture_view_com_facebook_preset_size = 1;
   public static int monindicator_circleRadius = 0;
   public static int monindicator_circleSpacing = 1;
   public static int monindicator_cycle = 2;
   /**
    * Each array below must keep its entries and their order in step with the position fields
    * above. Inserting or reordering a value shifts every later position in that set.
    */
   public static int[] CircleImageView = new int[]{2130968693, 2130968694, 2130968695};
   public static int[] FloatingActionButton = new int[]{2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853};
   public static int[] FlowLayout = new int[]{2130968808, 2130968904, 2130969074, 2130969295};
   public static int[] FlowLayout_LayoutParams = new int[]{2130968993, 2130968997, 2130968999};
   /**
    * QuickSearchBar's three values lie in a different numeric range from every other array's
    * values, yet its positions still follow ascending order.
    */
   public static int[] QuickSearchBar = new int[]{16842901, 16842904, 16843087};
   public static int[] RippleButton = new int[]{2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120};
   public static int[] RippleDrawable = new int[]{2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969142, 2130969143};
   public static int[] RippleView = new int[]{2130969128, 2130969139, 2130969166, 2130969167, 2130969168, 2130969169};
   public static int[] RoundImageView = new int[]{2130968690, 2130968917};
   public static int[] RoundProgress = new int[]{2130969162, 2130969164, 2130969165};
   public static int[] RoundProgressBar = new int[]{2130968859, 2130968921, 2130969023, 2130969081, 2130969082, 2130969083, 2130969186};
   public static int[] RoundProgressBarNew = new int[]{2130968924, 2130969028, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161, 2130969163, 2130969209, 2130969242};
   public static int[] TemplateView = new int[]{2130968897};
   public static int[] TextProgressBar = new int[]{2130968688, 2130968892, 2130969103, 2130969248, 2130969249};
   public static int[] com_facebook_like_view = new int[]{2130968758, 2130968760, 2130968761, 2130968765, 2130968766, 2130968768};
   public static int[] com_facebook_login_view = new int[]{2130968759, 2130968763, 2130968764, 2130968769};
   public static int[] com_facebook_profile_picture_view = new int[]{2130968762, 2130968767};
   public static int[] monindicator = new int[]{2130968733, 2130968734, 2130968807};

   /**
    * The private constructor keeps code outside the class from creating instances, so only the
    * static fields are used.
    */
   private R$styleable() {
   }
}
