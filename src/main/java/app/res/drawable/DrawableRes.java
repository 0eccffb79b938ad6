/*
 * Maps drawable names to integer resource IDs, one public static int per image, with no methods or
 * other behaviour; other code reads a field by name and passes the number on, and nothing here
 * loads or checks an image. By the standard Android ID layout each value is 0xPPTTEEEE: 0x7f is
 * the app package byte, 0x0e is a type byte shared by every field here, and the low 16 bits are
 * the entry number. Fields are in alphabetical order of name, and entry numbers rise strictly with
 * that order.
 */
package app.res.drawable;

/**
 * Abstract, so it cannot be instantiated directly and its fields are reached through the class
 * name. The fields are not final, so they are not compile-time constants: they cannot be switch
 * case labels, they are read at run time, and any code with access can reassign one, which changes
 * every later lookup through it.
 */
public abstract class DrawableRes {
    /**
     * Entry numbers are not contiguous: arrow_right is entry 0x0000 and the next field, cxyy_icon,
     * is 0x0002, so an ID cannot be found by adding one to a neighbour's value.
     */
    public static int arrow_right = 0x7f0e0000;
    public static int cxyy_icon = 0x7f0e0002;
    public static int delete_ic = 0x7f0e0003;
    public static int gywm_icon = 0x7f0e000a;
    public static int ic_address = 0x7f0e000b;
    /**
     * Each ic_X image and its ic_X_detail twin sit at consecutive entries, the detail one higher
     * because the suffix sorts straight after; ic_biandao is 0x0c and ic_biandao_detail is 0x0d.
     */
    public static int ic_biandao = 0x7f0e000c;
    public static int ic_biandao_detail = 0x7f0e000d;
    public static int ic_cefang = 0x7f0e000e;
    public static int ic_cefang_detail = 0x7f0e000f;
    public static int ic_chaoche = 0x7f0e0010;
    public static int ic_chaoche_detail = 0x7f0e0011;
    public static int ic_correct = 0x7f0e0012;
    public static int ic_daoche = 0x7f0e0013;
    public static int ic_daoche_detail = 0x7f0e0014;
    public static int ic_diaotou = 0x7f0e0015;
    public static int ic_diaotou_detail = 0x7f0e0016;
    public static int ic_fire = 0x7f0e0017;
    public static int ic_firebg = 0x7f0e0018;
    public static int ic_guodao = 0x7f0e0019;
    public static int ic_guodao_detail = 0x7f0e001a;
    public static int ic_huiche = 0x7f0e001c;
    public static int ic_huiche_detail = 0x7f0e001d;
    public static int ic_jiajiandang = 0x7f0e001e;
    public static int ic_jiajiandang_detail = 0x7f0e001f;
    public static int ic_judge = 0x7f0e0020;
    public static int ic_judge_bg = 0x7f0e0021;
    public static int ic_logo = 0x7f0e0022;
    public static int ic_multiple_bg = 0x7f0e0023;
    public static int ic_multiple_choice = 0x7f0e0024;
    public static int ic_no_wrong = 0x7f0e0025;
    public static int ic_podao = 0x7f0e0026;
    public static int ic_podao_detail = 0x7f0e0027;
    public static int ic_practice = 0x7f0e002a;
    public static int ic_qibu = 0x7f0e002b;
    public static int ic_qibu_detail = 0x7f0e002c;
    public static int ic_quxian = 0x7f0e002d;
    public static int ic_quxian_detail = 0x7f0e002e;
    public static int ic_shangche = 0x7f0e0032;
    public static int ic_shangche_detail = 0x7f0e0033;
    public static int ic_single_bg = 0x7f0e0035;
    public static int ic_single_choice = 0x7f0e0036;
    public static int ic_splash = 0x7f0e0037;
    public static int ic_tingche = 0x7f0e0039;
    public static int ic_tingche_detail = 0x7f0e003a;
    /**
     * ic_tip1 to ic_tip9 take the nine consecutive entries 0x3b to 0x43 (59 to 67), so tip n is
     * 0x7f0e003a + n; for n = 9 that gives 0x7f0e0043. This arithmetic holds only inside this run.
     */
    public static int ic_tip1 = 0x7f0e003b;
    public static int ic_tip2 = 0x7f0e003c;
    public static int ic_tip3 = 0x7f0e003d;
    public static int ic_tip4 = 0x7f0e003e;
    public static int ic_tip5 = 0x7f0e003f;
    public static int ic_tip6 = 0x7f0e0040;
    public static int ic_tip7 = 0x7f0e0041;
    public static int ic_tip8 = 0x7f0e0042;
    public static int ic_tip9 = 0x7f0e0043;
    public static int ic_txlx = 0x7f0e0044;
    public static int ic_wrong = 0x7f0e0047;
    public static int ic_xsks = 0x7f0e0048;
    public static int ic_youzhuan = 0x7f0e004b;
    public static int ic_youzhuan_detail = 0x7f0e004c;
    public static int ic_zhijiao = 0x7f0e004d;
    public static int ic_zhijiao_detail = 0x7f0e004e;
    public static int ic_zhixian = 0x7f0e004f;
    public static int ic_zhixian_detail = 0x7f0e0050;
    public static int ic_zhixing = 0x7f0e0051;
    public static int ic_zhixing_detail = 0x7f0e0052;
    public static int ic_zuozhuan = 0x7f0e0053;
    public static int ic_zuozhuan_detail = 0x7f0e0054;
    /**
     * Each tab has a _def and a _true image at adjacent entries, _def first since d sorts before
     * t: tab 1 is 0x5a and 0x5b, and tab 3 is 0x5e and 0x5f.
     */
    public static int icon_tab_1_def = 0x7f0e005a;
    public static int icon_tab_1_true = 0x7f0e005b;
    public static int icon_tab_2_def = 0x7f0e005c;
    public static int icon_tab_2_true = 0x7f0e005d;
    public static int icon_tab_3_def = 0x7f0e005e;
    public static int icon_tab_3_true = 0x7f0e005f;
    public static int iv_back = 0x7f0e0064;
    public static int right_icon = 0x7f0e0068;
    public static int setting_white_img = 0x7f0e0074;
    /**
     * The stjk_ fields form one unbroken run of 51 entries, 0x79 to 0xab, each number in that
     * range used by exactly one field.
     */
    public static int stjk_action_card_blue = 0x7f0e0079;
    public static int stjk_action_card_exam = 0x7f0e007a;
    public static int stjk_action_card_random = 0x7f0e007b;
    public static int stjk_action_card_red = 0x7f0e007c;
    public static int stjk_action_card_type = 0x7f0e007d;
    public static int stjk_arrow_blue = 0x7f0e007e;
    public static int stjk_arrow_green = 0x7f0e007f;
    public static int stjk_arrow_orange = 0x7f0e0080;
    public static int stjk_arrow_white = 0x7f0e0081;
    public static int stjk_calendar = 0x7f0e0082;
    public static int stjk_correct_rate = 0x7f0e0083;
    public static int stjk_done_questions = 0x7f0e0084;
    public static int stjk_home_header_bg = 0x7f0e0085;
    public static int stjk_home_mascot = 0x7f0e0086;
    public static int stjk_license_arrow = 0x7f0e0087;
    public static int stjk_list_arrow = 0x7f0e0088;
    public static int stjk_location = 0x7f0e0089;
    public static int stjk_order_practice = 0x7f0e008a;
    public static int stjk_progress_card_bg = 0x7f0e008b;
    public static int stjk_random_practice = 0x7f0e008c;
    public static int stjk_subject2_curve = 0x7f0e008d;
    public static int stjk_subject2_hill_start = 0x7f0e008e;
    public static int stjk_subject2_reverse = 0x7f0e008f;
    public static int stjk_subject2_right_angle = 0x7f0e0090;
    public static int stjk_subject2_side_parking = 0x7f0e0091;
    public static int stjk_subject3_intersection = 0x7f0e0092;
    public static int stjk_subject3_lane_change = 0x7f0e0093;
    public static int stjk_subject3_left_turn = 0x7f0e0094;
    public static int stjk_subject3_meet = 0x7f0e0095;
    public static int stjk_subject3_overtake = 0x7f0e0096;
    public static int stjk_subject3_park = 0x7f0e0097;
    public static int stjk_subject3_pedestrian = 0x7f0e0098;
    public static int stjk_subject3_prepare = 0x7f0e0099;
    public static int stjk_subject3_right_turn = 0x7f0e009a;
    public static int stjk_subject3_shift = 0x7f0e009b;
    public static int stjk_subject3_start = 0x7f0e009c;
    public static int stjk_subject3_straight = 0x7f0e009d;
    public static int stjk_subject3_uturn = 0x7f0e009e;
    public static int stjk_timed_exam = 0x7f0e009f;
    public static int stjk_tip_abs = 0x7f0e00a0;
    public static int stjk_tip_calendar = 0x7f0e00a1;
    public static int stjk_tip_car = 0x7f0e00a2;
    public static int stjk_tip_light = 0x7f0e00a3;
    public static int stjk_tip_police = 0x7f0e00a4;
    public static int stjk_tip_road = 0x7f0e00a5;
    public static int stjk_tip_shield = 0x7f0e00a6;
    public static int stjk_tip_speed = 0x7f0e00a7;
    public static int stjk_tip_speed_distance = 0x7f0e00a8;
    public static int stjk_tip_star = 0x7f0e00a9;
    public static int stjk_type_practice = 0x7f0e00aa;
    public static int stjk_weather_sun = 0x7f0e00ab;
    /**
     * The last field reaches entry 0xc9 (201), while the class holds 132 fields, so the highest
     * entry number is not a field count.
     */
    public static int wrongbfb_bg = 0x7f0e00c3;
    public static int wrongquiz_bg = 0x7f0e00c4;
    public static int yhtk_icon = 0x7f0e00c5;
    public static int yjfk_icon = 0x7f0e00c7;
    public static int ysxy_icon = 0x7f0e00c8;
    public static int zxzh_icon = 0x7f0e00c9;
}
