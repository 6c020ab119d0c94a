/*
 * Holds one public static int per image name, and the values rise with the names in alphabetical
 * order across the whole class, from bg_kb_login (2131689581) up to symbol_key_bg_list
 * (2131690029). Names sharing a prefix, such as en_key_bg_, num_key_bg_ or py_nine_key_bg_, sit
 * together in value, with gaps inside some groups and between others. Code should fetch an ID by
 * its field name. Computing one ID from another by an offset lands on the wrong field wherever the
 * alphabetical order differs from the order of keys on a keyboard.
 */
package com.sg.quanemex;

/**
 * The fields are public, static and not final, so they are not compile-time constants: every use
 * reads the field at run time, none can serve as a switch case label, and an assignment anywhere
 * changes the value for every later reader.
 */
public final class R$mipmap {
   /**
    * Declaration order carries no meaning: bg_kb_login (2131689581) is declared below this field
    * yet holds a value two lower, because "kb" sorts before "key".
    */
   public static int bg_key_zhantie_normal = 2131689583;
   public static int bg_key_zhantie_press = 2131689584;
   public static int bg_kb_login = 2131689581;
   public static int bg_kb_login_title = 2131689582;
   public static int bg_record_send = 2131689590;
   public static int bg_replay_content = 2131689591;
   public static int bg_replay_menu = 2131689592;
   public static int bg_top_keyboard_choose = 2131689594;
   public static int bg_top_keyboard_choose_normal = 2131689595;
   /**
    * From here through en_key_bg_symbol_normal, the values run 2131689599 to 2131689660 in name
    * order, so dou, enter, enzh and ju come before every normal_ key.
    */
   public static int en_key_bg_dou_normal = 2131689599;
   public static int en_key_bg_enter_normal = 2131689600;
   public static int en_key_bg_enzh_normal = 2131689601;
   public static int en_key_bg_ju_normal = 2131689602;
   /**
    * The da_ letters form an unbroken run of 26 values, from da_a at 2131689604 to da_z at
    * 2131689629, so a letter offset from da_a holds here, though only because no other name sorts
    * inside the run.
    */
   public static int en_key_bg_normal_da = 2131689603;
   public static int en_key_bg_normal_da_a = 2131689604;
   public static int en_key_bg_normal_da_b = 2131689605;
   public static int en_key_bg_normal_da_c = 2131689606;
   public static int en_key_bg_normal_da_d = 2131689607;
   public static int en_key_bg_normal_da_e = 2131689608;
   public static int en_key_bg_normal_da_f = 2131689609;
   public static int en_key_bg_normal_da_g = 2131689610;
   public static int en_key_bg_normal_da_h = 2131689611;
   public static int en_key_bg_normal_da_i = 2131689612;
   public static int en_key_bg_normal_da_j = 2131689613;
   public static int en_key_bg_normal_da_k = 2131689614;
   public static int en_key_bg_normal_da_l = 2131689615;
   public static int en_key_bg_normal_da_m = 2131689616;
   public static int en_key_bg_normal_da_n = 2131689617;
   public static int en_key_bg_normal_da_o = 2131689618;
   public static int en_key_bg_normal_da_p = 2131689619;
   public static int en_key_bg_normal_da_q = 2131689620;
   public static int en_key_bg_normal_da_r = 2131689621;
   public static int en_key_bg_normal_da_s = 2131689622;
   public static int en_key_bg_normal_da_t = 2131689623;
   public static int en_key_bg_normal_da_u = 2131689624;
   public static int en_key_bg_normal_da_v = 2131689625;
   public static int en_key_bg_normal_da_w = 2131689626;
   public static int en_key_bg_normal_da_x = 2131689627;
   public static int en_key_bg_normal_da_y = 2131689628;
   public static int en_key_bg_normal_da_z = 2131689629;
   /**
    * This field sits between the two letter runs at 2131689630, because "da_z" sorts before
    * "delete".
    */
   public static int en_key_bg_normal_delete = 2131689630;
   /**
    * A letter offset from xiao_a fails in this run. The letter t has index 19, and 2131689631 + 19
    * = 2131689650, which is xiao_small; xiao_t is 2131689651, because xiao_small sorts between
    * xiao_s and xiao_t.
    */
   public static int en_key_bg_normal_xiao_a = 2131689631;
   public static int en_key_bg_normal_xiao_b = 2131689632;
   public static int en_key_bg_normal_xiao_c = 2131689633;
   public static int en_key_bg_normal_xiao_d = 2131689634;
   public static int en_key_bg_normal_xiao_e = 2131689635;
   public static int en_key_bg_normal_xiao_f = 2131689636;
   public static int en_key_bg_normal_xiao_g = 2131689637;
   public static int en_key_bg_normal_xiao_h = 2131689638;
   public static int en_key_bg_normal_xiao_i = 2131689639;
   public static int en_key_bg_normal_xiao_j = 2131689640;
   public static int en_key_bg_normal_xiao_k = 2131689641;
   public static int en_key_bg_normal_xiao_l = 2131689642;
   public static int en_key_bg_normal_xiao_m = 2131689643;
   public static int en_key_bg_normal_xiao_n = 2131689644;
   public static int en_key_bg_normal_xiao_o = 2131689645;
   public static int en_key_bg_normal_xiao_p = 2131689646;
   public static int en_key_bg_normal_xiao_q = 2131689647;
   public static int en_key_bg_normal_xiao_r = 2131689648;
   public static int en_key_bg_normal_xiao_s = 2131689649;
   public static int en_key_bg_normal_xiao_small = 2131689650;
   public static int en_key_bg_normal_xiao_t = 2131689651;
   public static int en_key_bg_normal_xiao_u = 2131689652;
   public static int en_key_bg_normal_xiao_v = 2131689653;
   public static int en_key_bg_normal_xiao_w = 2131689654;
   public static int en_key_bg_normal_xiao_x = 2131689655;
   public static int en_key_bg_normal_xiao_y = 2131689656;
   public static int en_key_bg_normal_xiao_z = 2131689657;
   public static int en_key_bg_num_normal = 2131689658;
   public static int en_key_bg_space_normal = 2131689659;
   public static int en_key_bg_symbol_normal = 2131689660;
   /**
    * The half_hand_ group spans 2131689678 to 2131689685, 18 above the last en_key_bg_ value
    * (2131689660).
    */
   public static int half_hand_delete_normal = 2131689678;
   public static int half_hand_enter_normal = 2131689679;
   public static int half_hand_key_bg_list = 2131689680;
   public static int half_hand_number_normal = 2131689681;
   public static int half_hand_setting_normal = 2131689682;
   public static int half_hand_space_normal = 2131689683;
   public static int half_hand_symbol_normal = 2131689684;
   public static int half_hand_zhen_normal = 2131689685;
   /**
    * ic_arrow_down and ic_arrow_left differ by two, and no field here holds 2131689745. This gap,
    * and the larger one from half_hand_zhen_normal (2131689685) to this field (2131689744), mean
    * that neighbours by name are not always neighbours by value.
    */
   public static int ic_arrow_down = 2131689744;
   public static int ic_arrow_left = 2131689746;
   public static int ic_custom_persona_icon = 2131689757;
   public static int ic_delete_icon_kb = 2131689759;
   public static int ic_english_icon = 2131689764;
   public static int ic_english_select_icon = 2131689765;
   public static int ic_half_handwriting_icon = 2131689790;
   public static int ic_half_handwriting_select_icon = 2131689791;
   public static int ic_hi = 2131689797;
   public static int ic_history_voice = 2131689798;
   public static int ic_kb_choose_icon = 2131689814;
   public static int ic_keyboard_analysis = 2131689815;
   public static int ic_keyboard_clear = 2131689816;
   public static int ic_keyboard_close = 2131689817;
   public static int ic_keyboard_close_vip = 2131689818;
   public static int ic_keyboard_unlimit = 2131689819;
   public static int ic_more_cand_icon = 2131689844;
   public static int ic_paly_icon = 2131689851;
   public static int ic_pinyin_nine_icon = 2131689853;
   public static int ic_pinyin_nine_select_icon = 2131689854;
   public static int ic_pinyin_twsix_icon = 2131689855;
   public static int ic_pinyin_twsix_select_icon = 2131689856;
   public static int ic_record_guide_step_one = 2131689863;
   public static int ic_record_guide_step_two = 2131689864;
   public static int ic_record_icon = 2131689865;
   public static int ic_top_menu_help_reply = 2131689882;
   public static int ic_top_menu_help_reply_select = 2131689883;
   public static int ic_top_menu_skin = 2131689884;
   public static int ic_top_menu_voice_change = 2131689885;
   public static int ic_top_menu_xin = 2131689886;
   public static int ic_unlock_all_persona_icon = 2131689889;
   public static int ic_unlock_qinmidu = 2131689890;
   public static int ic_vip_icon_three = 2131689895;
   public static int ic_zh_sk_icon = 2131689922;
   public static int ic_zh_sk_select_icon = 2131689923;
   /**
    * The lenovo_key_bg_ group spans 2131689927 to 2131689932, four above ic_zh_sk_select_icon
    * (2131689923).
    */
   public static int lenovo_key_bg_back = 2131689927;
   public static int lenovo_key_bg_content = 2131689928;
   public static int lenovo_key_bg_delete = 2131689929;
   public static int lenovo_key_bg_list = 2131689930;
   public static int lenovo_key_bg_reset = 2131689931;
   public static int lenovo_key_bg_zici = 2131689932;
   /**
    * Digits follow name order, not numeric order: one is 2131689945, two is 2131689951 and zero is
    * 2131689952, so a digit cannot index into these values.
    */
   public static int num_key_bg_at = 2131689935;
   public static int num_key_bg_back = 2131689936;
   public static int num_key_bg_delete = 2131689937;
   public static int num_key_bg_dian = 2131689938;
   public static int num_key_bg_eight = 2131689939;
   public static int num_key_bg_enter = 2131689940;
   public static int num_key_bg_five = 2131689941;
   public static int num_key_bg_four = 2131689942;
   public static int num_key_bg_list = 2131689943;
   public static int num_key_bg_nine = 2131689944;
   public static int num_key_bg_one = 2131689945;
   public static int num_key_bg_seven = 2131689946;
   public static int num_key_bg_six = 2131689947;
   public static int num_key_bg_space = 2131689948;
   public static int num_key_bg_symbol_normal = 2131689949;
   public static int num_key_bg_three = 2131689950;
   public static int num_key_bg_two = 2131689951;
   public static int num_key_bg_zero = 2131689952;
   /**
    * The same name ordering holds here: py_nine_key_bg_one (2131689963) lies above
    * py_nine_key_bg_eight (2131689956), and nine precedes number because "i" sorts before "u".
    */
   public static int py_nine_key_bg_delete = 2131689955;
   public static int py_nine_key_bg_eight = 2131689956;
   public static int py_nine_key_bg_enter = 2131689957;
   public static int py_nine_key_bg_five = 2131689958;
   public static int py_nine_key_bg_four = 2131689959;
   public static int py_nine_key_bg_list = 2131689960;
   public static int py_nine_key_bg_nine = 2131689961;
   public static int py_nine_key_bg_number = 2131689962;
   public static int py_nine_key_bg_one = 2131689963;
   public static int py_nine_key_bg_reset = 2131689964;
   public static int py_nine_key_bg_seven = 2131689965;
   public static int py_nine_key_bg_six = 2131689966;
   public static int py_nine_key_bg_space = 2131689967;
   public static int py_nine_key_bg_symbol_normal = 2131689968;
   public static int py_nine_key_bg_three = 2131689969;
   public static int py_nine_key_bg_two = 2131689970;
   public static int py_nine_key_bg_zero = 2131689971;
   public static int py_nine_key_bg_zhen = 2131689972;
   /**
    * This group starts at 2131689973, directly after py_nine_key_bg_zhen (2131689972), so the two
    * py_ groups together fill 2131689955 to 2131690008 with no gap.
    */
   public static int py_two_six_key_bg_enter_normal = 2131689973;
   /**
    * Letters here are interleaved with other keys: normal_a + 2 gives 2131689976, which is
    * normal_big rather than normal_c (2131689977). Likewise delete and dou precede e, ju follows
    * j, and small follows s, so normal_a + 25 lands on normal_u (2131689999), not normal_z
    * (2131690004).
    */
   public static int py_two_six_key_bg_normal_a = 2131689974;
   public static int py_two_six_key_bg_normal_b = 2131689975;
   public static int py_two_six_key_bg_normal_big = 2131689976;
   public static int py_two_six_key_bg_normal_c = 2131689977;
   public static int py_two_six_key_bg_normal_d = 2131689978;
   public static int py_two_six_key_bg_normal_delete = 2131689979;
   public static int py_two_six_key_bg_normal_dou = 2131689980;
   public static int py_two_six_key_bg_normal_e = 2131689981;
   public static int py_two_six_key_bg_normal_f = 2131689982;
   public static int py_two_six_key_bg_normal_g = 2131689983;
   public static int py_two_six_key_bg_normal_h = 2131689984;
   public static int py_two_six_key_bg_normal_i = 2131689985;
   public static int py_two_six_key_bg_normal_j = 2131689986;
   public static int py_two_six_key_bg_normal_ju = 2131689987;
   public static int py_two_six_key_bg_normal_k = 2131689988;
   public static int py_two_six_key_bg_normal_l = 2131689989;
   public static int py_two_six_key_bg_normal_m = 2131689990;
   public static int py_two_six_key_bg_normal_n = 2131689991;
   public static int py_two_six_key_bg_normal_o = 2131689992;
   public static int py_two_six_key_bg_normal_p = 2131689993;
   public static int py_two_six_key_bg_normal_q = 2131689994;
   public static int py_two_six_key_bg_normal_r = 2131689995;
   public static int py_two_six_key_bg_normal_s = 2131689996;
   public static int py_two_six_key_bg_normal_small = 2131689997;
   public static int py_two_six_key_bg_normal_t = 2131689998;
   public static int py_two_six_key_bg_normal_u = 2131689999;
   public static int py_two_six_key_bg_normal_v = 2131690000;
   public static int py_two_six_key_bg_normal_w = 2131690001;
   public static int py_two_six_key_bg_normal_x = 2131690002;
   public static int py_two_six_key_bg_normal_y = 2131690003;
   public static int py_two_six_key_bg_normal_z = 2131690004;
   public static int py_two_six_key_bg_normal_zh_en = 2131690005;
   public static int py_two_six_key_bg_num_normal = 2131690006;
   public static int py_two_six_key_bg_space_normal = 2131690007;
   public static int py_two_six_key_bg_symbol_normal_two_six = 2131690008;
   /**
    * The sk_key_bg_ group continues straight on from 2131690009 and keeps name order too:
    * one_normal is 2131690017, while zero_normal is 2131690025.
    */
   public static int sk_key_bg_delete_normal = 2131690009;
   public static int sk_key_bg_eight_normal = 2131690010;
   public static int sk_key_bg_enter_normal = 2131690011;
   public static int sk_key_bg_five_normal = 2131690012;
   public static int sk_key_bg_four_normal = 2131690013;
   public static int sk_key_bg_list_normal = 2131690014;
   public static int sk_key_bg_nine_normal = 2131690015;
   public static int sk_key_bg_number_normal = 2131690016;
   public static int sk_key_bg_one_normal = 2131690017;
   public static int sk_key_bg_reset_normal = 2131690018;
   public static int sk_key_bg_seven_normal = 2131690019;
   public static int sk_key_bg_six_normal = 2131690020;
   public static int sk_key_bg_space_normal = 2131690021;
   public static int sk_key_bg_symbol_normal = 2131690022;
   public static int sk_key_bg_three_normal = 2131690023;
   public static int sk_key_bg_two_normal = 2131690024;
   public static int sk_key_bg_zero_normal = 2131690025;
   public static int sk_key_bg_zhen_normal = 2131690026;
   /**
    * These three fields close the class with the highest values, 2131690027 to 2131690029, right
    * after sk_key_bg_zhen_normal.
    */
   public static int symbol_key_bg_back = 2131690027;
   public static int symbol_key_bg_content = 2131690028;
   public static int symbol_key_bg_list = 2131690029;
   private R$mipmap(){
      //不用实例化
   }
}
