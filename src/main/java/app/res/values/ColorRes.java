/*
 * Maps color names to integer resource IDs, one public static int per color, with no methods. Each
 * value has the form 0x7f06NNNN: the same 0x7f package byte as the drawable IDs, a type byte of
 * 0x06 shared by every field here, and a 16-bit entry number. Names are in alphabetical order and
 * entry numbers rise strictly with it, starting at 0x0001 rather than 0x0000.
 */
package app.res.values;

/**
 * Abstract and made only of non-final static fields, so its values are read at run time, cannot
 * serve as switch case labels, and can be reassigned by any code that can see them.
 */
public abstract class ColorRes {
    /**
     * Each _dark/_light pair sits at consecutive entries with _light one higher, because dark
     * sorts before light; here _dark is entry 0x0001 and _light is 0x0002.
     */
    public static int abc_background_cache_hint_selector_material_dark = 0x7f060001;
    public static int abc_background_cache_hint_selector_material_light = 0x7f060002;
    public static int abc_btn_colored_borderless_text_material = 0x7f060003;
    public static int abc_btn_colored_text_material = 0x7f060004;
    public static int abc_color_highlight_material = 0x7f060005;
    /**
     * This name has no _dark suffix, yet it still comes one entry before its _light variant: 0x06,
     * then 0x07.
     */
    public static int abc_decor_view_status_guard = 0x7f060006;
    public static int abc_decor_view_status_guard_light = 0x7f060007;
    public static int abc_hint_foreground_material_dark = 0x7f060008;
    public static int abc_hint_foreground_material_light = 0x7f060009;
    public static int abc_primary_text_disable_only_material_dark = 0x7f06000a;
    public static int abc_primary_text_disable_only_material_light = 0x7f06000b;
    public static int abc_primary_text_material_dark = 0x7f06000c;
    public static int abc_primary_text_material_light = 0x7f06000d;
    public static int abc_search_url_text = 0x7f06000e;
    public static int abc_search_url_text_normal = 0x7f06000f;
    public static int abc_search_url_text_pressed = 0x7f060010;
    public static int abc_search_url_text_selected = 0x7f060011;
    public static int abc_secondary_text_material_dark = 0x7f060012;
    public static int abc_secondary_text_material_light = 0x7f060013;
    public static int abc_tint_btn_checkable = 0x7f060014;
    public static int abc_tint_default = 0x7f060015;
    public static int abc_tint_edittext = 0x7f060016;
    public static int abc_tint_seek_thumb = 0x7f060017;
    public static int abc_tint_spinner = 0x7f060018;
    public static int abc_tint_switch_track = 0x7f060019;
    public static int accent_material_dark = 0x7f06001a;
    public static int accent_material_light = 0x7f06001b;
    /**
     * Entries jump from 0x1b to 0x20 here, so this value cannot be derived from
     * accent_material_light.
     */
    public static int background_floating_material_dark = 0x7f060020;
    public static int background_floating_material_light = 0x7f060021;
    public static int background_material_dark = 0x7f060022;
    public static int background_material_light = 0x7f060023;
    public static int bright_foreground_disabled_material_dark = 0x7f060028;
    public static int bright_foreground_disabled_material_light = 0x7f060029;
    public static int bright_foreground_inverse_material_dark = 0x7f06002a;
    public static int bright_foreground_inverse_material_light = 0x7f06002b;
    public static int bright_foreground_material_dark = 0x7f06002c;
    public static int bright_foreground_material_light = 0x7f06002d;
    public static int button_material_dark = 0x7f06002e;
    public static int button_material_light = 0x7f06002f;
    public static int dim_foreground_disabled_material_dark = 0x7f06007b;
    public static int dim_foreground_disabled_material_light = 0x7f06007c;
    public static int dim_foreground_material_dark = 0x7f06007d;
    public static int dim_foreground_material_light = 0x7f06007e;
    public static int error_color_material_dark = 0x7f060081;
    public static int error_color_material_light = 0x7f060082;
    public static int foreground_material_dark = 0x7f060083;
    public static int foreground_material_light = 0x7f060084;
    public static int highlighted_text_material_dark = 0x7f060089;
    public static int highlighted_text_material_light = 0x7f06008a;
    public static int material_blue_grey_800 = 0x7f060093;
    public static int material_blue_grey_900 = 0x7f060094;
    public static int material_blue_grey_950 = 0x7f060095;
    public static int material_deep_teal_200 = 0x7f060097;
    public static int material_deep_teal_500 = 0x7f060098;
    /**
     * Names compare as strings, not as numbers, so material_grey_50 falls between
     * material_grey_300 and material_grey_600, at 0x9a, 0x9b and 0x9c. Code that walks shades in
     * numeric order cannot follow field or entry order.
     */
    public static int material_grey_100 = 0x7f060099;
    public static int material_grey_300 = 0x7f06009a;
    public static int material_grey_50 = 0x7f06009b;
    public static int material_grey_600 = 0x7f06009c;
    public static int material_grey_800 = 0x7f06009d;
    public static int material_grey_850 = 0x7f06009e;
    public static int material_grey_900 = 0x7f06009f;
    public static int primary_dark_material_dark = 0x7f0600eb;
    public static int primary_dark_material_light = 0x7f0600ec;
    public static int primary_material_dark = 0x7f0600ed;
    public static int primary_material_light = 0x7f0600ee;
    public static int primary_text_default_material_dark = 0x7f0600ef;
    public static int primary_text_default_material_light = 0x7f0600f0;
    public static int primary_text_disabled_material_dark = 0x7f0600f1;
    public static int primary_text_disabled_material_light = 0x7f0600f2;
    public static int ripple_material_dark = 0x7f0600f9;
    public static int ripple_material_light = 0x7f0600fa;
    public static int secondary_text_default_material_dark = 0x7f0600fb;
    public static int secondary_text_default_material_light = 0x7f0600fc;
    public static int secondary_text_disabled_material_dark = 0x7f0600fd;
    public static int secondary_text_disabled_material_light = 0x7f0600fe;
    /**
     * Entry numbers pass 0xff here, so the full 16-bit entry field is in use:
     * switch_thumb_disabled_material_dark is 0x103 (259) and its _light twin is 0x104 (260).
     */
    public static int switch_thumb_disabled_material_dark = 0x7f060103;
    public static int switch_thumb_disabled_material_light = 0x7f060104;
    public static int switch_thumb_material_dark = 0x7f060105;
    public static int switch_thumb_material_light = 0x7f060106;
    public static int switch_thumb_normal_material_dark = 0x7f060107;
    public static int switch_thumb_normal_material_light = 0x7f060108;
    /**
     * The last pair ends at entry 0x10f (271), while the class holds 83 fields, so the highest
     * entry number is not a field count.
     */
    public static int tooltip_background_dark = 0x7f06010e;
    public static int tooltip_background_light = 0x7f06010f;
}
