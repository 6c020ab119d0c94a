/*
 * Holds Android string resource IDs with type byte 0x12 as non-final static ints, ordered by name
 * with the IDs rising in that order. Related strings sit next to each other only when their names
 * sort together, so screens that show a series should reference each field by name.
 */
package com.sg.zalroren;

public final class R$string {
    /**
     * The private, empty constructor blocks instantiation, leaving only static access.
     */
    private R$string() {}

    public static int app_desc=0x7f12001f;

    /**
     * The index steps from 0x1f to 0x22 here, and then to 0x33 at choose_career. The gaps mean no
     * ID can be computed from another.
     */
    public static int auto_pay_protocol=0x7f120022;

    /**
     * The four choose_* fields take 0x33 through 0x36 in alphabetical order: career, hobby,
     * personality, sex.
     */
    public static int choose_career=0x7f120033;

    public static int choose_hobby=0x7f120034;

    public static int choose_personality=0x7f120035;

    public static int choose_sex=0x7f120036;

    /**
     * The index jumps from 0x36 to 0x8a, and again from 0x92 to 0x147 at my_half.
     */
    public static int ime_open=0x7f12008a;

    public static int intimacy_value=0x7f12008d;

    public static int keyboard_persona_all=0x7f12008f;

    public static int keyboard_persona_my=0x7f120090;

    public static int keyboard_persona_title=0x7f120091;

    public static int least_one=0x7f120092;

    public static int my_half=0x7f120147;

    public static int my_info=0x7f120148;

    public static int next_step=0x7f12014c;

    public static int persona_confident_tag=0x7f120153;

    public static int persona_gender_age=0x7f120154;

    public static int persona_hobbies=0x7f120155;

    public static int persona_occupation=0x7f120156;

    public static int persona_save_and_return=0x7f120157;

    /**
     * The persona_sex_* fields (0x158 to 0x15a) are separate entries from sex_female and sex_male
     * (0x173, 0x174). Swapping one field for its similarly named counterpart changes which
     * resource is read.
     */
    public static int persona_sex_female=0x7f120158;

    public static int persona_sex_male=0x7f120159;

    public static int persona_sex_unknow=0x7f12015a;

    public static int persona_title=0x7f12015b;

    public static int persona_to_be_completed=0x7f12015c;

    public static int persona_traits=0x7f12015d;

    /**
     * The 14 private_protocol_* fields fill 0x15e through 0x16b. Their two-digit suffixes make
     * alphabetical order match numeric order, so _01 is 0x15e and _14 is 0x16b, 13 steps higher.
     */
    public static int private_protocol_01=0x7f12015e;

    public static int private_protocol_02=0x7f12015f;

    public static int private_protocol_03=0x7f120160;

    public static int private_protocol_04=0x7f120161;

    public static int private_protocol_05=0x7f120162;

    public static int private_protocol_06=0x7f120163;

    public static int private_protocol_07=0x7f120164;

    public static int private_protocol_08=0x7f120165;

    public static int private_protocol_09=0x7f120166;

    public static int private_protocol_10=0x7f120167;

    public static int private_protocol_11=0x7f120168;

    public static int private_protocol_12=0x7f120169;

    public static int private_protocol_13=0x7f12016a;

    public static int private_protocol_14=0x7f12016b;

    /**
     * The index moves from 0x16b to 0x173 here.
     */
    public static int sex_female=0x7f120173;

    public static int sex_male=0x7f120174;

    /**
     * The five tab_* fields take 0x183 through 0x187 in alphabetical order, not in any screen
     * order.
     */
    public static int tab_cheats=0x7f120183;

    public static int tab_home=0x7f120184;

    public static int tab_profile=0x7f120185;

    public static int tab_skin=0x7f120186;

    public static int tab_voice_changer=0x7f120187;

    public static int text_about_us=0x7f120189;

    public static int text_account_setting=0x7f12018a;

    public static int text_account_setting_title=0x7f12018b;

    public static int text_and=0x7f12018c;

    public static int text_and_as=0x7f12018d;

    public static int text_argeen_btn=0x7f12018e;

    /**
     * The index skips 0x18f here, and skips 0x19e before text_exit_login.
     */
    public static int text_auth_code_hint=0x7f120190;

    public static int text_auth_code_success=0x7f120191;

    public static int text_auto_renew_tip=0x7f120192;

    public static int text_bind_phone=0x7f120193;

    public static int text_birthday_date=0x7f120194;

    public static int text_cancel_account=0x7f120195;

    public static int text_cancel_logout=0x7f120196;

    public static int text_change_phone=0x7f120197;

    public static int text_check_tip=0x7f120198;

    public static int text_check_update=0x7f120199;

    public static int text_click_modify_avatar=0x7f12019a;

    public static int text_confirm_logout=0x7f12019b;

    public static int text_current_version=0x7f12019c;

    public static int text_empty_package=0x7f12019d;

    public static int text_exit_login=0x7f12019f;

    public static int text_get_code=0x7f1201a0;

    public static int text_hw_thickness=0x7f1201a2;

    public static int text_ime_setting_one=0x7f1201a3;

    public static int text_ime_setting_two=0x7f1201a4;

    public static int text_kb_candtext_size=0x7f1201a5;

    public static int text_latest_version=0x7f1201a6;

    public static int text_loading=0x7f1201a7;

    public static int text_login=0x7f1201a8;

    public static int text_login_fail=0x7f1201a9;

    public static int text_login_phone_desc=0x7f1201aa;

    public static int text_login_phone_error=0x7f1201ab;

    public static int text_login_phone_title=0x7f1201ac;

    public static int text_login_protocol_end=0x7f1201ad;

    public static int text_login_success=0x7f1201ae;

    public static int text_logout_desc=0x7f1201af;

    public static int text_logout_title=0x7f1201b0;

    public static int text_logout_warning=0x7f1201b1;

    public static int text_lottie_effect=0x7f1201b2;

    public static int text_no_package_for_payment=0x7f1201b3;

    public static int text_noargeen_btn=0x7f1201b4;

    public static int text_onekey_login=0x7f1201b5;

    public static int text_other_login=0x7f1201b6;

    public static int text_pay_alipay=0x7f1201b7;

    public static int text_pay_wechat=0x7f1201b8;

    /**
     * The four period fields take 0x1b9 through 0x1bc in the order day, forever, month, year. That
     * order comes from their names, not from the length of each period.
     */
    public static int text_period_day=0x7f1201b9;

    public static int text_period_forever=0x7f1201ba;

    public static int text_period_month=0x7f1201bb;

    public static int text_period_year=0x7f1201bc;

    public static int text_persona_age=0x7f1201bd;

    public static int text_persona_save=0x7f1201be;

    public static int text_personalized_ads=0x7f1201bf;

    public static int text_phone_hint=0x7f1201c0;

    /**
     * The index moves from 0x1c0 to 0x1c3.
     */
    public static int text_read_agreement=0x7f1201c3;

    public static int text_skin_open_hint=0x7f1201c4;

    public static int text_skip=0x7f1201c5;

    public static int text_sound_effect=0x7f1201c6;

    public static int text_sound_settings=0x7f1201c7;

    public static int text_sy_cmcc=0x7f1201c8;

    public static int text_sy_ctcc=0x7f1201c9;

    public static int text_sy_cucc=0x7f1201ca;

    public static int text_sy_operator_service=0x7f1201cb;

    public static int text_user_agreement=0x7f1201cc;

    public static int text_user_info_title=0x7f1201cd;

    public static int text_version_info=0x7f1201ce;

    public static int text_vibration=0x7f1201cf;

    public static int text_vip_forever=0x7f1201d0;

    public static int text_vip_forever_desc=0x7f1201d1;

    public static int text_vip_hot=0x7f1201d2;

    public static int text_vip_month=0x7f1201d3;

    public static int text_vip_month_desc=0x7f1201d4;

    public static int text_vip_open_now=0x7f1201d5;

    /**
     * The four privilege fields take 0x1d6 through 0x1d9. With single-digit suffixes, their name
     * order matches their numbers.
     */
    public static int text_vip_privilege_1=0x7f1201d6;

    public static int text_vip_privilege_2=0x7f1201d7;

    public static int text_vip_privilege_3=0x7f1201d8;

    public static int text_vip_privilege_4=0x7f1201d9;

    public static int text_vip_protocol=0x7f1201da;

    public static int text_vip_season=0x7f1201db;

    public static int text_vip_season_desc=0x7f1201dc;

    public static int text_vip_subscribe_tip=0x7f1201dd;

    public static int text_vip_subtitle=0x7f1201de;

    public static int text_vip_title=0x7f1201df;

    /**
     * The index jumps from 0x1df to 0x1e3 at vip_center.
     */
    public static int vip_center=0x7f1201e3;

    public static int vip_protocol=0x7f1201e4;
}
