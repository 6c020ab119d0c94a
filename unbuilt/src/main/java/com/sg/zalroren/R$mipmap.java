/*
 * Maps mipmap resource names to Android resource IDs with type byte 0x0f, one public static
 * non-final int per entry. Fields run in alphabetical name order and the IDs rise with that order.
 * An ID therefore reflects where its name sorts, not any number spelled in the name. Series such
 * as the avatar, ghb and hb groups cannot be walked by adding to a first ID, so each entry has to
 * be read through its own field.
 */
package com.sg.zalroren;

public final class R$mipmap {
    /**
     * The private, empty constructor blocks instantiation, leaving only static access.
     */
    private R$mipmap() {}

    /**
     * The 100 avatar fields take the contiguous indexes 0x0000 through 0x0063 in alphabetical
     * order of their spelled-out names. avatar_eight gets 0x0000 and avatar_eighteen gets 0x0001,
     * while avatar_one sits at 0x0032 and avatar_two at 0x0063. Computing avatar_one + 1 gives
     * 0x7f0f0033, which is avatar_seven. Any numeric-to-avatar mapping has to list explicit field
     * references.
     */
    public static int avatar_eight=0x7f0f0000;

    public static int avatar_eighteen=0x7f0f0001;

    public static int avatar_eighty=0x7f0f0002;

    public static int avatar_eighty_eight=0x7f0f0003;

    public static int avatar_eighty_five=0x7f0f0004;

    public static int avatar_eighty_four=0x7f0f0005;

    public static int avatar_eighty_nine=0x7f0f0006;

    public static int avatar_eighty_one=0x7f0f0007;

    public static int avatar_eighty_seven=0x7f0f0008;

    public static int avatar_eighty_six=0x7f0f0009;

    public static int avatar_eighty_three=0x7f0f000a;

    public static int avatar_eighty_two=0x7f0f000b;

    /**
     * avatar_eleven (0x0c) directly follows the avatar_eighty_* run because "ele" sorts after
     * every "eig" name.
     */
    public static int avatar_eleven=0x7f0f000c;

    public static int avatar_fifteen=0x7f0f000d;

    public static int avatar_fifty=0x7f0f000e;

    public static int avatar_fifty_eight=0x7f0f000f;

    public static int avatar_fifty_five=0x7f0f0010;

    public static int avatar_fifty_four=0x7f0f0011;

    public static int avatar_fifty_nine=0x7f0f0012;

    public static int avatar_fifty_one=0x7f0f0013;

    public static int avatar_fifty_seven=0x7f0f0014;

    public static int avatar_fifty_six=0x7f0f0015;

    public static int avatar_fifty_three=0x7f0f0016;

    public static int avatar_fifty_two=0x7f0f0017;

    /**
     * avatar_five (0x18) comes only after all eight avatar_fifty_* names, since "fif" sorts before
     * "fiv".
     */
    public static int avatar_five=0x7f0f0018;

    public static int avatar_forty=0x7f0f0019;

    public static int avatar_forty_eight=0x7f0f001a;

    public static int avatar_forty_five=0x7f0f001b;

    public static int avatar_forty_four=0x7f0f001c;

    public static int avatar_forty_nine=0x7f0f001d;

    public static int avatar_forty_one=0x7f0f001e;

    public static int avatar_forty_seven=0x7f0f001f;

    public static int avatar_forty_six=0x7f0f0020;

    public static int avatar_forty_three=0x7f0f0021;

    public static int avatar_forty_two=0x7f0f0022;

    public static int avatar_four=0x7f0f0023;

    public static int avatar_fourteen=0x7f0f0024;

    /**
     * avatar_hundred lands at 0x25, between avatar_fourteen (0x24) and avatar_nine (0x26), because
     * 'h' sorts before 'n'.
     */
    public static int avatar_hundred=0x7f0f0025;

    public static int avatar_nine=0x7f0f0026;

    public static int avatar_nineteen=0x7f0f0027;

    public static int avatar_ninety=0x7f0f0028;

    public static int avatar_ninety_eight=0x7f0f0029;

    public static int avatar_ninety_five=0x7f0f002a;

    public static int avatar_ninety_four=0x7f0f002b;

    public static int avatar_ninety_nine=0x7f0f002c;

    public static int avatar_ninety_one=0x7f0f002d;

    public static int avatar_ninety_seven=0x7f0f002e;

    public static int avatar_ninety_six=0x7f0f002f;

    public static int avatar_ninety_three=0x7f0f0030;

    public static int avatar_ninety_two=0x7f0f0031;

    /**
     * avatar_one is 0x32, right after avatar_ninety_two (0x31) and right before avatar_seven
     * (0x33). Its position comes from alphabetical order only.
     */
    public static int avatar_one=0x7f0f0032;

    public static int avatar_seven=0x7f0f0033;

    public static int avatar_seventeen=0x7f0f0034;

    public static int avatar_seventy=0x7f0f0035;

    public static int avatar_seventy_eight=0x7f0f0036;

    public static int avatar_seventy_five=0x7f0f0037;

    public static int avatar_seventy_four=0x7f0f0038;

    public static int avatar_seventy_nine=0x7f0f0039;

    public static int avatar_seventy_one=0x7f0f003a;

    public static int avatar_seventy_seven=0x7f0f003b;

    public static int avatar_seventy_six=0x7f0f003c;

    public static int avatar_seventy_three=0x7f0f003d;

    public static int avatar_seventy_two=0x7f0f003e;

    /**
     * avatar_six (0x3f) follows the whole avatar_seventy_* run and precedes avatar_sixteen and the
     * avatar_sixty_* names.
     */
    public static int avatar_six=0x7f0f003f;

    public static int avatar_sixteen=0x7f0f0040;

    public static int avatar_sixty=0x7f0f0041;

    public static int avatar_sixty_eight=0x7f0f0042;

    public static int avatar_sixty_five=0x7f0f0043;

    public static int avatar_sixty_four=0x7f0f0044;

    public static int avatar_sixty_nine=0x7f0f0045;

    public static int avatar_sixty_one=0x7f0f0046;

    public static int avatar_sixty_seven=0x7f0f0047;

    public static int avatar_sixty_six=0x7f0f0048;

    public static int avatar_sixty_three=0x7f0f0049;

    public static int avatar_sixty_two=0x7f0f004a;

    /**
     * avatar_ten (0x4b) sits between avatar_sixty_two (0x4a) and avatar_thirteen (0x4c).
     */
    public static int avatar_ten=0x7f0f004b;

    public static int avatar_thirteen=0x7f0f004c;

    public static int avatar_thirty=0x7f0f004d;

    public static int avatar_thirty_eight=0x7f0f004e;

    public static int avatar_thirty_five=0x7f0f004f;

    public static int avatar_thirty_four=0x7f0f0050;

    public static int avatar_thirty_nine=0x7f0f0051;

    public static int avatar_thirty_one=0x7f0f0052;

    public static int avatar_thirty_seven=0x7f0f0053;

    public static int avatar_thirty_six=0x7f0f0054;

    public static int avatar_thirty_three=0x7f0f0055;

    public static int avatar_thirty_two=0x7f0f0056;

    public static int avatar_three=0x7f0f0057;

    public static int avatar_twelve=0x7f0f0058;

    public static int avatar_twenty=0x7f0f0059;

    public static int avatar_twenty_eight=0x7f0f005a;

    public static int avatar_twenty_five=0x7f0f005b;

    public static int avatar_twenty_four=0x7f0f005c;

    public static int avatar_twenty_nine=0x7f0f005d;

    public static int avatar_twenty_one=0x7f0f005e;

    public static int avatar_twenty_seven=0x7f0f005f;

    public static int avatar_twenty_six=0x7f0f0060;

    public static int avatar_twenty_three=0x7f0f0061;

    public static int avatar_twenty_two=0x7f0f0062;

    /**
     * avatar_two closes the avatar range at 0x63. The next field, base_theme_bg, continues at 0x64
     * with no gap.
     */
    public static int avatar_two=0x7f0f0063;

    public static int base_theme_bg=0x7f0f0064;

    public static int bg_btn=0x7f0f0065;

    public static int bg_guide_arrow_six=0x7f0f0066;

    public static int bg_help_reply=0x7f0f0067;

    public static int bg_home_icon=0x7f0f0068;

    public static int bg_home_my_half=0x7f0f0069;

    public static int bg_home_my_self=0x7f0f006a;

    public static int bg_home_vip=0x7f0f006b;

    public static int bg_homeline=0x7f0f006c;

    /**
     * The index jumps from 0x6c to 0x71 here. IDs in this class are not contiguous, so none can be
     * derived from a neighbour.
     */
    public static int bg_launcher_bottom=0x7f0f0071;

    public static int bg_launcher_top=0x7f0f0072;

    public static int bg_mine_vip=0x7f0f0073;

    public static int bg_my_keyboard=0x7f0f0074;

    public static int bg_persona=0x7f0f0075;

    /**
     * The index moves from 0x75 to 0x79, then on to 0x7c at bg_vip_top.
     */
    public static int bg_skin=0x7f0f0079;

    public static int bg_vip_top=0x7f0f007c;

    public static int bg_vipwanliu_icon=0x7f0f007d;

    public static int bg_voice_change_top=0x7f0f007e;

    /**
     * The index jumps from 0x7e to 0xbd. The 17 ghb fields fill 0xbd through 0xcd in the order
     * ghb1, ghb10 to ghb17, then ghb2 to ghb9, because names are compared character by character.
     * So ghb1 + 1 is ghb10, and ghb2 is 0xc6, which is ghb1 + 9.
     */
    public static int ghb1=0x7f0f00bd;

    public static int ghb10=0x7f0f00be;

    public static int ghb11=0x7f0f00bf;

    public static int ghb12=0x7f0f00c0;

    public static int ghb13=0x7f0f00c1;

    public static int ghb14=0x7f0f00c2;

    public static int ghb15=0x7f0f00c3;

    public static int ghb16=0x7f0f00c4;

    public static int ghb17=0x7f0f00c5;

    /**
     * ghb2 at 0xc6 directly follows ghb17 at 0xc5.
     */
    public static int ghb2=0x7f0f00c6;

    public static int ghb3=0x7f0f00c7;

    public static int ghb4=0x7f0f00c8;

    public static int ghb5=0x7f0f00c9;

    public static int ghb6=0x7f0f00ca;

    public static int ghb7=0x7f0f00cb;

    public static int ghb8=0x7f0f00cc;

    public static int ghb9=0x7f0f00cd;

    /**
     * After ghb9 (0xcd) the index jumps to 0xd6. The 17 hb_ fields then fill 0xd6 through 0xe6 in
     * the same character order, so hb_10 is 0xd7 and hb_2 is 0xdf.
     */
    public static int hb_1=0x7f0f00d6;

    public static int hb_10=0x7f0f00d7;

    public static int hb_11=0x7f0f00d8;

    public static int hb_12=0x7f0f00d9;

    public static int hb_13=0x7f0f00da;

    public static int hb_14=0x7f0f00db;

    public static int hb_15=0x7f0f00dc;

    public static int hb_16=0x7f0f00dd;

    public static int hb_17=0x7f0f00de;

    public static int hb_2=0x7f0f00df;

    public static int hb_3=0x7f0f00e0;

    public static int hb_4=0x7f0f00e1;

    public static int hb_5=0x7f0f00e2;

    public static int hb_6=0x7f0f00e3;

    public static int hb_7=0x7f0f00e4;

    public static int hb_8=0x7f0f00e5;

    public static int hb_9=0x7f0f00e6;

    /**
     * The index continues at 0xe7 right after hb_9 (0xe6), since every "hd" name sorts after every
     * "hb_" name.
     */
    public static int hd_bg_botom_tab=0x7f0f00e7;

    public static int hd_bg_heart_crystal=0x7f0f00e8;

    public static int hd_close_home_one=0x7f0f00e9;

    public static int hd_close_home_two=0x7f0f00ea;

    public static int hd_course_topbg=0x7f0f00eb;

    public static int hd_course_video=0x7f0f00ec;

    public static int hd_home_banner_one=0x7f0f00ed;

    public static int hd_home_banner_three=0x7f0f00ee;

    public static int hd_home_banner_two=0x7f0f00ef;

    public static int hd_home_logo=0x7f0f00f0;

    public static int hd_home_vip=0x7f0f00f1;

    public static int hd_ic_course_icon=0x7f0f00f2;

    public static int hd_ic_home_ime_setting=0x7f0f00f3;

    public static int hd_ic_home_remoned_good=0x7f0f00f4;

    /**
     * The select and unselect icons here sit at 0xf5 and 0xf6 only because no other name sorts
     * between them.
     */
    public static int hd_ic_home_select_icon=0x7f0f00f5;

    public static int hd_ic_home_unselect_icon=0x7f0f00f6;

    public static int hd_ic_home_vip_float=0x7f0f00f7;

    public static int hd_ic_ime_open_guide=0x7f0f00f8;

    public static int hd_ic_kb_persona_icon=0x7f0f00f9;

    public static int hd_ic_launcher_ime_setting=0x7f0f00fa;

    public static int hd_ic_launcher_logo=0x7f0f00fb;

    public static int hd_ic_main_fling=0x7f0f00fc;

    public static int hd_ic_mine_custom=0x7f0f00fd;

    public static int hd_ic_mine_feedback=0x7f0f00fe;

    /**
     * hd_ic_mine_select_icon is 0xff, but hd_ic_mine_unselect_icon is 0x101, because
     * hd_ic_mine_setting takes 0x100 in between. An unselect ID cannot be found by adding one to a
     * select ID.
     */
    public static int hd_ic_mine_select_icon=0x7f0f00ff;

    public static int hd_ic_mine_setting=0x7f0f0100;

    public static int hd_ic_mine_unselect_icon=0x7f0f0101;

    public static int hd_ic_mine_version=0x7f0f0102;

    public static int hd_ic_voice_select_icon=0x7f0f0103;

    public static int hd_ic_voice_unselect_icon=0x7f0f0104;

    public static int hd_my_kb_icon=0x7f0f0105;

    public static int hd_persona_isadded_icon=0x7f0f0106;

    public static int hd_persona_noadded_icon=0x7f0f0107;

    public static int hd_skin_topbg=0x7f0f0108;

    public static int hd_tab_select_flag=0x7f0f0109;

    public static int hd_use_course_icon=0x7f0f010a;

    public static int hd_voice_change=0x7f0f010b;

    public static int hd_voicechange_icon=0x7f0f010c;

    public static int hd_voicechange_topbg=0x7f0f010d;

    /**
     * ic_alipay_icon continues at 0x10e directly after hd_voicechange_topbg (0x10d).
     */
    public static int ic_alipay_icon=0x7f0f010e;

    public static int ic_anxian_icon=0x7f0f010f;

    /**
     * The index skips 0x110 here, and it skips 0x11d and 0x11f at ic_delete_icon and ic_dxs_icon
     * below.
     */
    public static int ic_arrow_down_one=0x7f0f0111;

    public static int ic_arrow_left=0x7f0f0112;

    public static int ic_arrow_right=0x7f0f0113;

    public static int ic_arrow_right_black=0x7f0f0114;

    public static int ic_arrow_right_gray=0x7f0f0115;

    public static int ic_arrow_right_two=0x7f0f0116;

    public static int ic_back_text_icon=0x7f0f0117;

    public static int ic_biaoxian_icon=0x7f0f0118;

    public static int ic_cg_icon=0x7f0f0119;

    public static int ic_close=0x7f0f011a;

    public static int ic_close_two=0x7f0f011b;

    public static int ic_copy=0x7f0f011c;

    public static int ic_delete_icon=0x7f0f011e;

    public static int ic_dxs_icon=0x7f0f0120;

    public static int ic_dy_icon=0x7f0f0121;

    public static int ic_dying_icon=0x7f0f0122;

    public static int ic_ecy_icon=0x7f0f0123;

    /**
     * The index moves from 0x123 to 0x126, skipping two values.
     */
    public static int ic_female_flag=0x7f0f0126;

    public static int ic_fling_die_icon=0x7f0f0127;

    public static int ic_fllz_icon=0x7f0f0128;

    public static int ic_gq_icon=0x7f0f0129;

    public static int ic_gqs_icon=0x7f0f012a;

    public static int ic_guide_arrow_five=0x7f0f012b;

    public static int ic_guide_arrow_four=0x7f0f012c;

    public static int ic_guide_arrow_one=0x7f0f012d;

    public static int ic_guide_arrow_six=0x7f0f012e;

    public static int ic_guide_arrow_three=0x7f0f012f;

    public static int ic_guide_arrow_two=0x7f0f0130;

    public static int ic_guide_content_five=0x7f0f0131;

    public static int ic_guide_content_four=0x7f0f0132;

    public static int ic_guide_content_home=0x7f0f0133;

    public static int ic_guide_content_one=0x7f0f0134;

    public static int ic_guide_content_shouzhi=0x7f0f0135;

    public static int ic_guide_content_shouzhi_down=0x7f0f0136;

    public static int ic_guide_content_shouzhi_down_right=0x7f0f0137;

    public static int ic_guide_content_shouzhi_left=0x7f0f0138;

    public static int ic_guide_content_shouzhi_up=0x7f0f0139;

    public static int ic_guide_content_six=0x7f0f013a;

    public static int ic_guide_content_three=0x7f0f013b;

    public static int ic_guide_content_two=0x7f0f013c;

    public static int ic_gwy_icon=0x7f0f013d;

    /**
     * The index jumps from 0x13d to 0x140, and then skips 0x146 before ic_hlw_icon.
     */
    public static int ic_hb_icon=0x7f0f0140;

    public static int ic_head_female_pic=0x7f0f0141;

    public static int ic_head_male_pic=0x7f0f0142;

    public static int ic_head_pic=0x7f0f0143;

    public static int ic_hh_icon=0x7f0f0144;

    public static int ic_hi=0x7f0f0145;

    public static int ic_hlw_icon=0x7f0f0147;

    public static int ic_home_female=0x7f0f0148;

    public static int ic_home_go=0x7f0f0149;

    public static int ic_home_male=0x7f0f014a;

    public static int ic_home_my_half=0x7f0f014b;

    public static int ic_home_my_kb=0x7f0f014c;

    public static int ic_home_my_self=0x7f0f014d;

    public static int ic_home_select_icon=0x7f0f014e;

    public static int ic_home_unselect_icon=0x7f0f014f;

    public static int ic_home_vip_float=0x7f0f0150;

    public static int ic_huangguan_icon=0x7f0f0151;

    public static int ic_ime_open_guide=0x7f0f0152;

    public static int ic_jr_icon=0x7f0f0153;

    public static int ic_js_icon=0x7f0f0154;

    public static int ic_jt_icon=0x7f0f0155;

    /**
     * ic_ks_icon is 0x15c, six indexes past ic_jt_icon (0x155).
     */
    public static int ic_ks_icon=0x7f0f015c;

    /**
     * The seven ic_launcher* fields hold the contiguous indexes 0x15d through 0x163, in
     * alphabetical order.
     */
    public static int ic_launcher=0x7f0f015d;

    public static int ic_launcher_hongdou=0x7f0f015e;

    public static int ic_launcher_hongdou_ime_setting=0x7f0f015f;

    public static int ic_launcher_hongdou_round=0x7f0f0160;

    public static int ic_launcher_icon=0x7f0f0161;

    public static int ic_launcher_ime_setting=0x7f0f0162;

    public static int ic_launcher_round=0x7f0f0163;

    public static int ic_lg_icon=0x7f0f0164;

    public static int ic_lingdang_icon=0x7f0f0165;

    public static int ic_lm_icon=0x7f0f0166;

    public static int ic_lns_icon=0x7f0f0167;

    public static int ic_login_icon=0x7f0f0168;

    public static int ic_login_tip_top=0x7f0f0169;

    public static int ic_logo_icon=0x7f0f016a;

    public static int ic_lx_icon=0x7f0f016b;

    public static int ic_male_flag=0x7f0f016c;

    public static int ic_miji_select_icon=0x7f0f016d;

    public static int ic_miji_unselect_icon=0x7f0f016e;

    public static int ic_mine_one=0x7f0f016f;

    /**
     * ic_mine_select_icon is 0x170 and ic_mine_unselect_icon is 0x173, because ic_mine_three and
     * ic_mine_two sort between them.
     */
    public static int ic_mine_select_icon=0x7f0f0170;

    public static int ic_mine_three=0x7f0f0171;

    public static int ic_mine_two=0x7f0f0172;

    public static int ic_mine_unselect_icon=0x7f0f0173;

    /**
     * The index skips 0x174 here, 0x17b at ic_phone_icon, and then jumps from 0x17c to 0x181.
     */
    public static int ic_ms_icon=0x7f0f0175;

    public static int ic_mz_icon=0x7f0f0176;

    public static int ic_next_text_icon=0x7f0f0177;

    public static int ic_nmlc_icon=0x7f0f0178;

    public static int ic_nn_icon=0x7f0f0179;

    public static int ic_notify_icon=0x7f0f017a;

    public static int ic_phone_icon=0x7f0f017c;

    public static int ic_ppq_icon=0x7f0f0181;

    public static int ic_ps_icon=0x7f0f0182;

    public static int ic_qcgs_icon=0x7f0f0183;

    public static int ic_qj_icon=0x7f0f0184;

    public static int ic_qt_icon=0x7f0f0185;

    public static int ic_qx_icon=0x7f0f0186;

    /**
     * The index moves from 0x186 to 0x18a.
     */
    public static int ic_rlxz_icon=0x7f0f018a;

    public static int ic_selected=0x7f0f018b;

    public static int ic_selected_one=0x7f0f018c;

    public static int ic_sex_female=0x7f0f018d;

    public static int ic_sex_female_choose=0x7f0f018e;

    public static int ic_sex_female_unchoose=0x7f0f018f;

    public static int ic_sex_male=0x7f0f0190;

    public static int ic_sex_male_choose=0x7f0f0191;

    public static int ic_sex_male_unchoose=0x7f0f0192;

    public static int ic_skin_select_icon=0x7f0f0193;

    public static int ic_skin_unselect_icon=0x7f0f0194;

    public static int ic_slogan=0x7f0f0195;

    public static int ic_sy_icon=0x7f0f0196;

    public static int ic_sywx_icon=0x7f0f0197;

    public static int ic_syzp_icon=0x7f0f0198;

    public static int ic_thumb_hone=0x7f0f0199;

    /**
     * The index jumps from 0x199 to 0x19f, and from 0x1a0 to 0x1a3 at ic_unselected.
     */
    public static int ic_tuli_icon=0x7f0f019f;

    public static int ic_tw_icon=0x7f0f01a0;

    public static int ic_unselected=0x7f0f01a3;

    public static int ic_unselected_one=0x7f0f01a4;

    public static int ic_vdzc_icon=0x7f0f01a5;

    public static int ic_vip_close_vip=0x7f0f01a6;

    public static int ic_vip_icon_three=0x7f0f01a7;

    public static int ic_vip_intimacy_icon=0x7f0f01a8;

    public static int ic_vip_mine_icon=0x7f0f01a9;

    public static int ic_vip_name_icon=0x7f0f01aa;

    /**
     * The four ic_vip_quanyi_* fields take 0x1ab through 0x1ae in the order four, one, three, two,
     * and the ic_vip_qy_* group repeats that order at 0x1af through 0x1b2.
     */
    public static int ic_vip_quanyi_four=0x7f0f01ab;

    public static int ic_vip_quanyi_one=0x7f0f01ac;

    public static int ic_vip_quanyi_three=0x7f0f01ad;

    public static int ic_vip_quanyi_two=0x7f0f01ae;

    public static int ic_vip_qy_four=0x7f0f01af;

    public static int ic_vip_qy_one=0x7f0f01b0;

    public static int ic_vip_qy_three=0x7f0f01b1;

    public static int ic_vip_qy_two=0x7f0f01b2;

    public static int ic_vip_voice_change=0x7f0f01b3;

    public static int ic_voice_select_icon=0x7f0f01b4;

    public static int ic_voice_unselect_icon=0x7f0f01b5;

    public static int ic_wechat_icon=0x7f0f01b6;

    public static int ic_wrds_icon=0x7f0f01b7;

    public static int ic_wx_use_icon=0x7f0f01b8;

    public static int ic_xindong=0x7f0f01b9;

    public static int ic_xqgg_icon=0x7f0f01ba;

    public static int ic_xqkc_icon=0x7f0f01bb;

    public static int ic_xs_icon=0x7f0f01bc;

    public static int ic_yh_icon=0x7f0f01bd;

    public static int ic_ym_icon=0x7f0f01be;

    public static int ic_ymq_icon=0x7f0f01bf;

    public static int ic_yx_icon=0x7f0f01c0;

    public static int ic_yy_icon=0x7f0f01c1;

    /**
     * The index moves from 0x1c1 to 0x1c4.
     */
    public static int ic_zj_icon=0x7f0f01c4;

    public static int ic_zyzy_icon=0x7f0f01c5;

    public static int icon_close_icon_one=0x7f0f01c6;

    /**
     * The index jumps from 0x1c6 to 0x1e1. The next field, at 0x1e2, is the highest mipmap ID in
     * this class.
     */
    public static int personality_item_selected=0x7f0f01e1;

    public static int personality_item_unselected=0x7f0f01e2;
}
