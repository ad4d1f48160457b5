package androidx.vectordrawable.animated;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903083;
        public static final int font = 2130903181;
        public static final int fontProviderAuthority = 2130903183;
        public static final int fontProviderCerts = 2130903184;
        public static final int fontProviderFetchStrategy = 2130903186;
        public static final int fontProviderFetchTimeout = 2130903187;
        public static final int fontProviderPackage = 2130903188;
        public static final int fontProviderQuery = 2130903189;
        public static final int fontStyle = 2130903191;
        public static final int fontVariationSettings = 2130903192;
        public static final int fontWeight = 2130903193;
        public static final int ttcIndex = 2130903355;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034196;
        public static final int notification_icon_bg_color = 2131034197;
        public static final int ripple_material_light = 2131034207;
        public static final int secondary_text_default_material_light = 2131034209;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099731;
        public static final int compat_button_inset_vertical_material = 2131099732;
        public static final int compat_button_padding_horizontal_material = 2131099733;
        public static final int compat_button_padding_vertical_material = 2131099734;
        public static final int compat_control_corner_material = 2131099735;
        public static final int compat_notification_large_icon_max_height = 2131099736;
        public static final int compat_notification_large_icon_max_width = 2131099737;
        public static final int notification_action_icon_size = 2131099747;
        public static final int notification_action_text_size = 2131099748;
        public static final int notification_big_circle_margin = 2131099749;
        public static final int notification_content_margin_start = 2131099750;
        public static final int notification_large_icon_height = 2131099751;
        public static final int notification_large_icon_width = 2131099752;
        public static final int notification_main_column_padding_top = 2131099753;
        public static final int notification_media_narrow_margin = 2131099754;
        public static final int notification_right_icon_size = 2131099755;
        public static final int notification_right_side_padding_top = 2131099756;
        public static final int notification_small_icon_background_padding = 2131099757;
        public static final int notification_small_icon_size_as_large = 2131099758;
        public static final int notification_subtext_size = 2131099759;
        public static final int notification_top_pad = 2131099760;
        public static final int notification_top_pad_large_text = 2131099761;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165304;
        public static final int notification_bg = 2131165305;
        public static final int notification_bg_low = 2131165306;
        public static final int notification_bg_low_normal = 2131165307;
        public static final int notification_bg_low_pressed = 2131165308;
        public static final int notification_bg_normal = 2131165309;
        public static final int notification_bg_normal_pressed = 2131165310;
        public static final int notification_icon_background = 2131165311;
        public static final int notification_template_icon_bg = 2131165313;
        public static final int notification_template_icon_low_bg = 2131165314;
        public static final int notification_tile_bg = 2131165315;
        public static final int notify_panel_notification_icon_bg = 2131165316;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131230726;
        public static final int accessibility_custom_action_0 = 2131230727;
        public static final int accessibility_custom_action_1 = 2131230728;
        public static final int accessibility_custom_action_10 = 2131230729;
        public static final int accessibility_custom_action_11 = 2131230730;
        public static final int accessibility_custom_action_12 = 2131230731;
        public static final int accessibility_custom_action_13 = 2131230732;
        public static final int accessibility_custom_action_14 = 2131230733;
        public static final int accessibility_custom_action_15 = 2131230734;
        public static final int accessibility_custom_action_16 = 2131230735;
        public static final int accessibility_custom_action_17 = 2131230736;
        public static final int accessibility_custom_action_18 = 2131230737;
        public static final int accessibility_custom_action_19 = 2131230738;
        public static final int accessibility_custom_action_2 = 2131230739;
        public static final int accessibility_custom_action_20 = 2131230740;
        public static final int accessibility_custom_action_21 = 2131230741;
        public static final int accessibility_custom_action_22 = 2131230742;
        public static final int accessibility_custom_action_23 = 2131230743;
        public static final int accessibility_custom_action_24 = 2131230744;
        public static final int accessibility_custom_action_25 = 2131230745;
        public static final int accessibility_custom_action_26 = 2131230746;
        public static final int accessibility_custom_action_27 = 2131230747;
        public static final int accessibility_custom_action_28 = 2131230748;
        public static final int accessibility_custom_action_29 = 2131230749;
        public static final int accessibility_custom_action_3 = 2131230750;
        public static final int accessibility_custom_action_30 = 2131230751;
        public static final int accessibility_custom_action_31 = 2131230752;
        public static final int accessibility_custom_action_4 = 2131230753;
        public static final int accessibility_custom_action_5 = 2131230754;
        public static final int accessibility_custom_action_6 = 2131230755;
        public static final int accessibility_custom_action_7 = 2131230756;
        public static final int accessibility_custom_action_8 = 2131230757;
        public static final int accessibility_custom_action_9 = 2131230758;
        public static final int action_container = 2131230766;
        public static final int action_divider = 2131230768;
        public static final int action_image = 2131230769;
        public static final int action_text = 2131230775;
        public static final int actions = 2131230776;
        public static final int async = 2131230788;
        public static final int blocking = 2131230791;
        public static final int chronometer = 2131230805;
        public static final int dialog_button = 2131230816;
        public static final int forever = 2131230826;
        public static final int icon = 2131230832;
        public static final int icon_group = 2131230833;
        public static final int info = 2131230837;
        public static final int italic = 2131230838;
        public static final int line1 = 2131230841;
        public static final int line3 = 2131230842;
        public static final int normal = 2131230852;
        public static final int notification_background = 2131230853;
        public static final int notification_main_column = 2131230854;
        public static final int notification_main_column_container = 2131230855;
        public static final int right_icon = 2131230864;
        public static final int right_side = 2131230865;
        public static final int tag_accessibility_actions = 2131230898;
        public static final int tag_accessibility_clickable_spans = 2131230899;
        public static final int tag_accessibility_heading = 2131230900;
        public static final int tag_accessibility_pane_title = 2131230901;
        public static final int tag_screen_reader_focusable = 2131230905;
        public static final int tag_transition_group = 2131230907;
        public static final int tag_unhandled_key_event_manager = 2131230908;
        public static final int tag_unhandled_key_listeners = 2131230909;
        public static final int text = 2131230911;
        public static final int text2 = 2131230912;
        public static final int time = 2131230916;
        public static final int title = 2131230917;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131296262;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131427361;
        public static final int notification_action = 2131427365;
        public static final int notification_action_tombstone = 2131427366;
        public static final int notification_template_custom_big = 2131427367;
        public static final int notification_template_icon_group = 2131427368;
        public static final int notification_template_part_chronometer = 2131427369;
        public static final int notification_template_part_time = 2131427370;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131624008;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131689718;
        public static final int TextAppearance_Compat_Notification_Info = 2131689719;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689720;
        public static final int TextAppearance_Compat_Notification_Time = 2131689721;
        public static final int TextAppearance_Compat_Notification_Title = 2131689722;
        public static final int Widget_Compat_NotificationActionContainer = 2131689836;
        public static final int Widget_Compat_NotificationActionText = 2131689837;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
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
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903083, 2130903212};
        public static final int[] FontFamily = {2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903181, 2130903191, 2130903192, 2130903193, 2130903355};
        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
